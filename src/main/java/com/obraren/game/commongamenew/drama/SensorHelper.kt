/*
 * Sends named Sensors Analytics events. Each public call names one event and hands its property
 * pairs to track, which wraps them in a JSONObject.
 */
package com.obraren.game.commongamenew.drama

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorHelper {

    fun trackLaunch(from: String) = track("AppLaunch", "from" to from)

    fun trackRedState(state: String, type: String) = track("RedState", "state" to state, "type" to type)

    fun trackShortVideo(type: Int) = track("ShortVideo", "type" to type)

    fun trackPageView(page: String) = track("PageView", "page" to page)

    /**
     * If a key repeats, toMap keeps the last pair for it.
     */
    private fun track(event: String, vararg properties: Pair<String, Any>) =
        SensorsDataAPI.sharedInstance().track(event, JSONObject(properties.toMap()))
}
