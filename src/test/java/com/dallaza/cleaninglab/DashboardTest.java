package com.dallaza.cleaninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dashboard.CacheCard;
import app.dashboard.ChargingCard;
import app.dashboard.CpuTempCard;
import app.dashboard.RamBoostCard;
import app.data.StatsRepository;
import app.menu.MenuItem;
import app.metrics.BatteryMetric;
import app.metrics.CpuMetric;
import app.metrics.Metric;

import org.junit.Test;

public class DashboardTest extends AppTestCase {

    static final int[] CARDS = {R.id.cvFragment1, R.id.cvFragment2, R.id.cvFragment3, R.id.cvFragment4};
    static final int[] ICONS = {R.id.ivBottom1, R.id.ivBottom2, R.id.ivBottom3, R.id.ivBottom4};
    static final int[] LABELS = {R.id.tvBottom1, R.id.tvBottom2, R.id.tvBottom3, R.id.tvBottom4};

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void choose(MainActivity main, int tab) {
        ((View) main.findViewById(LABELS[tab]).getParent()).performClick();
        for (int i = 0; i < 4; i++) {
            assertEquals(i == tab ? View.VISIBLE : View.GONE, main.findViewById(CARDS[i]).getVisibility());
            MenuItem item = main.menu.items.get(i);
            assertEquals(i == tab ? item.activeIcon : item.passiveIcon, drawableId(main.findViewById(ICONS[i])));
            assertEquals(i == tab ? MenuItem.activeColor : MenuItem.passiveColor,
                    ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
        }
        assertEquals(tab, main.menu.selectedIndex);
        assertEquals(View.GONE, main.finalMessageCard.getVisibility());
    }

    @Test
    public void eachTabShowsItsCardWithValuesFromDatabaseAndDevice() {
        updatedHoursAgo("cpu_temperature", 0);
        MainActivity main = openDashboard();
        StatsRepository stats = StatsRepository.getInstance();

        choose(main, 0);
        assertEquals("Applications: 3", text(main, R.id.tvApplications));
        // Long unused, the occupied cache grew back into the top band, and the row keeps it.
        int occupied = Integer.parseInt(stats.getValue("memory_occupied"));
        assertTrue(occupied >= 350 && occupied < 400);
        assertEquals(occupied + " MB", text(main, R.id.tvOccupied));
        assertEquals(occupied + " MB of cache occupied", text(main, R.id.tvOccupiedData));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvClearCache).getVisibility());

        choose(main, 1);
        assertEquals("1024", stats.getValue("ram_free"));
        assertEquals("75% used", text(main, R.id.tvRamPercentage));
        assertEquals("1.00 GB free of 4.00 GB", text(main, R.id.tvRamInfo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvBoost).getVisibility());

