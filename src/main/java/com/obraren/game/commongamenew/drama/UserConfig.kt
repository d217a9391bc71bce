/*
 * Keeps the user's new-user flag and balances in the user_config preferences file, next to the
 * fixed reward numbers. Nothing else may be used before init, since prefs is lateinit. Every
 * property reads straight from the preferences, and every setter applies at once, so a read right
 * after a write sees the new value. newUserProcess defaults to true, so a first launch runs the
 * new-user flow.
 */
package com.obraren.game.commongamenew.drama

import android.content.Context
import android.content.SharedPreferences
import com.obraren.game.commongamenew.drama.bean.RewardBean

/** The user's state, kept in SharedPreferences, and the reward rules. Money is counted in cents. */
object UserConfig {

    private lateinit var prefs: SharedPreferences

    /** Page changes that earn the countdown red packet. */
    const val countdownRedVideoNeed = 5

    /** Seconds of playing video that make one reward turn. */
    const val turnSeconds = 30

    /** What one withdraw takes from the red money. */
    const val withdrawAmount = 30

    /** The extra reward that follows a task reward: red money and gold. */
    const val extraRed = 20
    const val extraGold = 50

    /** Red money, video red money and gold of each reward type. */
    private val rewards = mapOf(
        1 to intArrayOf(100, 50, 100), 2 to intArrayOf(5, 5, 10), 3 to intArrayOf(10, 0, 0),
        6 to intArrayOf(20, 10, 20), 7 to intArrayOf(10, 0, 0)
    )

    fun init(context: Context) {
        prefs = context.getSharedPreferences("user_config", Context.MODE_PRIVATE)
    }

    /** Waits until the stored values are read from disk; a caller holding this object's lock holds it back. */
    @Synchronized
    fun load(): UserConfig {
        prefs.all
        return this
    }

    /**
     * Always three beans in the order red, video red, gold, so callers can destructure them; type
     * 1 gives 100, 50, 100.
     */
    fun rewardOf(type: Int) = rewards.getValue(type).map { RewardBean(it) }

    var newUserProcess: Boolean
        get() = prefs.getBoolean("new_user_process", true)
        set(value) = prefs.edit().putBoolean("new_user_process", value).apply()

    var redMoney: Int
        get() = prefs.getInt("red_money", 0)
        set(value) = prefs.edit().putInt("red_money", value).apply()

    var gold: Int
        get() = prefs.getInt("gold", 0)
        set(value) = prefs.edit().putInt("gold", value).apply()
}
