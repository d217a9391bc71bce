/*
 * Settles the new-user reward dialog after an ad. On success it closes the dialog and grants the
 * red, video-red and gold beans through RewardHelper's multi-reward path. On failure it reports
 * the reward type to the helper's rewardCallback as finished with false, then closes the dialog.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.bean.RewardBean
import com.obraren.game.commongamenew.drama.dialog.NewUserHbDialog

class NewUserRewardCallback1(
    private val newUserHbDialog: NewUserHbDialog,
    private val helper: RewardHelper,
    private val rewardType: Int,
    private val redBean: RewardBean,
    private val videoRedBean: RewardBean,
    private val goldBean: RewardBean
) : AdLoader.AdCallback {

    override fun onSuccess(ecpm: Int?) {
        newUserHbDialog.dismiss()
        helper.receiveMultiReward(rewardType, true, redBean, videoRedBean, goldBean)
    }

    override fun onFail() {
        // The failure is reported before the dialog is dismissed.
        helper.rewardCallback.rewardFinish(rewardType, false)
        newUserHbDialog.dismiss()
    }

}
