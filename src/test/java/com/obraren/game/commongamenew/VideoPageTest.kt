/*
 * Robolectric tests that run the video page on the stub content and ad SDKs, driving it through
 * the feed widget's listeners, idle() steps and AdWorker.fail. The helpers are getters, so each
 * read sees the current widget, views and dialog, even after a restart. Ad results arrive through
 * a main-thread post, so a click or page change needs idle() before its effect shows.
 */
package com.obraren.game.commongamenew

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.dialog.DialogConfig
import com.obraren.game.commongamenew.drama.dialog.RewardDialog
import com.obraren.game.commongamenew.drama.view.PauseView
import com.obraren.game.commongamenew.drama.view.RewardView
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.core.d
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class VideoPageTest : AppTest() {

    /**
     * Throws if the page set no draw listener, so every listener-driven test also proves one was
     * set.
     */
    private val listener get() = widget().params.listener!!
    private val pauseView get() = activity.findViewById<PauseView>(R.id.pause_view)
    private val rewardView get() = activity.findViewById<RewardView>(R.id.view_reward)
    /**
     * Kotlin reads this as (flags and FLAG_KEEP_SCREEN_ON) != 0, since infix calls bind tighter
     * than comparisons.
     */
    private val screenOn get() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
    /**
     * Only a dialog still showing counts, so a dismissed one reads as null.
     */
    private val dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Fires positions 0 to count-1, then idles once so the posted ad results land.
     */
    private fun pageChanges(count: Int) = repeat(count) { listener.onDPPageChange(it) }.also { idle() }

    @Test
    fun theFeedWidgetFillsTheContainer() {
        start()
        assertTrue(widget().isResumed)
        assertTrue(widget().requireView().parent === activity.findViewById(R.id.fl_container))
    }

    @Test
    fun playKeepsTheScreenOnAndRunsTheTurnPauseShowsAFeedAdAndStopsIt() {
        start()
        assertTrue(screenOn)
        idle(3)
        assertEquals(10, rewardView.turnProgress.progress)

        // Five paused seconds leave progress at 10 and three played ones then take it to 20, so
        // only playing time fills the turn.
        listener.onDPVideoPause(emptyMap())
        idle(5)
        assertEquals(View.VISIBLE, pauseView.visibility)
        assertEquals(1, pauseView.childCount)
        assertFalse(screenOn)
        assertEquals(10, rewardView.turnProgress.progress)

        listener.onDPVideoContinue(emptyMap())
        idle(3)
        assertEquals(View.GONE, pauseView.visibility)
        assertTrue(screenOn)
        assertEquals(20, rewardView.turnProgress.progress)

        // Five more seconds after completion add nothing.
        listener.onDPVideoCompletion(emptyMap())
        idle(5)
        assertEquals(20, rewardView.turnProgress.progress)
    }

    @Test
    fun aFullTurnOffersTheTurnRewardWhichItsAdCredits() {
        start()
        val red = UserConfig.redMoney
        // The cast fails unless the dialog showing after a full turn is the reward dialog.
        idle(UserConfig.turnSeconds.toLong())
        val offer = dialog as RewardDialog
        assertTrue(DialogConfig.isDialogShow())

        AdWorker.fail = true
        offer.findViewById<View>(R.id.btn_get).performClick()
        idle()
        assertTrue(offer.isShowing)
        assertEquals(red, UserConfig.redMoney)

        AdWorker.fail = false
        offer.findViewById<View>(R.id.btn_get).performClick()
        idle()
        assertFalse(offer.isShowing)
        assertFalse(DialogConfig.isDialogShow())
        assertEquals(red + 10, UserConfig.redMoney)
        assertEquals(10, UserConfig.gold)
        // The balance shows in hundredths with two decimals, so 250 would show as 2.50.
        assertTrue(rewardView.tvMoney.text.contains("%.2f".format((red + 10) / 100.0)))
    }

    @Test
    fun pageChangesEarnTheCountdownRedPacketOnlyWithNoDialogAndAfterAGrantedAd() {
        start()
        val red = UserConfig.redMoney
        AdWorker.fail = true
        pageChanges(UserConfig.countdownRedVideoNeed)
        assertEquals(red, UserConfig.redMoney)

        // The failed ad reset nothing: the next page change tries again.
        AdWorker.fail = false
        pageChanges(1)
        assertEquals(red + 10, UserConfig.redMoney)

        // The count restarted, and a showing dialog holds the red packet back.
        pageChanges(UserConfig.countdownRedVideoNeed - 1)
        assertEquals(red + 10, UserConfig.redMoney)
        // A full turn brings up its reward dialog, the showing dialog that holds the next change
        // back.
        idle(UserConfig.turnSeconds.toLong())
        pageChanges(1)
        assertEquals(red + 10, UserConfig.redMoney)
        dialog!!.dismiss()
        // The held-back change did not restart the count, so one change after dismissing pays out.
        pageChanges(1)
        assertEquals(red + 20, UserConfig.redMoney)
    }

    @Test
    fun theMoneyViewShowsTheBalancesOnResumeAndAfterARestart() {
        start()
        // The balances change while paused, so only the resume can bring them into the view.
        app.pause()
        UserConfig.redMoney = 250
        UserConfig.gold = 7
        app.resume()
        assertEquals("¥2.50 Gold 7", rewardView.tvMoney.text.toString())

        app.pause().stop().destroy()
        // With ads failing, no ad reward can move the balances, so the new page must show the
        // stored values.
        AdWorker.fail = true
        start()
        assertEquals("¥2.50 Gold 7", rewardView.tvMoney.text.toString())
    }

    @Test
    fun anAdShownInTheFeedIsReported() {
        start()
        val before = d.shows.size
        // The value 42 arrives as text in the fourth reported field.
        widget().params.adListener!!.onDPAdShow(mapOf("" to 42))
        assertEquals(before + 1, d.shows.size)
        assertEquals("42", d.shows.last()[3])
        // A null map still adds a report, with that field empty, and opens no dialog.
        widget().params.adListener!!.onDPAdShow(null)
        assertEquals("", d.shows.last()[3])
        assertNull(dialog)
    }
}
