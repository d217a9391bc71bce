/*
 * Holds the main page's pager, bottom tab bar and loading view, each looked up by id in the
 * inflated layout.
 */
package com.obraren.game.commongamenew.databinding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.drama.view.LoadingView

/** The views of fragment_main, as view binding would give them. */
class FragmentMainBinding(val root: View, val vpHome: ViewPager2, val bottomTab: TabLayout, val loadingView: LoadingView) {
    companion object {
        /**
         * JvmStatic makes bind a static method of the class. BaseFragment needs that, because it
         * finds bind with getMethod and calls it with invoke(null, view).
         */
        @JvmStatic
        fun bind(view: View) = FragmentMainBinding(
            view, view.findViewById(R.id.vp_home), view.findViewById(R.id.bottom_tab), view.findViewById(R.id.loading_view)
        )
    }
}
