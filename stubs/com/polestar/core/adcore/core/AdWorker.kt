// Stand-in for the ad SDK's loader (no ad network here): it shows no ad and answers each load on the
// main thread, as the SDK does: success unless a test's own call sets fail. A feed ad container
// gets a plain placeholder view.
package com.polestar.core.adcore.core

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

object AdWorker {
    var fail = false

    fun load(activity: Activity, container: ViewGroup?, result: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            val ok = !fail
            if (ok && container != null) {
                container.removeAllViews()
                container.addView(View(activity).apply { setBackgroundColor(Color.LTGRAY) },
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            result(ok)
        }
    }
}
