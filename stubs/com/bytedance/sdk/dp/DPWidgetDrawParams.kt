// Stand-in for the content SDK's draw widget parameters (the SDK can't be had here). The placeholder
// feed has no channels, ads or buttons to set up, so only the listeners are kept.
package com.bytedance.sdk.dp

import android.view.View

class DPWidgetDrawParams private constructor() {

    var listener: IDPDrawListener? = null
    var adListener: IDPAdListener? = null

    fun adOffset(offset: Int) = this
    fun drawContentType(type: Int) = this
    fun drawChannelType(type: Int) = this
    fun hideChannelName(hide: Boolean) = this
    fun hideFollow(hide: Boolean) = this
    fun hideClose(hide: Boolean, listener: View.OnClickListener?) = this
    fun listener(listener: IDPDrawListener) = apply { this.listener = listener }
    fun adListener(listener: IDPAdListener) = apply { adListener = listener }

    companion object {
        fun obtain() = DPWidgetDrawParams()
    }
}
