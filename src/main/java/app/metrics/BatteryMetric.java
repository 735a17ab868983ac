package app.metrics;

public class BatteryMetric extends Metric {
    public int fullBatteryMinutes;

    public int batteryLevel;

    public BatteryMetric() {
        super("full_battery_minutes", 3, 10);

        fullBatteryMinutes = Integer.parseInt(stats.getValue(key));
    }

    @Override
    public void update() {
        if (stats.hoursSince(key, "Updated") >= threshold) {
            fullBatteryMinutes = 800 + random.nextInt(400);
            stats.updateValue("Stats", key, String.valueOf(fullBatteryMinutes));
        }
    }

    @Override
    public void initLevels() {
        int target = (105 + random.nextInt(10)) * fullBatteryMinutes / 100;
        levels = buildLevels(fullBatteryMinutes, target, steps);
        index = 0;
    }

    @Override
    public void advance() {
        index++;
        if (index < steps) {
            int from = levels[index];
            int to = levels[index + 1];
            fullBatteryMinutes = randomBetween(from, to);
        } else {
            fullBatteryMinutes = levels[steps];
            stats.updateStat(key, String.valueOf(fullBatteryMinutes));
        }
    }
}
