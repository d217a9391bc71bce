/*
 * Sends every kind of ad through one AdWorker.load call, with an optional container, and turns its
 * boolean outcome into the callback. onSuccess always gets null for ecpm here. A feed ad passes no
 * callback, so its outcome goes nowhere.
 */
package com.obraren.game.commongamenew.drama.ad

import android.app.Activity
import android.view.ViewGroup
import com.polestar.core.adcore.core.AdWorker

object AdLoader {

    interface AdCallback {
        fun onSuccess(ecpm: Int?)
        fun onFail()
    }

    fun loadInteractionAd(activity: Activity, position: String, callback: AdCallback) = load(activity, null, callback)

    fun loadRewardVideo(activity: Activity, position: String, callback: AdCallback) = load(activity, null, callback)

    fun loadFeedAd(activity: Activity, container: ViewGroup) = load(activity, container, null)

    private fun load(activity: Activity, container: ViewGroup?, callback: AdCallback?) =
        AdWorker.load(activity, container) { ok -> if (ok) callback?.onSuccess(null) else callback?.onFail() }
}
