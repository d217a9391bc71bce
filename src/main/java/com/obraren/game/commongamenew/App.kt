/*
 * Sets up the video SDK, the preferences and analytics once per process, before any activity
 * starts. UserConfig.init has to come before anything reads user data, because its preferences are
 * lateinit. Analytics auto-tracks clicks, which the tests see as $AppClick events.
 */
package com.obraren.game.commongamenew

import android.app.Application
import com.bytedance.sdk.dp.DPSdk
import com.obraren.game.commongamenew.drama.UserConfig
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        DPSdk.init(this)
        UserConfig.init(this)
        // No server URL: events are tracked and kept on the device.
        SensorsDataAPI.startWithConfigOptions(
            this, SAConfigOptions("").setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_CLICK)
        )
    }
}
