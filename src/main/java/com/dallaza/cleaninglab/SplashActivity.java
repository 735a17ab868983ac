package com.dallaza.cleaninglab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.SplashUrlTask;
import app.data.SystemState;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    public static void launchNext(SplashActivity activity, boolean openBrowser) {
        Intent intent = openBrowser ? new Intent(activity, WebActivity.class)
                : new Intent(activity, ScanActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }

    public int elapsedTicks = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int timeoutTicks = ++elapsedTicks;
                if (SystemState.ready || timeoutTicks > 50) {
                    cancel();
                    runOnUiThread(new SplashUrlTask(SplashActivity.this));
                }
            }
        };
        timer.schedule(task, 100, 100);
    }
}
