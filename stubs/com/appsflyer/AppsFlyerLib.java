// Stand-in for the ad-attribution SDK: the service is not rebuilt. start() always reports an
// organic install with no campaign to the listener kept by init(); nothing else gives another answer.
package com.appsflyer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        // Always reports organic at once; the real SDK reports asynchronously after contacting its
        // servers.
        Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        listener.onConversionDataSuccess(conversionData);
    }
}
