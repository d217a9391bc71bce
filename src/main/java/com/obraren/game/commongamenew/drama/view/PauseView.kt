/*
 * Passes itself to AdLoader as the container of a feed ad. No callback is given, so this view
 * never learns the outcome.
 */
package com.obraren.game.commongamenew.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obraren.game.commongamenew.drama.ad.AdLoader

/** Covers the paused video and shows a feed ad. */
class PauseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun loadFeedAd(activity: Activity) = AdLoader.loadFeedAd(activity, this)
}
