package app.metrics;

public class CpuMetric extends Metric {
    public int temperature;

    public int targetTemp;

    public CpuMetric() {
        super("cpu_temperature", 1, 3);

        temperature = Integer.parseInt(stats.getValue(key));
        levels = new int[]{450, 400, 350, 300, 200};
    }

    @Override
    public void update() {
        if (stats.hoursSince(key, "Updated") >= threshold) {
            int minTemp = levels[levels.length - 1] + 1;
            temperature = randomBetween(minTemp, levels[0]);
            stats.updateValue("Stats", key, String.valueOf(temperature));
        }
        index = findLevelIndex(temperature, levels);
    }

    @Override
    public void initLevels() {
        targetTemp = randomBetween(levels[levels.length - 1] + 1, levels[levels.length - 2]);
    }

    @Override
    public boolean isOptimized() {
        return index < steps;
    }

    @Override
    public void advance() {
        index++;
        if (index < steps) {
            temperature = randomBetween(levels[index + 1], levels[index]);
        } else {
            temperature = targetTemp;
            stats.updateStat(key, String.valueOf(temperature));
        }
    }
}
