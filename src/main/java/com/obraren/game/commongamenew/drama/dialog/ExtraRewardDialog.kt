package com.obraren.game.commongamenew.drama.dialog

import android.app.Activity

/** Offers the extra reward that follows a task reward. */
class ExtraRewardDialog(activity: Activity, amount: String) : RewardDialog(activity, amount)
