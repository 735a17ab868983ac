package com.dallaza.cleaninglab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.dashboard.CacheCard;
import app.dashboard.DashboardCard;
import app.dashboard.RamBoostCard;
import app.data.StatsRepository;
import app.metrics.BatteryMetric;
import app.metrics.CacheMetric;
import app.metrics.CpuMetric;
import app.metrics.Metric;
import app.metrics.RamMetric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

public class OptimizationTest extends AppTestCase {

    static final StatsRepository stats = StatsRepository.getInstance();

    /**
     * Presses the tab's button and waits for the run, collecting what the card shows at each step;
     * then checks the final message and the stored row.
     */
    static List<String> optimize(MainActivity main, int tab, int button, String key, Supplier<String> shown) {
        DashboardTest.choose(main, tab);
        DashboardCard card = main.menu.items.get(tab).card;
        List<String> seen = new ArrayList<>();
        seen.add(shown.get());
        main.findViewById(button).performClick();
        assertTrue(main.optimizing);
        assertEquals(View.INVISIBLE, main.findViewById(button).getVisibility());
        // A tab switch during the run is ignored.
        ((View) main.findViewById(DashboardTest.LABELS[(tab + 1) % 4]).getParent()).performClick();
        assertEquals(tab, main.menu.selectedIndex);
        assertEquals(View.VISIBLE, card.cardView.getVisibility());
        waitUntil(() -> {
            if (!seen.get(seen.size() - 1).equals(shown.get())) seen.add(shown.get());
            return main.finalMessageCard.getVisibility() == View.VISIBLE;
        });
        assertFalse(main.optimizing);
        assertEquals(main.getString(card.messageId), main.finalMessage.getText().toString());
        assertTrue(main.fadeAnimation.hasStarted() && main.fadeAnimation.hasEnded());
        assertEquals(String.valueOf(valueOf(main.menu.items.get(tab).state)), stats.getValue(key));
        assertEquals(0, stats.hoursSince(key, "Optimized"));
        return seen;
    }

    static int valueOf(Metric metric) {
        if (metric instanceof CacheMetric) return ((CacheMetric) metric).currentValue;
        if (metric instanceof RamMetric) return ((RamMetric) metric).freeRam;
        if (metric instanceof BatteryMetric) return ((BatteryMetric) metric).fullBatteryMinutes;
        return ((CpuMetric) metric).temperature;
    }

    static void chooseAgainLeavesButtonHidden(MainActivity main, int tab, int button) {
        DashboardTest.choose(main, tab);
        assertEquals(View.GONE, main.findViewById(button).getVisibility());
    }

    /** The numbers that the card showed, each step moving in the given direction. */
    static List<Integer> steps(List<String> seen, int direction) {
        List<Integer> numbers = new ArrayList<>();
        for (String text : seen) numbers.add(Integer.parseInt(text.replaceAll("[^0-9]", "")));
        for (int i = 1; i < numbers.size(); i++) {
            assertEquals(numbers.toString(), direction, Integer.signum(numbers.get(i) - numbers.get(i - 1)));
        }
        return numbers;
    }

    @Test
    public void clearCacheEmptiesItAndFillsTheCircle() {
        MainActivity main = openDashboard();
        CacheCard card = (CacheCard) main.menu.items.get(0).card;
        TextView occupied = main.findViewById(R.id.tvOccupied);
        List<Integer> values = steps(optimize(main, 0, R.id.tvClearCache, "memory_occupied",
                () -> occupied.getText().toString()), -1);
        assertTrue(values.size() > 4);
        assertEquals("0 MB", occupied.getText().toString());
        waitUntil(() -> card.topDrawable.getLevel() == 10000);
        assertSame(card.greenDrawable, card.occupiedBottomImage.getDrawable());
        assertEquals(0, card.occupiedBottomImage.getDrawable().getLevel());
        chooseAgainLeavesButtonHidden(main, 0, R.id.tvClearCache);
    }

