/*
 * After a successful ad, closes the reward dialog and passes the type, the red, video-red and gold
 * beans and the extra JSON to RewardHelper's task-reward path.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.bean.RewardBean
import com.obraren.game.commongamenew.drama.dialog.RewardDialog
import org.json.JSONObject

class TaskRewardCallback3(
    private val rewardDialog: RewardDialog,
    private val helper: RewardHelper,
    private val rewardType: Int,
    private val redBean: RewardBean,
    private val videoRedBean: RewardBean,
    private val goldBean: RewardBean,
    private val extra: JSONObject
) :
    AdLoader.AdCallback {

    override fun onSuccess(ecpm: Int?) {
        rewardDialog.dismiss()
        // The second argument is always true here, and ecpm plays no part in the amounts granted.
        helper.receiveTaskReward(rewardType, true, redBean, videoRedBean, goldBean, extra)
    }

    override fun onFail() {

    }
}
