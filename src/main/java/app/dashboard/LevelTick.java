package app.dashboard;

import java.util.Objects;

/**
 * Runs on the UI thread for each LevelTask tick and cancels the task once the shared level passes
 * 10000.
 */
public final class LevelTick implements Runnable {

  public final CacheCard.LevelTask task;

  public final int[] levels;

  public LevelTick(CacheCard.LevelTask task, int[] levels) {
    this.task = task;
    this.levels = levels;
  }

  @Override
  public final void run() {
    CacheCard.LevelTask t = task;
    int[] l = levels;
    Objects.requireNonNull(t);
    if (l[0] > 10000) {
      t.cancel();
    } else {
      t.outer.applyLevel(l[0]);
    }
  }
}
