/*
 * Follows the reward flows end to end through real dialogs and the withdraw page. It covers the
 * new user's red packet with a granted or failed ad, a returning user's launch reward, and a
 * withdraw that leads to the task reward and then the extra reward. AdWorker.fail decides each
 * ad's outcome, and balances are checked in cents.
 */
package com.obraren.game.commongamenew

import android.app.Activity
import android.view.View
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.WithdrawActivity
import com.obraren.game.commongamenew.drama.dialog.ExtraRewardDialog
import com.obraren.game.commongamenew.drama.dialog.NewUserHbDialog
import com.obraren.game.commongamenew.drama.dialog.RewardDialog
import com.obraren.game.commongamenew.drama.view.RewardView
import com.polestar.core.adcore.core.AdWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RewardFlowTest : AppTest() {

    /**
     * The feed counts as started once the video page holds a fragment in fl_container.
     */
    private fun feedStarted() = video().childFragmentManager.findFragmentById(R.id.fl_container) != null

    private fun latestDialog() = ShadowDialog.getLatestDialog()

    /**
     * Presses the get button and runs the main looper, so the ad result and any dialog that
     * follows settle.
     */
    private fun get(dialog: android.app.Dialog) {
        dialog.findViewById<View>(R.id.btn_get).performClick()
        idle()
    }

    @Test
    fun aNewUserGetsTheRedPacketOnceThenTheFeed() {
        start(newUser = true)
        val packet = latestDialog() as NewUserHbDialog
        assertFalse(feedStarted())
        get(packet)
        assertFalse(packet.isShowing)
        // 150 is the packet's 100 plus its 50 video red, since the ad was watched.
        assertEquals(150, UserConfig.redMoney)
        assertEquals(100, UserConfig.gold)
        assertFalse(UserConfig.newUserProcess)
        assertTrue(feedStarted())

        // The new-user process stays ended: a restart gives the launch reward instead.
        app.pause().stop().destroy()
        launch()
        awaitPages()
        assertTrue(feedStarted())
        // The launch reward adds 10 cents to the 150 already held.
        assertEquals(160, UserConfig.redMoney)
    }

    @Test
    fun aFailedNewUserAdClosesThePacketAndStartsTheFeedWithoutReward() {
        start(newUser = true)
        val packet = latestDialog() as NewUserHbDialog
        AdWorker.fail = true
        get(packet)
        assertFalse(packet.isShowing)
        assertTrue(feedStarted())
        assertEquals(0, UserConfig.redMoney)
        // The flag stays true because only a received multi reward clears it.
        assertTrue(UserConfig.newUserProcess)
    }

    @Test
    fun aReturningUserGetsTheFeedAndTheLaunchRewardOnlyAfterAGrantedAd() {
        start()
        assertTrue(feedStarted())
        assertNull(latestDialog())
        // With no dialog, the launch reward comes straight from the ad: 10 cents of red and no
        // gold.
        assertEquals(10, UserConfig.redMoney)
        assertEquals("¥0.10 Gold 0", activity.findViewById<RewardView>(R.id.view_reward).tvMoney.text.toString())
        app.pause().stop().destroy()

        AdWorker.fail = true
        start()
        assertTrue(feedStarted())
        // A failing ad leaves the balance at 10, because the launch reward needs a granted ad.
        assertEquals(10, UserConfig.redMoney)
    }

    @Test
    fun aWithdrawTheBalanceCoversRunsTheTaskRewardThenTheExtraReward() {
        start()
        activity.findViewById<View>(R.id.view_reward).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WithdrawActivity::class.java.name, request.intent.component!!.className)

        // The balance (0.10) doesn't cover a withdraw: the page says so and stays.
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java, request.intent).setup().get()
        withdraw.findViewById<View>(R.id.btn_withdraw).performClick()
        assertEquals(withdraw.getString(R.string.balance_short), ShadowToast.getTextOfLatestToast())
        assertFalse(withdraw.isFinishing)
        assertEquals(10, UserConfig.redMoney)

        UserConfig.redMoney = 100
        withdraw.findViewById<View>(R.id.btn_withdraw).performClick()
        assertTrue(withdraw.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).resultCode)
        // 100 covers the 30-cent withdraw, so the page finishes with RESULT_OK and 70 remains.
        assertEquals(70, UserConfig.redMoney)

        // Handing RESULT_OK back to the main activity makes the video page offer the task reward.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        val task = latestDialog() as RewardDialog
        AdWorker.fail = true
        get(task)
        // A failed ad leaves the dialog open and the balance unchanged, so the user can press
        // again.
        assertTrue(task.isShowing)
        assertEquals(70, UserConfig.redMoney)

        AdWorker.fail = false
        get(task)
        assertFalse(task.isShowing)
        // The task reward with the ad watched gives 70 + 20 + 10 = 100 red and 20 gold.
        assertEquals(100, UserConfig.redMoney)
        assertEquals(20, UserConfig.gold)
        val extra = latestDialog() as ExtraRewardDialog
        AdWorker.fail = true
        get(extra)
        assertTrue(extra.isShowing)

        AdWorker.fail = false
        get(extra)
        assertFalse(extra.isShowing)
        // The extra reward then adds 20 red and 50 gold, reaching 120 and 70.
        assertEquals(100 + UserConfig.extraRed, UserConfig.redMoney)
        assertEquals(20 + UserConfig.extraGold, UserConfig.gold)
    }
}
