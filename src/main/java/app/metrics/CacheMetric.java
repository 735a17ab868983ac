package app.metrics;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.data.SystemState;

import java.util.List;

public class CacheMetric extends Metric {
    public final int[] thresholds = buildLevels(400, 0, 8);

    public int userAppCount;

    public int currentValue;

    public CacheMetric() {
        super("memory_occupied", 8, 19);

        currentValue = Integer.parseInt(stats.getValue(key));
        levels = buildLevels(thresholds[0], thresholds[thresholds.length - 1], steps);
    }

    @Override
    public void update() {
        List<ApplicationInfo> apps = SystemState.packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        int cnt = 0;
        for (ApplicationInfo app : apps)
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) cnt++;
        userAppCount = cnt;

        int elapsedHours = stats.hoursSince(key, "Updated");
        int i = findLevelIndex(currentValue, thresholds);
        if (i > 0 && elapsedHours >= threshold) {
            // Every full threshold period since the last update drops one level.
            int extraLevels = elapsedHours / threshold;
            i = Math.max(0, i - extraLevels);
            currentValue = randomBetween(thresholds[i + 1], thresholds[i]);
            stats.updateValue("Stats", key, String.valueOf(currentValue));
        }
        index = findLevelIndex(currentValue, levels);
    }

    @Override
    public boolean isOptimized() {
        return currentValue > 0;
    }

    @Override
    public void advance() {
        index++;
        if (index < steps) {
            currentValue = randomBetween(levels[index + 1], levels[index]);
        } else {
            currentValue = 0;
            stats.updateStat(key, "0");
        }
    }
}
