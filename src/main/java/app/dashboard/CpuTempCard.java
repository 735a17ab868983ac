/*
 * Fills the CPU temperature card from a CpuMetric, showing the temperature with one decimal, an
 * icon chosen by the metric's step index, and a description that reads as normal only on the last
 * step.
 */
package app.dashboard;

import android.widget.ImageView;
import android.widget.TextView;

import app.metrics.CpuMetric;
import app.metrics.Metric;
import com.dallaza.cleaninglab.MainActivity;
import com.dallaza.cleaninglab.R;

public class CpuTempCard extends DashboardCard {

  public final int[] tempIcons = {R.drawable.temp1, R.drawable.temp2, R.drawable.temp3, R.drawable.temp4};

  public final TextView temperatureText = findView(R.id.tvCpuTemperature);

  public final ImageView temperatureImage = findView(R.id.ivCpuTemperature);

  public final TextView descriptionText = findView(R.id.tvCpuTemperatureDescription);

  public CpuTempCard(MainActivity activity) {
    super(
        activity,
        activity.findViewById(R.id.cvFragment4),
        activity.findViewById(R.id.tvCoolDown),
        R.string.main_normalized_message,
        800);
  }

  @Override
  public void bindState(Metric metric) {
    if (metric instanceof CpuMetric) {
      CpuMetric cpuMetric = (CpuMetric) metric;
      int temperature = cpuMetric.temperature;
      // The metric holds tenths of a degree, so 423 becomes "42.3".
      String temperatureValue =
          String.valueOf(temperature / 10).concat(".").concat(String.valueOf(temperature % 10));
      int description;
      int index = cpuMetric.index;
      // Every step before the last gets the overheated text.
      boolean finished = index == cpuMetric.steps;
      if (finished) {
        description = R.string.main_cpu_temperature_ok;
      } else {
        description = R.string.main_cpu_overheated;
      }
      // The index selects one of four icons, so it must stay between 0 and 3; any other value
      // throws ArrayIndexOutOfBoundsException.
      int icon = tempIcons[index];
      temperatureText.setText(activity.getString(R.string.main_cpu_temperature_data, temperatureValue));
      temperatureImage.setImageResource(icon);
      descriptionText.setText(description);
    }
  }
}