    @Test
    public void boostRamFreesMemoryWhileTheRocketFlies() {
        MainActivity main = openDashboard();
        RamBoostCard card = (RamBoostCard) main.menu.items.get(1).card;
        List<Boolean> flying = new ArrayList<>();
        List<Integer> values = steps(optimize(main, 1, R.id.tvBoost, "ram_free", () -> {
            flying.add(card.bgFirstImage.getVisibility() == View.VISIBLE && card.bgFirstImage.getAnimation() != null);
            return card.infoText.getText().toString().replaceAll(" GB free of .*", "");
        }), 1);
        assertTrue(values.size() > 4);
        assertTrue(flying.contains(true));
        assertEquals(View.GONE, card.bgFirstImage.getVisibility());
        assertEquals(View.GONE, card.bgSecondImage.getVisibility());
        assertEquals(null, card.bgSecondImage.getAnimation());
        chooseAgainLeavesButtonHidden(main, 1, R.id.tvBoost);
    }

    @Test
    public void optimizeBatteryRaisesFullBatteryMinutes() {
        MainActivity main = openDashboard();
        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 100));
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> values = steps(optimize(main, 2, R.id.tvOptimize, "full_battery_minutes", () ->
                DashboardTest.text(main, R.id.tvChargingHours) + ":"
                        + DashboardTest.text(main, R.id.tvChargingMinutes)), 1);
        assertTrue(values.size() > 4);
        chooseAgainLeavesButtonHidden(main, 2, R.id.tvOptimize);
    }

    @Test
    public void coolDownLowersTemperatureWithIconAndText() {
        updatedHoursAgo("cpu_temperature", 0);
        MainActivity main = openDashboard();
        TextView description = main.findViewById(R.id.tvCpuTemperatureDescription);
        List<Integer> icons = new ArrayList<>();
        List<Integer> values = steps(optimize(main, 3, R.id.tvCoolDown, "cpu_temperature", () -> {
            int icon = DashboardTest.drawableId(main.findViewById(R.id.ivCpuTemperature));
            if (icons.isEmpty() || icons.get(icons.size() - 1) != icon) icons.add(icon);
            return DashboardTest.text(main, R.id.tvCpuTemperature);
        }), -1);
        assertEquals(425, (int) values.get(0));
        assertEquals(4, values.size());
        assertEquals(List.of(R.drawable.temp1, R.drawable.temp2, R.drawable.temp3, R.drawable.temp4), icons);
        assertEquals(main.getString(R.string.main_cpu_temperature_ok), description.getText().toString());
        chooseAgainLeavesButtonHidden(main, 3, R.id.tvCoolDown);
    }

    @Test
    public void eachMetricAdvancesToItsLastStepAndStoresIt() {
        updatedHoursAgo("cpu_temperature", 0);
        openDashboard();
        Metric[] metrics = {new CacheMetric(), new RamMetric(), new BatteryMetric(), new CpuMetric()};
        for (int i = 0; i < metrics.length; i++) {
            Metric metric = metrics[i];
            metric.update();
            metric.initLevels();
            int start = valueOf(metric);
            while (metric.index < metric.steps) {
                assertEquals(String.valueOf(start), stats.getValue(metric.key));
                metric.advance();
            }
            int end = valueOf(metric);
            assertEquals(String.valueOf(end), stats.getValue(metric.key));
            assertTrue(metric.key, i == 0 || i == 3 ? end < start : end > start);
        }
        assertEquals(0, valueOf(metrics[0]));
        // The cooled temperature always lands in the last band, whose icon is the last one.
        CpuMetric cpu = (CpuMetric) metrics[3];
        for (int run = 0; run < 1000; run++) {
            cpu.initLevels();
            assertEquals(cpu.steps, Metric.findLevelIndex(cpu.targetTemp, cpu.levels));
        }
    }
}
