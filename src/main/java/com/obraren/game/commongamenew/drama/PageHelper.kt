/*
 * Opens WithdrawActivity for a result, with the page position and origin as extras. The request
 * code comes back to the fragment's onActivityResult.
 */
package com.obraren.game.commongamenew.drama

import android.content.Intent
import androidx.fragment.app.Fragment

object PageHelper {

    fun jumpToWithdrawPageForResult(fragment: Fragment, requestCode: Int, position: Int, from: String) {
        val intent = Intent(fragment.requireContext(), WithdrawActivity::class.java)
            .putExtra("position", position).putExtra("from", from)
        fragment.startActivityForResult(intent, requestCode)
    }
}
