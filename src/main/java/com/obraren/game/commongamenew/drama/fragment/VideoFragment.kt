/*
 * Embeds a swipeable short-video feed created by DPSdk and links its playback and ad events to a
 * RewardHelper that drives the reward overlays. initView builds the helper first, then either asks
 * it to handle reward 1 for a new user, with the feed created only once the callback reports type
 * 1, or creates the feed at once and loads an interaction ad. Play and continue events start the
 * helper's turn and keep the screen on; pause stops it and shows a pause view. Every page change
 * counts toward a threshold, and lifecycle and visibility changes are forwarded to the embedded
 * widget fragment.
 */
package com.obraren.game.commongamenew.drama.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.polestar.core.adcore.core.d
import com.relax.relaxbaseui.base.BaseFragment
import com.obraren.game.base.event.BaseEvent
import com.obraren.game.base.util.LogUtil
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.databinding.FragmentVideoBinding
import com.obraren.game.commongamenew.drama.HomeDataModel
import com.obraren.game.commongamenew.drama.PageHelper
import com.obraren.game.commongamenew.drama.SensorHelper
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.dialog.DialogConfig
import com.obraren.game.commongamenew.drama.helper.RewardHelper
import com.obraren.game.commongamenew.leiting

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Uses the layout's fl_container to hold the widget fragment, pauseView for the paused state, and
 * splashAdContainer and viewReward as the views handed to RewardHelper.
 */
class VideoFragment : BaseFragment<FragmentVideoBinding>(R.layout.fragment_video) {

    private val TAG = VideoFragment::class.java.simpleName

    companion object{
        /**
         * Request code for the withdraw page; onActivityResult matches it together with RESULT_OK
         * before calling handleReward(6).
         */
        const val REQUEST_CODE_WITHDRAW_PAGE = 10000
    }

    /**
     * Assigned in initView; the draw listener, checkCountdownRed and the lifecycle overrides all
     * call it after that point.
     */
    private lateinit var mRewardHelper: RewardHelper
    /**
     * Lets init run initDrawWidget once, although it is reached both from showNewUserDialog and
     * from the reward callback for type 1.
     */
    private var isInit: Boolean = false
    /**
     * Page changes since the last reset; only a rewardFinish callback of type 3 sets it back to 0.
     */
    private var mVideoCount: Int = 0
    /**
     * Stays null until initDrawWidget gets a factory; all forwarding goes through safe calls, so
     * earlier lifecycle events skip the widget.
     */
    private var dpWidget: IDPWidget? = null
    private val viewModel: HomeDataModel by lazy { getActivityScopeViewModel(HomeDataModel::class.java) }


    /**
     * Example: if countdownRedVideoNeed is 5, the fifth page change makes the count 5 and
     * handleReward(3) runs. If a dialog is showing, the count keeps rising and every later page
     * change retries, until a type 3 callback resets it.
     */
    private fun checkCountdownRed() {
        mVideoCount++
        if (mVideoCount >= UserConfig.countdownRedVideoNeed && !DialogConfig.isDialogShow()) {
            mRewardHelper.handleReward(3)
            SensorHelper.trackRedState(leiting.huren(""), leiting.huren(""))
        }
    }

    private fun hidePauseDialog() {
        binding.pauseView.visibility = View.GONE
    }

    /**
     * isInit is set even when initDrawWidget returns early because the factory is null, so a later
     * call will not try again.
     */
    private fun init() {
        if (isInit) {
            return
        }
        initDrawWidget()
        isInit = true
    }

    override fun initData() {

    }

    /**
     * Set to true by the play and continue events and to false by pause.
     */
    private var bVideoPlay = false

    private var bTurnStart = false

