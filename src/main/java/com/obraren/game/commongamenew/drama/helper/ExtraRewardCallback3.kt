/*
 * Once the ad callback succeeds, closes the extra-reward dialog and hands the stored type, red and
 * gold amounts and extra JSON to RewardHelper.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.dialog.ExtraRewardDialog
import org.json.JSONObject

class ExtraRewardCallback3(
    private val extraRewardDialog: ExtraRewardDialog, private val helper: RewardHelper,
    private val rewardType: Int, private val red: Int, private val gold: Int, private val extra: JSONObject
) : AdLoader.AdCallback {

    /**
     * The ecpm value is not used, so the amounts granted are the ones fixed at construction.
     */
    override fun onSuccess(ecpm: Int?) {
        extraRewardDialog.dismiss()
        helper.receiveExtraReward(rewardType, red, gold, extra)
    }

    override fun onFail() {
    }

}
