package app.metrics;

import app.data.StatsRepository;

import java.util.Random;

public abstract class Metric {
    public static final Random random = new Random();

    public static final StatsRepository stats = StatsRepository.getInstance();

    public final String key;

    public final int threshold;

    public final int steps;

    public int[] levels;

    public int index;

    public Metric(String key, int threshold, int steps) {
        this.key = key;
        this.threshold = threshold;
        this.steps = steps;
    }

    // Evenly spaced values from min to max, split into the given number of steps.
    public static int[] buildLevels(int min, int max, int steps) {
        int[] levels = new int[steps + 1];
        for (int i = 0; i < steps + 1; i++)
            levels[i] = min + (max - min) * i / steps;

        return levels;
    }

    // Index of the interval that holds v; the last index when none does.
    public static int findLevelIndex(int v, int[] levels) {
        int lastIndex = levels.length - 1;
        if (v == levels[lastIndex]) return lastIndex;
        for (int i = 0; i < lastIndex; i++) {
            int min = Math.min(levels[i], levels[i + 1]);
            int max = Math.max(levels[i], levels[i + 1]);
            if (v >= min && v < max)
                return i;
        }
        return lastIndex;
    }

    public static int randomBetween(int min, int max) {
        if (max > min) return min + random.nextInt(max - min);
        return min;
    }

    public boolean isOptimized() {
        return stats.hoursSince(key, "Optimized") >= threshold;
    }

    public abstract void update();

    public abstract void advance();

    public void initLevels() {
    }
}
