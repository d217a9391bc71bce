/*
 * Builds its two children in code, with the money text above a horizontal progress bar.
 */
package com.obraren.game.commongamenew.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.obraren.game.commongamenew.R

/** The balances and the progress of the reward turn; RewardHelper makes a tap ask for the withdraw page. */
class RewardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val tvMoney = TextView(context)
    /**
     * A max of 100 matches the percent that RewardHelper's tick writes.
     */
    val turnProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        orientation = VERTICAL
        addView(tvMoney)
        addView(turnProgress)
    }

    fun setMoney(redMoney: Int, gold: Int) {
        // Cents become a decimal, so 1234 cents and 5 gold pass 12.34 and 5 to the money string.
        tvMoney.text = context.getString(R.string.money, redMoney / 100.0, gold)
    }
}
