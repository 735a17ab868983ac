/*
 * Runs on the UI thread for each timer tick: it sets the card to the shared level, or cancels the
 * timer task once that level passes 10000.
 */
package app.dashboard;

public final class LevelTick implements Runnable {

  public final CacheCard.LevelTask task;

  public final int[] levels;

  public LevelTick(CacheCard.LevelTask task, int[] levels) {
    this.task = task;
    this.levels = levels;
  }

  @Override
  public final void run() {
    if (levels[0] > 10000) {
      task.cancel();
    } else {
      task.outer.applyLevel(levels[0]);
    }
  }
}
