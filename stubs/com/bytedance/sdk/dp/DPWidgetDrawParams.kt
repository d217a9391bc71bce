// Stand-in for the content SDK's draw widget parameters (the SDK can't be had here): the builder
// calls the app makes, each kept as given.
package com.bytedance.sdk.dp

import android.view.View

class DPWidgetDrawParams private constructor() {

    var adOffset = 0
    var drawContentType = 0
    var drawChannelType = 0
    var hideChannelName = false
    var hideFollow = false
    var hideClose = false
    var closeListener: View.OnClickListener? = null
    var listener: IDPDrawListener? = null
    var adListener: IDPAdListener? = null

    fun adOffset(offset: Int) = apply { adOffset = offset }
    fun drawContentType(type: Int) = apply { drawContentType = type }
    fun drawChannelType(type: Int) = apply { drawChannelType = type }
    fun hideChannelName(hide: Boolean) = apply { hideChannelName = hide }
    fun hideFollow(hide: Boolean) = apply { hideFollow = hide }
    fun hideClose(hide: Boolean, listener: View.OnClickListener?) = apply { hideClose = hide; closeListener = listener }
    fun listener(listener: IDPDrawListener) = apply { this.listener = listener }
    fun adListener(listener: IDPAdListener) = apply { adListener = listener }

    companion object {
        fun obtain() = DPWidgetDrawParams()
    }
}
