// Stand-in for the content SDK's widget types (the SDK can't be had here).
package com.bytedance.sdk.dp

import androidx.fragment.app.Fragment

interface IDPWidget {
    val fragment: Fragment
}

fun interface IDPWidgetFactory {
    fun createDraw(params: DPWidgetDrawParams): IDPWidget
}
