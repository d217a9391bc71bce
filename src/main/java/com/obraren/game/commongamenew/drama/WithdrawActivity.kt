/*
 * Shows the red balance and the withdraw amount as decimals, so 10 cents reads 0.1, and lets a tap
 * take 30 cents once the balance reaches that.
 */
package com.obraren.game.commongamenew.drama

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obraren.game.commongamenew.R

/** Withdraws a fixed amount of red money when the balance covers it, and returns RESULT_OK. */
class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        findViewById<TextView>(R.id.tv_balance).text = getString(R.string.balance, UserConfig.redMoney / 100.0)
        findViewById<Button>(R.id.btn_withdraw).apply {
            text = getString(R.string.withdraw, UserConfig.withdrawAmount / 100.0)
            setOnClickListener { withdraw() }
        }
    }

    private fun withdraw() {
        // The comparison is strict, so exactly 30 is enough. When the balance falls short, no
        // result is set and the page stays open; a later finish reports RESULT_CANCELED.
        if (UserConfig.redMoney < UserConfig.withdrawAmount) {
            Toast.makeText(this, R.string.balance_short, Toast.LENGTH_SHORT).show()
            return
        }
        UserConfig.redMoney -= UserConfig.withdrawAmount
        // The result is set before finish so the caller receives RESULT_OK; for example, 100 cents
        // leaves 70.
        setResult(RESULT_OK)
        finish()
    }
}
