package com.obraren.game.commongamenew.drama.bean

/** One reward: red money in cents, or gold. */
data class RewardBean(val amount: Int)
