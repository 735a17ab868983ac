package app;

import android.content.Intent;
import android.view.View;

import app.data.PathGenerator;
import com.dallaza.cleaninglab.MainActivity;
import com.dallaza.cleaninglab.ScanActivity;

import java.util.TimerTask;

/**
 * Runs on the UI thread for each frame of the scan, and ends the scan once the percent reaches 100.
 */
public final class ScanProgressTask implements Runnable {

  public final TimerTask task;

  public final ScanActivity activity;

  public ScanProgressTask(TimerTask task, ScanActivity activity) {
    this.task = task;
    this.activity = activity;
  }

  @Override
  public void run() {
    PathGenerator generator = activity.scanner;
    int percent = generator.percent;
    activity.progressBar.setProgress(percent);
    activity.percentText.setText(percent + "%");
    activity.pathText.setText(generator.basePath);
    // Frames already posted after the last one find scanning false and end nothing again.
    if (percent == 100 && activity.scanning) {
      task.cancel();
      activity.scanning = false;
      activity.completeIcon.setVisibility(View.VISIBLE);
      activity.startActivityForResult(new Intent(activity, MainActivity.class), 0);
    }
  }
}
