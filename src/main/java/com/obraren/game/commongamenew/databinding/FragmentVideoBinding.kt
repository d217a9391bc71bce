/*
 * Holds the video page's pause view, splash ad container and reward view, each looked up by id in
 * the inflated layout.
 */
package com.obraren.game.commongamenew.databinding

import android.view.View
import android.widget.FrameLayout
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.drama.view.PauseView
import com.obraren.game.commongamenew.drama.view.RewardView

/** The views of fragment_video, as view binding would give them. */
class FragmentVideoBinding(
    val root: View, val pauseView: PauseView, val splashAdContainer: FrameLayout, val viewReward: RewardView
) {
    companion object {
        /**
         * JvmStatic gives the class a static bind(View), which BaseFragment's reflective lookup
         * requires; a layout lacking one of these ids fails at once.
         */
        @JvmStatic
        fun bind(view: View) = FragmentVideoBinding(
            view, view.findViewById(R.id.pause_view), view.findViewById(R.id.splash_ad_container), view.findViewById(R.id.view_reward)
        )
    }
}
