package app.metrics;

import app.data.SystemState;

public class RamMetric extends Metric {
    public final int totalRam;

    public int freeRam;

    public RamMetric() {
        super("ram_free", 6, 10);

        freeRam = Integer.parseInt(stats.getValue(key));

        SystemState.activityManager.getMemoryInfo(SystemState.memoryInfo);
        totalRam = (int) (SystemState.memoryInfo.totalMem / (1024L * 1024L));
    }

    @Override
    public void update() {
        if (stats.hoursSince(key, "Updated") >= threshold) {
            SystemState.activityManager.getMemoryInfo(SystemState.memoryInfo);
            freeRam = (int) (SystemState.memoryInfo.availMem / (1024L * 1024L));
            stats.updateValue("Stats", key, String.valueOf(freeRam));
        }
    }

    @Override
    public void initLevels() {
        int step = (5 + random.nextInt(20)) * (totalRam - freeRam) / 100;
        levels = buildLevels(freeRam, freeRam + step, steps);
        index = 0;
    }

    @Override
    public void advance() {
        index++;
        if (index < steps) {
            int from = levels[index];
            int to = levels[index + 1];
            freeRam = randomBetween(from, to);
        } else {
            freeRam = levels[steps];
            stats.updateStat(key, String.valueOf(freeRam));
        }
    }
}
