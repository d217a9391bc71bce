/*
 * When the ad callback succeeds, asks RewardHelper to grant the direct reward for the type given
 * at construction.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.ad.AdLoader

class LaunchRewardCallback3(private val helper: RewardHelper, private val rewardType: Int) :
    AdLoader.AdCallback {

    override fun onSuccess(ecpm: Int?) {
        helper.receivedDirectReward(rewardType)
    }

    override fun onFail() {
        //do nothing
    }

}
