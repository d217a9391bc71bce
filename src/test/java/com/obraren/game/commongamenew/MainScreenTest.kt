/*
 * Checks the main screen. It covers the loading spinner until home data arrives, the three pages
 * and their tab icons, what selecting a tab changes, and that EventBus event 10003 selects the tab
 * named in its data. Every test reads views straight from the activity that AppTest launched.
 */
package com.obraren.game.commongamenew

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.obraren.game.base.event.BaseEvent
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.view.LoadingView
import com.obraren.game.commongamenew.drama.view.RewardView
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {

    private val tabs get() = activity.findViewById<TabLayout>(R.id.bottom_tab)

    /**
     * Robolectric's shadow drawable records the resource id it was created from, so icons are
     * compared by id rather than by pixels.
     */
    private fun icon(position: Int) = shadowOf(
        tabs.getTabAt(position)!!.customView!!.findViewById<ImageView>(R.id.iv_icon).drawable
    ).createdFromResId

    @Test
    fun loadingSpinsUntilHomeDataArrivesThenThreePagesAndTabsShow() {
        UserConfig.newUserProcess = false
        // Holding UserConfig's lock holds the home data request back.
        synchronized(UserConfig) {
            // While the lock is held, the load thread blocks in UserConfig.load. The first layout
            // must therefore still show the spinner and have no adapter.
            launch()
            val loading = activity.findViewById<LoadingView>(R.id.loading_view)
            assertEquals(View.VISIBLE, loading.visibility)
            assertNotNull(loading.animation)
            assertNull(activity.findViewById<ViewPager2>(R.id.vp_home).adapter)
        }
        // Leaving the block frees the lock, and awaitPages then waits for the posted data.
        awaitPages()
        val loading = activity.findViewById<LoadingView>(R.id.loading_view)
        assertEquals(View.GONE, loading.visibility)
        assertNull(loading.animation)
        assertEquals(3, activity.findViewById<ViewPager2>(R.id.vp_home).adapter!!.itemCount)
        assertEquals(3, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        // Only the first tab starts selected, so only the video icon uses its selected image.
        assertEquals(listOf(R.mipmap.img_tab_video_select, R.mipmap.img_tab_drama_unselect, R.mipmap.img_tab_earn_unselect),
            (0..2).map { icon(it) })
    }

    @Test
    fun selectingATabSwapsIconsSetsTheStatusBarShowsThePageAndIsTracked() {
        start()
        val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        // The callback records each event name as the SDK reports it.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, _ -> events.add(name); true }

        tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(R.mipmap.img_tab_earn_select, icon(2))
        assertEquals(R.mipmap.img_tab_video_unselect, icon(0))
        // The earn tab shows the status bar, while the video tab hides it again below.
        assertTrue(BarUtils.isStatusBarVisible(activity))

        // 1234 cents is stored before returning to the video tab, so only a refresh on that switch
        // can make the view read 12.34.
        UserConfig.redMoney = 1234
        tabs.getTabAt(0)!!.select()
        idle()
        assertFalse(BarUtils.isStatusBarVisible(activity))
        // The video page was told it is shown again, and refreshed the money view.
        assertTrue(activity.findViewById<RewardView>(R.id.view_reward).tvMoney.text.contains("12.34"))
        // The SDK tracks on a thread of its own.
        for (i in 0 until 100) if ("\$AppClick" !in events) Thread.sleep(50)
        // The loop above waits at most 100 times 50 ms, five seconds. On failure, the message
        // lists the names that did arrive.
        assertTrue(events.toString(), "\$AppClick" in events)
    }

    @Test
    fun event10003SelectsTheTab() {
        start()
        // No idle call comes between post and the assertion, so the test relies on the event being
        // handled during post itself.
        EventBus.getDefault().post(BaseEvent(10003, 1))
        assertEquals(1, tabs.selectedTabPosition)
    }
}
