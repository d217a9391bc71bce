/*
 * Turns watching into credited balances. While the turn runs, a main-thread Handler ticks once a
 * second, and each full turn offers the turn reward. handleReward starts the other rewards, either
 * straight with a reward ad or through a dialog whose button loads one. Each ad callback is built
 * with this helper, the reward type and its beans. The receive methods credit UserConfig, refresh
 * the RewardView and report through rewardFinish. The owner must forward onPause, onResume and
 * onDestroy so the tick stops and restarts with it.
 */
package com.obraren.game.commongamenew.drama.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.bean.RewardBean
import com.obraren.game.commongamenew.drama.dialog.DialogConfig
import com.obraren.game.commongamenew.drama.dialog.ExtraRewardDialog
import com.obraren.game.commongamenew.drama.dialog.NewUserHbDialog
import com.obraren.game.commongamenew.drama.dialog.RewardDialog
import com.obraren.game.commongamenew.drama.view.RewardView
import org.json.JSONObject

/**
 * Runs the rewards of the video page: the turn timer, the reward dialogs and their reward ads, and
 * the crediting of the balances. Reward types: 1 new user, 2 turn, 3 countdown, 6 task, 7 launch.
 */
class RewardHelper(
    private val activity: Activity,
    adContainer: ViewGroup,
    private val rewardView: RewardView,
    private val position: String,
    val rewardCallback: RewardCallback
) {

    /**
     * From this helper, callbackSuccess is always true, and conf is set only when the extra reward
     * closes a task.
     */
    interface RewardCallback {
        fun rewardFinish(type: Int, callbackSuccess: Boolean, conf: JSONObject? = null)
        fun jumpWithdrawPage(position: Int)
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * turnRunning keeps startTurn from posting a second tick, resumeTurn remembers across onPause
     * whether to restart, and turnElapsed counts the seconds of the current turn.
     */
    private var turnRunning = false
    private var resumeTurn = false
    private var turnElapsed = 0

    /** One second of playing video; a full turn offers the turn reward. No time counts while a dialog shows. */
    private val tick = object : Runnable {
        override fun run() {
            // While a dialog shows, the && skips the increment, so an open reward dialog freezes
            // the turn; at 30 the count resets and the reward is offered.
            if (!DialogConfig.isDialogShow() && ++turnElapsed >= UserConfig.turnSeconds) {
                turnElapsed = 0
                showTurnReward()
            }
            // The bar shows the whole-number percent of the turn: 15 seconds gives 15 * 100 / 30 =
            // 50.
            rewardView.turnProgress.progress = turnElapsed * 100 / UserConfig.turnSeconds
            handler.postDelayed(this, 1000)
        }
    }

    init {
        rewardView.setOnClickListener { rewardCallback.jumpWithdrawPage(0) }
    }

    fun handleReward(type: Int) {
        // Types without a branch, turn type 2 among them, do nothing here; only the tick offers
        // type 2.
        when (type) {
            1 -> {
                val (red, videoRed, gold) = UserConfig.rewardOf(type)
                offer(NewUserHbDialog(activity, amount(red, videoRed, gold))) {
                    NewUserRewardCallback1(it, this, type, red, videoRed, gold)
                }
            }
            3 -> loadReward(CountDownRewardCallback1(this, type))
            6 -> {
                val (red, videoRed, gold) = UserConfig.rewardOf(type)
                // The extra reward's amounts travel in this JSON with the task callback, and
                // receiveTaskReward reads red and gold back out of it.
                val extra = JSONObject().put("red", UserConfig.extraRed).put("gold", UserConfig.extraGold)
                offer(RewardDialog(activity, amount(red, videoRed, gold))) {
                    TaskRewardCallback1(it, this, type, red, videoRed, gold, extra)
                }
            }
            7 -> loadReward(LaunchRewardCallback1(this, type))
        }
    }

    private fun showTurnReward() {
        val type = 2
        val (red, videoRed, gold) = UserConfig.rewardOf(type)
        offer(RewardDialog(activity, amount(red, videoRed, gold))) {
            TurnRewardCallback1(it, this, type, red, videoRed, gold)
        }
    }

    /** Shows the dialog; its button loads the reward ad with the callback made for it. */
    private fun <D : RewardDialog> offer(dialog: D, callback: (D) -> AdLoader.AdCallback) {
        // The callback is built when the button is pressed, a new one for each press, and receives
        // its own dialog.
        dialog.onGet = { loadReward(callback(dialog)) }
        dialog.show()
    }

    private fun amount(redMoney: Int, gold: Int) = activity.getString(R.string.reward, redMoney / 100.0, gold)

    /**
     * The dialog shows red plus video red, the most the reward can give, so type 1 shows 150 cents
     * as 1.5.
     */
    private fun amount(red: RewardBean, videoRed: RewardBean, gold: RewardBean) = amount(red.amount + videoRed.amount, gold.amount)

    private fun loadReward(callback: AdLoader.AdCallback) = AdLoader.loadRewardVideo(activity, position, callback)

    fun startTurn() {
        // Without this guard, a second start would post a second tick and the turn would count two
        // seconds per second.
        if (turnRunning) return
        turnRunning = true
        handler.postDelayed(tick, 1000)
    }

    fun pauseTurn() {
        turnRunning = false
        handler.removeCallbacks(tick)
    }

    fun onPause() {
        // This is read before pauseTurn clears turnRunning, so onResume restarts only a turn that
        // was running.
        resumeTurn = turnRunning
        pauseTurn()
    }

    fun onResume() {
        if (resumeTurn) startTurn()
    }

    fun onDestroy() {
        resumeTurn = false
        pauseTurn()
    }

    fun updateMoney() = rewardView.setMoney(UserConfig.redMoney, UserConfig.gold)

    private fun credit(redMoney: Int, gold: Int) {
        UserConfig.redMoney += redMoney
        UserConfig.gold += gold
        updateMoney()
    }

    /** The video red bean counts only when the video was watched. */
    private fun credit(watched: Boolean, red: RewardBean, videoRed: RewardBean, gold: RewardBean) =
        credit(red.amount + if (watched) videoRed.amount else 0, gold.amount)

    fun receivedDirectReward(type: Int) {
        // Credits only the red bean and no gold, so types 3 and 7 each add 10 cents.
        credit(UserConfig.rewardOf(type)[0].amount, 0)
        rewardCallback.rewardFinish(type, true)
    }

    fun receiveMultiReward(type: Int, watched: Boolean, red: RewardBean, videoRed: RewardBean, gold: RewardBean) {
        // Of the receive methods, only this one ends the new-user process.
        UserConfig.newUserProcess = false
        credit(watched, red, videoRed, gold)
        rewardCallback.rewardFinish(type, true)
    }

    fun receiveTurnReward(type: Int, watched: Boolean, red: RewardBean, videoRed: RewardBean, gold: RewardBean) {
        credit(watched, red, videoRed, gold)
        rewardCallback.rewardFinish(type, true)
    }

    fun receiveTaskReward(
        type: Int, watched: Boolean, red: RewardBean, videoRed: RewardBean, gold: RewardBean, extra: JSONObject
    ) {
        // rewardFinish is not called yet: the task finishes only after the extra reward, whose
        // dialog comes next with the amounts from extra.
        credit(watched, red, videoRed, gold)
        val extraRed = extra.getInt("red")
        val extraGold = extra.getInt("gold")
        offer(ExtraRewardDialog(activity, amount(extraRed, extraGold))) {
            ExtraRewardCallback1(it, this, type, extraRed, extraGold, extra)
        }
    }

    fun receiveExtraReward(type: Int, red: Int, gold: Int, extra: JSONObject) {
        credit(red, gold)
        rewardCallback.rewardFinish(type, true, extra)
    }
}