    /**
     * Builds the draw widget with the close button hidden and the listeners attached, then places
     * its fragment into the container.
     */
    private fun initDrawWidget() {
        if (DPSdk.factory() == null) {
            return
        }
        val params = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideChannelName(true)
                .hideFollow(true)
        // The listener sends playback events to mRewardHelper, the pause view and the window's
        // keep-screen-on flag; the ad listener only logs and tracks.
        dpWidget = DPSdk.factory()
                .createDraw(params.hideClose(true, null)
                        .listener(object : IDPDrawListener() {
                            override fun onDPRequestStart(map: Map<String, Any>?) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            // Resuming works like a first play, but it does not track a view.
                            override fun onDPVideoContinue(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                                bVideoPlay = true
                                mRewardHelper.startTurn()
                                hidePauseDialog()
                                keepScreenOn(true)
                            }

                            // Pausing reverses play: the turn stops, the pause view shows and the
                            // screen may sleep.
                            override fun onDPVideoPause(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                                bVideoPlay = false
                                mRewardHelper.pauseTurn()
                                showPauseDialog()
                                keepScreenOn(false)
                            }

                            // trackShortVideo(0) marks a feed video; ad playback in
                            // onDPAdPlayStart reports 1 instead.
                            override fun onDPVideoPlay(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                                bVideoPlay = true
                                mRewardHelper.startTurn()
                                hidePauseDialog()
                                keepScreenOn(true)
                                SensorHelper.trackShortVideo(0)
                            }

                            // Only the turn is paused here; bVideoPlay, the pause view and the
                            // screen flag stay as they were.
                            override fun onDPVideoCompletion(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                                //播放器播放完成后调用
                                mRewardHelper.pauseTurn()
                            }

                            override fun onDPVideoOver(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPRefreshFinish() {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            // Each swipe to another page counts toward the threshold in
                            // checkCountdownRed.
                            override fun onDPPageChange(position: Int) {
                                LogUtil.logD(TAG, leiting.huren("") + position)
                                //滑动到下一页后调用
                                checkCountdownRed()
                            }

                            override fun onDPClickAvatar(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPClickComment(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPClickShare(map: Map<String, Any>?) {
                                LogUtil.logD(TAG, leiting.huren("") + map)
                            }

                            override fun onDPClickAuthorName(map: Map<String, Any>) {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                            override fun onDPClose() {
                                LogUtil.logD(TAG, leiting.huren(""))
                            }

                        }).adListener(object : IDPAdListener() {
                            override fun onRewardVerify(params: Map<String, Any>?) {
                                super.onRewardVerify(params)
                            }

                            // Reports 1, so ad starts are tracked apart from feed plays, which
                            // report 0.
                            override fun onDPAdPlayStart(params: Map<String, Any>?) {
                                super.onDPAdPlayStart(params)
                                LogUtil.logI(TAG, leiting.huren(""))
                                SensorHelper.trackShortVideo(1)
                            }

                            override fun onDPAdPlayPause(params: Map<String, Any>?) {
                                super.onDPAdPlayPause(params)
                                LogUtil.logI(TAG, leiting.huren(""))
                            }

                            override fun onDPAdPlayContinue(params: Map<String, Any>?) {
                                super.onDPAdPlayContinue(params)
                                LogUtil.logI(TAG, leiting.huren(""))
                            }

                            override fun onDPAdPlayComplete(params: Map<String, Any>?) {
                                super.onDPAdPlayComplete(params)
                                LogUtil.logI(TAG, leiting.huren(""))
                            }

                            override fun onSkippedVideo(params: Map<String, Any>?) {
                                super.onSkippedVideo(params)

                            }

                            override fun onDPAdShow(params: Map<String, Any>?) {
                                super.onDPAdShow(params)
                                LogUtil.logI(TAG, leiting.huren(""))
                                // The last argument is the entry read from params as a string, or
                                // an empty string when params is null or has no such entry.
                                d.d1(leiting.huren(""),
                                    leiting.huren(""),
                                    leiting.huren(""),
                                    params?.get(leiting.huren(""))?.toString() ?: ""
                                )
                            }

                            override fun onDPAdClicked(params: Map<String, Any>?) {
                                super.onDPAdClicked(params)
                            }
                        }))

        // Copies this fragment's current hint before attaching, so the embedded fragment starts
        // with the same visibility; setUserVisibleHint keeps them in step afterward.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint
        val fragment = dpWidget?.fragment
        if (fragment != null) {
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved, at the cost of the transaction possibly being lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Sets or clears the flag on the host activity's window, so it affects the whole activity and
     * not just this fragment.
     */
    private fun keepScreenOn(screenOn: Boolean) {
        if (screenOn) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun initView() {
        mRewardHelper = RewardHelper(requireActivity(), binding.splashAdContainer, binding.viewReward, leiting.huren(""), object : RewardHelper.RewardCallback {
            override fun rewardFinish(type: Int, callbackSuccess: Boolean, conf: JSONObject?) {
                // Type 1 creates the feed that was deferred for new users, and type 3 restarts the
                // page-change count. Other types do nothing.
                when (type) {
                    1 -> init()
                    3 -> mVideoCount = 0
                    else -> {
                    }
                }
            }

            override fun jumpWithdrawPage(position: Int) {
                // The result comes back through onActivityResult under REQUEST_CODE_WITHDRAW_PAGE.
                PageHelper.jumpToWithdrawPageForResult(this@VideoFragment, REQUEST_CODE_WITHDRAW_PAGE, position, leiting.huren(""))
            }
        })
        // Must run after mRewardHelper is assigned above, because showNewUserDialog calls it.
        showNewUserDialog()
        SensorHelper.trackPageView(leiting.huren(""))
    }

    /**
     * New users go through handleReward(1) and get the feed later from the type 1 callback. Other
     * users get the feed now, followed by the launch ad.
     */
    private fun showNewUserDialog() {
        if (UserConfig.newUserProcess) {
            mRewardHelper.handleReward(1)
            return
        }
        init()
        showLaunchDialog()
    }

    private fun showLaunchDialog() {
        // Success and failure both call handleReward(7), so that step runs whether or not the ad
        // loaded.
        AdLoader.loadInteractionAd(requireActivity(), leiting.huren(""), object : AdLoader.AdCallback {
            override fun onSuccess(ecpm: Int?) {
                mRewardHelper.handleReward(7)
            }

            override fun onFail() {
                mRewardHelper.handleReward(7)
            }
        })
    }

    private fun showPauseDialog() {
        // The check means the feed ad loads only when the view turns visible, not again on
        // repeated pause events.
        if (binding.pauseView.visibility != View.VISIBLE) {
            binding.pauseView.visibility = View.VISIBLE
            binding.pauseView.loadFeedAd(requireActivity())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WITHDRAW_PAGE && resultCode == RESULT_OK) {
            mRewardHelper.handleReward(6)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(eventData: BaseEvent) {
        eventData.what
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscriber is registered for the fragment's
        // whole life.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Releases the helper after leaving the event bus.
        mRewardHelper.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.logI(TAG, leiting.huren("") + hidden)
        // A child fragment does not get onHiddenChanged from the parent, so it is passed on by
        // hand.
        dpWidget?.fragment?.onHiddenChanged(hidden)

        if (!hidden) {
            // When the fragment is shown again, the balance is refreshed and a page view is
            // tracked.
            mRewardHelper.updateMoney()
            SensorHelper.trackPageView(leiting.huren(""))
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logI(TAG, leiting.huren(""))
        // Passes the pause to the widget fragment before the reward helper.
        dpWidget?.fragment?.onPause()
        mRewardHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logI(TAG, leiting.huren(""))
        dpWidget?.fragment?.onResume()
        // Refreshes the balance before the helper resumes.
        mRewardHelper.updateMoney()
        mRewardHelper.onResume()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.logI(TAG, leiting.huren("") + isVisibleToUser)
        // Before the widget exists this only updates this fragment; initDrawWidget copies the
        // value over later.
        dpWidget?.fragment?.userVisibleHint = isVisibleToUser
    }
}
