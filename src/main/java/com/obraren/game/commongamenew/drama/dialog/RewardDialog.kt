/*
 * Counts itself in DialogConfig from onStart to onStop, so RewardHelper's turn timer stands still
 * while the dialog is on screen.
 */
package com.obraren.game.commongamenew.drama.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.obraren.game.commongamenew.R

/** Offers a reward: shows its amount, and its button runs onGet (which loads the reward ad). */
open class RewardDialog(activity: Activity, private val amount: String) : Dialog(activity) {

    /**
     * Does nothing until RewardHelper sets it. Pressing the button never dismisses the dialog by
     * itself.
     */
    var onGet: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reward)
        // Filled in onCreate, which runs on the first show.
        findViewById<TextView>(R.id.tv_amount).text = amount
        findViewById<TextView>(R.id.btn_get).setOnClickListener { onGet() }
    }

    override fun onStart() {
        super.onStart()
        DialogConfig.showing++
    }

    override fun onStop() {
        super.onStop()
        DialogConfig.showing--
    }
}
