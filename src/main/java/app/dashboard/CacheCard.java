/*
 * Shows cache figures on a dashboard card and drives a two-part circle whose levels run from 0 to
 * 10000. bindState fills the texts from a CacheMetric and sets the level from its step. start()
 * runs a Timer whose LevelTask raises a shared one-element array every 16 ms and posts LevelTick
 * to the UI thread, which applies the level until it passes 10000.
 */
package app.dashboard;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.metrics.CacheMetric;
import app.metrics.Metric;
import com.dallaza.cleaninglab.MainActivity;
import com.dallaza.cleaninglab.R;

import java.util.Timer;
import java.util.TimerTask;

public class CacheCard extends DashboardCard {

  /**
   * Field initializers run after super() has set activity, so findView can already search the
   * activity here.
   */
  public final TextView applicationsText = findView(R.id.tvApplications);

  public final TextView occupiedText = findView(R.id.tvOccupied);

  public final TextView occupiedDataText = findView(R.id.tvOccupiedData);

  public final ImageView occupiedBottomImage = findView(R.id.ivOccupiedBottom);

  public final Drawable redDrawable;

  public final Drawable orangeDrawable;

  public final Drawable greenDrawable;

  public final Drawable topDrawable;

  public CacheCard(MainActivity activity) {
    super(
        activity,
        activity.findViewById(R.id.cvFragment1),
        activity.findViewById(R.id.tvClearCache),
        R.string.main_cleared_message,
        350);
    Resources resources = activity.getResources();
    redDrawable = resources.getDrawable(R.drawable.cache_circle_bottom_red, null);
    orangeDrawable = resources.getDrawable(R.drawable.cache_circle_bottom_orange, null);
    greenDrawable = resources.getDrawable(R.drawable.cache_circle_bottom_green, null);
    topDrawable = ((ImageView) findView(R.id.ivOccupiedTop)).getDrawable();
  }

  @Override
  public void bindState(Metric metric) {
    if (metric instanceof CacheMetric) {
      CacheMetric cacheMetric = (CacheMetric) metric;
      String applications = String.valueOf(cacheMetric.userAppCount);
      String occupied = String.valueOf(cacheMetric.currentValue);
      applicationsText.setText(activity.getString(R.string.main_applications, applications));
      occupiedText.setText(activity.getString(R.string.main_occupied, occupied));
      occupiedDataText.setText(activity.getString(R.string.main_occupied_data, occupied));
      if (!activity.optimizing) {
        // The integer steps run left to right, so index 2 of 4 steps gives 3*100/5*100 = 6000.
        int percent = (cacheMetric.index + 1) * 100 / (cacheMetric.steps + 1) * 100;
        applyLevel(percent);
      }
    }
  }

  // Уровень от 0 до 10000: цвет нижней части круга и уровни обеих частей.
  public final void applyLevel(int progress) {
    Drawable drawable;
    if (progress >= 6600) {
      drawable = greenDrawable;
    } else {
      drawable = progress >= 3300 ? orangeDrawable : redDrawable;
    }
    occupiedBottomImage.setImageDrawable(drawable);
    // The bottom part takes the complementary level, so progress 6000 gives top 6000, bottom 4000
    // and the orange drawable.
    occupiedBottomImage.getDrawable().setLevel(10000 - progress);
    topDrawable.setLevel(progress);
  }

  static final class LevelTask extends TimerTask {

    final CacheCard outer;

    final int[] levels;

    LevelTask(CacheCard outer, int[] levels) {
      this.outer = outer;
      this.levels = levels;
    }

    @Override
    public void run() {
      // Runs on the Timer thread and only posts the UI change, so the first level shown is the
      // start level plus 25.
      levels[0] += 25;
      outer
        .activity
        .runOnUiThread(new LevelTick(this, levels)
      );
    }
  }

  @Override
  public void start() {
    // The animation resumes from the current top level, and each call creates a new Timer.
    int[] levels = {topDrawable.getLevel()};
    new Timer().schedule(new LevelTask(this, levels), 0L, 16L);
  }
}
