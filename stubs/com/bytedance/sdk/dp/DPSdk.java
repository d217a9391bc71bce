// Stand-in for the short-video content SDK, which can't be had here: init() makes the widget factory,
// and factory() is null before it, as the app's checks expect.
package com.bytedance.sdk.dp;

import android.content.Context;

public final class DPSdk {

    private static IDPWidgetFactory sFactory;

    public static void init(Context context) {
        sFactory = DPDrawFragment::new;
    }

    public static IDPWidgetFactory factory() {
        return sFactory;
    }
}
