/*
 * On ad success, dismisses the reward dialog, then hands the type and the red, video-red and gold
 * beans to RewardHelper's turn-reward path.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.bean.RewardBean
import com.obraren.game.commongamenew.drama.dialog.RewardDialog

class TurnRewardCallback2(
    private val rewardDialog: RewardDialog, private val helper: RewardHelper,
    private val rewardType: Int, private val redBean: RewardBean, private val videoRedBean: RewardBean,
    private val goldBean: RewardBean
) : AdLoader.AdCallback {

    override fun onSuccess(ecpm: Int?) {
        rewardDialog.dismiss()
        // ecpm is not passed on, so the amounts are the ones fixed at construction.
        helper.receiveTurnReward(rewardType, true, redBean, videoRedBean, goldBean)
    }

    override fun onFail() {

    }

}
