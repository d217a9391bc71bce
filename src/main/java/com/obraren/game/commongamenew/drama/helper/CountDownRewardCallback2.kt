/*
 * Turns a successful ad callback into a direct reward of the stored type, granted through
 * RewardHelper.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.ad.AdLoader

class CountDownRewardCallback2(private val helper: RewardHelper, private val rewardType: Int) :
    AdLoader.AdCallback {

    override fun onSuccess(ecpm: Int?) {
        helper.receivedDirectReward(rewardType)
    }

    override fun onFail() {

    }

}
