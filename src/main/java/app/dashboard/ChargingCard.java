/*
 * Fills the charging card from a BatteryMetric. The remaining time is derived from the battery
 * level and shown as zero-padded hours and minutes. The level also sets the progress value and
 * picks one of three progress drawables.
 */
package app.dashboard;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.metrics.BatteryMetric;
import app.metrics.Metric;
import com.dallaza.cleaninglab.MainActivity;
import com.dallaza.cleaninglab.R;

public class ChargingCard extends DashboardCard {

  public final TextView hoursText = findView(R.id.tvChargingHours);

  public final TextView minutesText = findView(R.id.tvChargingMinutes);

  public final TextView percentText = findView(R.id.tvChargingPercentage);

  public final ProgressBar progressBar = findView(R.id.pbCharging);

  public ChargingCard(MainActivity activity) {
    super(
      activity,
      activity.findViewById(R.id.cvFragment3),
      activity.findViewById(R.id.tvOptimize),
      R.string.main_optimized_message,
      200);
  }

  @Override
  public void bindState(Metric metric) {
    if (metric instanceof BatteryMetric) {
      BatteryMetric batteryMetric =
        (BatteryMetric) metric;
      int batteryLevel =
        batteryMetric.batteryLevel;
      // Estimated minutes scale the full-battery minutes by the level: 600 minutes at 45% gives
      // 270, shown as hours "04" and minutes "30".
      int minutesTotal =
        batteryMetric
          .fullBatteryMinutes
          * batteryLevel
          / 100;
      int hours = minutesTotal / 60;
      int minutes = minutesTotal - hours * 60;
      String percentage = batteryLevel + "%";
      String minutesText =
        (minutes < 10 ? "0" : "") + minutes;
      String hoursText =
        (hours >= 10 ? "" : "0") + hours;
      int progressId;
      // Levels of 70 and above use the high drawable, 40 to 69 the medium one, and anything lower
      // the low one.
      if (batteryLevel >= 70) {
        progressId = R.drawable.prg_charge_high;
      } else if (batteryLevel >= 40) {
        progressId = R.drawable.prg_charge_medium;
      } else {
        progressId = R.drawable.prg_charge_low;
      }
      // The local strings share the field names, so the fields are reached through this.
      this.hoursText.setText(hoursText);
      this.minutesText.setText(minutesText);
      this.percentText.setText(percentage);
      progressBar.setProgress(batteryLevel);
      progressBar.setProgressDrawable(activity.getResources().getDrawable(progressId, null));
    }
  }
}