        choose(main, 2);
        int minutes = Integer.parseInt(stats.getValue("full_battery_minutes"));
        assertTrue(minutes >= 800 && minutes < 1200);
        assertEquals("0%", text(main, R.id.tvChargingPercentage));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvOptimize).getVisibility());

        choose(main, 3);
        assertEquals("42.5 °C", text(main, R.id.tvCpuTemperature));
        assertEquals(R.drawable.temp1, drawableId(main.findViewById(R.id.ivCpuTemperature)));
        assertEquals(main.getString(R.string.main_cpu_overheated), text(main, R.id.tvCpuTemperatureDescription));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvCoolDown).getVisibility());
    }

    @Test
    public void batteryBroadcastSetsLevelAndRebindsChosenChargingCard() {
        MainActivity main = openDashboard();
        // Sent while another tab is chosen, the level waits in the metric for the battery tab.
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 90).putExtra("scale", 200));
        shadowOf(Looper.getMainLooper()).idle();
        choose(main, 2);
        assertEquals("45%", text(main, R.id.tvChargingPercentage));

        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80%", text(main, R.id.tvChargingPercentage));
        assertEquals(80, ((ProgressBar) main.findViewById(R.id.pbCharging)).getProgress());

        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0%", text(main, R.id.tvChargingPercentage));
        assertEquals("00", text(main, R.id.tvChargingHours));
    }

    @Test
    public void levelsAreEvenAndIndexFindsTheirInterval() {
        int[] falling = Metric.buildLevels(400, 0, 8);
        assertEquals("[400, 350, 300, 250, 200, 150, 100, 50, 0]", java.util.Arrays.toString(falling));
        assertEquals("[0, 3, 6, 10]", java.util.Arrays.toString(Metric.buildLevels(0, 10, 3)));
        assertEquals(0, Metric.findLevelIndex(399, falling));
        assertEquals(0, Metric.findLevelIndex(350, falling));
        assertEquals(1, Metric.findLevelIndex(300, falling));
        assertEquals(2, Metric.findLevelIndex(299, falling));
        assertEquals(8, Metric.findLevelIndex(0, falling));
        assertEquals(8, Metric.findLevelIndex(500, falling));
        assertEquals(1, Metric.findLevelIndex(3, new int[] {0, 3, 6, 10}));
    }

    @Test
    public void cardsShowTheirBands() {
        MainActivity main = openDashboard();
        CacheCard cache = (CacheCard) main.menu.items.get(0).card;
        int[] levels = {3299, 3300, 6599, 6600};
        Object[] bands = {cache.redDrawable, cache.orangeDrawable, cache.orangeDrawable, cache.greenDrawable};
        for (int i = 0; i < levels.length; i++) {
            cache.applyLevel(levels[i]);
            assertSame(bands[i], cache.occupiedBottomImage.getDrawable());
            assertEquals(10000, cache.occupiedBottomImage.getDrawable().getLevel() + cache.topDrawable.getLevel());
        }

        ChargingCard charging = (ChargingCard) main.menu.items.get(2).card;
        BatteryMetric battery = new BatteryMetric();
        battery.fullBatteryMinutes = 600;
        int[] batteryLevels = {70, 69, 40, 39};
        int[] progress = {R.drawable.prg_charge_high, R.drawable.prg_charge_medium,
            R.drawable.prg_charge_medium, R.drawable.prg_charge_low};
        for (int i = 0; i < batteryLevels.length; i++) {
            battery.batteryLevel = batteryLevels[i];
            charging.bindState(battery);
            ProgressBar bar = charging.progressBar;
            assertEquals(batteryLevels[i], bar.getProgress());
            assertEquals(progress[i], shadowOf(bar.getProgressDrawable()).getCreatedFromResId());
        }
        battery.batteryLevel = 45;
        charging.bindState(battery);
        assertEquals("04:30", charging.hoursText.getText() + ":" + charging.minutesText.getText());

        RamBoostCard ram = (RamBoostCard) main.menu.items.get(1).card;
        assertEquals("3.00", ram.formatMemory(3072));
        assertEquals("1.50", ram.formatMemory(1536));
        assertEquals("0.50", ram.formatMemory(512));
        assertEquals("0.05", ram.formatMemory(51));

        CpuTempCard cpuCard = (CpuTempCard) main.menu.items.get(3).card;
        CpuMetric cpu = new CpuMetric();
        int[] temperatures = {425, 380, 305, 250};
        String[] shown = {"42.5 °C", "38.0 °C", "30.5 °C", "25.0 °C"};
        for (int index = 0; index < 4; index++) {
            cpu.temperature = temperatures[index];
            cpu.index = index;
            cpuCard.bindState(cpu);
            assertEquals(shown[index], cpuCard.temperatureText.getText().toString());
            assertEquals(cpuCard.tempIcons[index], drawableId(cpuCard.temperatureImage));
            assertEquals(main.getString(index == 3 ? R.string.main_cpu_temperature_ok : R.string.main_cpu_overheated),
                    cpuCard.descriptionText.getText().toString());
        }
    }

    @Test
    public void metricRefreshesOnlyOnceItsThresholdHasPassed() {
        StatsRepository stats = StatsRepository.getInstance();
        BatteryMetric battery = new BatteryMetric();
        updatedHoursAgo("full_battery_minutes", 2);
        battery.update();
        assertEquals(600, battery.fullBatteryMinutes);
        assertEquals("600", stats.getValue("full_battery_minutes"));

        updatedHoursAgo("full_battery_minutes", 3);
        battery.update();
        assertTrue(battery.fullBatteryMinutes >= 800 && battery.fullBatteryMinutes < 1200);
        assertEquals(String.valueOf(battery.fullBatteryMinutes), stats.getValue("full_battery_minutes"));
        assertEquals(0, stats.hoursSince("full_battery_minutes", "Updated"));
    }
}
