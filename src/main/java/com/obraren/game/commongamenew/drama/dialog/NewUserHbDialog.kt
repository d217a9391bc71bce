package com.obraren.game.commongamenew.drama.dialog

import android.app.Activity

/** The new user's red packet. */
class NewUserHbDialog(activity: Activity, amount: String) : RewardDialog(activity, amount)
