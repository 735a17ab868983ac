/*
 * Fills the RAM card with the used percentage and the free and total memory, and runs two
 * background animations while the card is active. bindState reads a RamMetric. formatMemory
 * divides by 1024 and renders two decimals by slicing an integer string. start() and stop() show
 * and hide both background images together with their animations.
 */
package app.dashboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.metrics.Metric;
import app.metrics.RamMetric;
import com.dallaza.cleaninglab.MainActivity;
import com.dallaza.cleaninglab.R;

// Карточка оценки и оптимизации памяти.
public class RamBoostCard extends DashboardCard {

  // Множитель для двух знаков после запятой.
  public static final int SCALE = (int) Math.pow(10, 2);

  public final TextView percentText = findView(R.id.tvRamPercentage);

  public final TextView infoText = findView(R.id.tvRamInfo);

  public final ImageView bgFirstImage = findView(R.id.ivBgFirst);

  public final ImageView bgSecondImage = findView(R.id.ivBgSecond);

  /**
   * Animations are loaded in field initializers, which run after the base constructor has set
   * activity.
   */
  public final Animation flyFirst =
      AnimationUtils.loadAnimation(activity, R.anim.rocket_fly_first);

  public final Animation flySecond =
      AnimationUtils.loadAnimation(activity, R.anim.rocket_fly_second);

  public RamBoostCard(MainActivity activity) {
    super(
      activity,
      activity.findViewById(R.id.cvFragment2),
      activity.findViewById(R.id.tvBoost),
      R.string.main_boosted_message,
      300
    );
  }

  // Обработчик карточки ОЗУ.
  @Override
  public void bindState(Metric metric) {
    if (metric instanceof RamMetric) {
      RamMetric ramMetric = (RamMetric) metric;
      int freeRam = ramMetric.freeRam;
      int totalRam = ramMetric.totalRam;
      String freeText = formatMemory(freeRam);
      String totalText = formatMemory(totalRam);
      // The used share is a truncated integer percent: 8000 total and 3000 free gives 62%. A
      // totalRam of 0 throws ArithmeticException.
      String usedPercent = (totalRam - freeRam) * 100 / totalRam + "%";
      percentText.setText(activity.getString(R.string.main_ram, usedPercent));
      infoText.setText(activity.getString(R.string.main_ram_info, freeText, totalText));
    }
  }

  // Остановить анимацию в карточке и скрыть фон.
  @Override
  public void stop() {
    bgFirstImage.clearAnimation();
    bgSecondImage.clearAnimation();
    bgFirstImage.setVisibility(View.GONE);
    bgSecondImage.setVisibility(View.GONE);
  }

  // Запустить анимацию.
  @Override
  public void start() {
    bgFirstImage.startAnimation(flyFirst);
    bgSecondImage.startAnimation(flySecond);
    bgFirstImage.setVisibility(View.VISIBLE);
    bgSecondImage.setVisibility(View.VISIBLE);
  }

  // Делит значение памяти на 1024 и форматирует с двумя знаками после запятой.
  public final String formatMemory(int mem) {
    // Rounds the scaled value: 1536 gives 150, and 5 gives 0 because 0.49 rounds down.
    String memoryStr = String.valueOf(Math.round(((float) mem / 1024) * SCALE));
    // Padding to at least three digits keeps a whole part of at least "0", so 0 renders as "0.00".
    while (memoryStr.length() <= 2) {
      memoryStr = "0" + memoryStr;
    }
    String wholeStr = memoryStr.substring(0, memoryStr.length() - 2);
    String fractionStr = memoryStr.substring(memoryStr.length() - 2);
    return wholeStr.concat(".").concat(fractionStr);
  }
}
