package com.dallaza.cleaninglab;

import android.app.ActivityManager;
import android.app.Application;

import app.data.DataDbHelper;
import app.data.StatsRepository;
import app.data.SystemState;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        StatsRepository repository = StatsRepository.getInstance();
        if (repository.dbHelper == null) {
            repository.dbHelper = new DataDbHelper(getApplicationContext());
        }

        SystemState.activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        SystemState.memoryInfo = new ActivityManager.MemoryInfo();
        SystemState.packageManager = getPackageManager();
        SystemState.resources = getResources();

        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                if (conversionData.containsKey("af_status")) {
                    String value = (String) conversionData.get("af_status");
                    if (value != null) SystemState.organic = value.toLowerCase().equals("organic");
                }
                if (conversionData.containsKey("campaign")) {
                    String value = (String) conversionData.get("campaign");
                    if (value != null) SystemState.campaign = value;
                }
                SystemState.ready = true;
            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", listener, this);
        AppsFlyerLib.getInstance().start(this);
    }
}
