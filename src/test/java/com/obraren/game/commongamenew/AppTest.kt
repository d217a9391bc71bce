/*
 * Base class for the Robolectric tests. start sets the new-user flag, builds MainActivity through
 * its whole lifecycle, and then polls until the home pager has an adapter. Helpers find pager
 * pages by tag and the feed fragment inside the video page, and idle drives the paused main
 * looper. After each test, shown dialogs are dismissed, the activity is torn down and
 * AdWorker.fail is cleared, so one test leaves nothing behind for the next.
 */
package com.obraren.game.commongamenew

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.DPDrawFragment
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.fragment.VideoFragment
import com.polestar.core.adcore.core.AdWorker
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the app from its launcher activity, as a user would, and tears it down after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var app: ActivityController<MainActivity>
    val activity get() = app.get()

    /** Starts the launcher activity and waits until the home data has built the pages. */
    fun start(newUser: Boolean = false): MainActivity {
        // Written before launch so that the launched screen already reads the chosen value.
        UserConfig.newUserProcess = newUser
        launch()
        return awaitPages()
    }

    fun launch() {
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    fun awaitPages(): MainActivity {
        val pager = activity.findViewById<ViewPager2>(R.id.vp_home)
        // Waits up to 200 rounds of 10 ms, about two seconds, for the load thread. Each idle
        // delivers whatever postValue has queued.
        for (i in 0 until 200) {
            if (pager.adapter != null) break
            Thread.sleep(10)
            idle()
        }
        idle()
        return activity
    }

    /**
     * With zero seconds, this runs only tasks that are already due; a positive value also moves
     * the clock on, so delayed tasks such as the one-second turn tick run too.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which defaults to the position,
     * and fragments[0] is the fragment MainActivity placed.
     */
    fun page(position: Int): Fragment = activity.supportFragmentManager.fragments[0].childFragmentManager
        .fragments.first { it.tag == "f$position" }

    fun video() = page(0) as VideoFragment

    fun widget() = video().childFragmentManager.findFragmentById(R.id.fl_container) as DPDrawFragment

    @After
    fun tearDown() {
        // Dismissing runs each dialog's onStop, which brings DialogConfig's shared count back down
        // before the next test.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        if (::app.isInitialized) app.pause().stop().destroy()
        AdWorker.fail = false
    }
}
