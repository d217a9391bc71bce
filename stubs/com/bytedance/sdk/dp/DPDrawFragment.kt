// Stand-in for the content SDK's draw (video feed) widget: a plain placeholder view that plays on
// resume and pauses on pause. It keeps its params, so a run can fire page changes and ad events
// through params.listener and params.adListener as the SDK would.
package com.bytedance.sdk.dp

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class DPDrawFragment(val params: DPWidgetDrawParams) : Fragment(), IDPWidget {

    override val fragment: Fragment get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.DKGRAY) }

    override fun onResume() {
        super.onResume()
        params.listener?.onDPVideoPlay(emptyMap())
    }

    override fun onPause() {
        super.onPause()
        params.listener?.onDPVideoPause(emptyMap())
    }
}
