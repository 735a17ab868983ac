package com.dallaza.cleaninglab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.BaseActivity;
import app.CompletionCheckTask;
import app.dashboard.CacheCard;
import app.dashboard.ChargingCard;
import app.dashboard.CpuTempCard;
import app.dashboard.DashboardCard;
import app.dashboard.RamBoostCard;
import app.menu.CardList;
import app.menu.MenuItem;
import app.metrics.BatteryMetric;
import app.metrics.CacheMetric;
import app.metrics.CpuMetric;
import app.metrics.Metric;
import app.metrics.RamMetric;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (!optimizing) {
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                int levelPercent = level != -1 && scale != -1 ? (int) ((float) level / scale * 100F) : 0;
                for (int i = 0; i < menu.items.size(); i++) {
                    Metric metric = menu.items.get(i).state;
                    if (metric instanceof BatteryMetric) {
                        BatteryMetric m = (BatteryMetric) metric;
                        m.batteryLevel = levelPercent;
                        if (i == menu.selectedIndex) {
                            menu.items.get(i).card.bindState(metric);
                        }
                        break;
                    }
                }
            }
        }
    };
    public LinearLayout finalMessageCard;
    public TextView finalMessage;
    public Animation fadeAnimation;
    public CardList menu;
    public boolean optimizing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        finalMessageCard = findViewById(R.id.cvFinalMessage);
        finalMessage = findViewById(R.id.tvFinalMessage);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.final_message);

        menu = new CardList();
        menu.items.add(new MenuItem(new CacheMetric(), new CacheCard(this),
                findViewById(R.id.ivBottom1),
                findViewById(R.id.tvBottom1), R.drawable.menu1,
                R.drawable.menu1_active));

        menu.items.add(new MenuItem(new RamMetric(), new RamBoostCard(this),
                findViewById(R.id.ivBottom2),
                findViewById(R.id.tvBottom2), R.drawable.menu2,
                R.drawable.menu2_active));

        menu.items.add(new MenuItem(new BatteryMetric(), new ChargingCard(this),
                findViewById(R.id.ivBottom3),
                findViewById(R.id.tvBottom3), R.drawable.menu3,
                R.drawable.menu3_active));

        menu.items.add(new MenuItem(new CpuMetric(), new CpuTempCard(this),
                findViewById(R.id.ivBottom4),
                findViewById(R.id.tvBottom4), R.drawable.menu4,
                R.drawable.menu4_active));

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);

        selectMenu(DEFAULT_STATE);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    public void optimize(View ignore) {
        if (!optimizing) {
            optimizing = true;
            final Metric state = menu.items.get(menu.selectedIndex).state;
            final DashboardCard screen = menu.items.get(menu.selectedIndex).card;
            state.initLevels();
            screen.actionView.setVisibility(View.INVISIBLE);
            screen.start();

            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    state.advance();

                    runOnUiThread(new CompletionCheckTask(this, screen, state));
                }
            };
            timer.schedule(task, screen.duration / 2, screen.duration);
        }
    }

    public void onMenuCache(View ignore) {
        selectMenu(0);
    }

    public void onMenuRam(View ignore) {
        selectMenu(1);
    }

    public void onMenuBattery(View ignore) {
        selectMenu(2);
    }

    public void onMenuCpu(View ignore) {
        selectMenu(3);
    }

    public void selectMenu(int index) {
        if (!optimizing) {
            for (MenuItem item : menu.items) {
                item.card.cardView.setVisibility(View.GONE);
                item.icon.setImageResource(item.passiveIcon);
                item.label.setTextColor(MenuItem.passiveColor);
            }

            MenuItem item = menu.items.get(index);
            Metric state = item.state;
            DashboardCard card = item.card;

            card.cardView.setVisibility(View.VISIBLE);
            item.icon.setImageResource(item.activeIcon);
            item.label.setTextColor(MenuItem.activeColor);

            state.update();
            card.bindState(state);

            card.actionView.setVisibility(state.isOptimized() ? View.VISIBLE : View.GONE);

            menu.selectedIndex = index;

            finalMessageCard.setVisibility(View.GONE);
        }
    }
}
