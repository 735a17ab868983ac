package app;

import android.view.View;

import app.dashboard.DashboardCard;
import app.metrics.Metric;
import com.dallaza.cleaninglab.MainActivity;

import java.util.TimerTask;

/**
 * Runs on the UI thread after each optimization step: binds the new value, and after the last step
 * ends the run and shows the card's final message.
 */
public final class CompletionCheckTask implements Runnable {

  public final TimerTask task;

  public final DashboardCard screen;

  public final Metric state;

  public CompletionCheckTask(TimerTask task, DashboardCard screen, Metric state) {
    this.task = task;
    this.screen = screen;
    this.state = state;
  }

  @Override
  public void run() {
    screen.bindState(state);
    if (state.index >= state.steps) {
      task.cancel();
      screen.stop();
      MainActivity activity = screen.activity;
      activity.optimizing = false;
      activity.finalMessage.setText(screen.messageId);
      activity.finalMessageCard.setVisibility(View.VISIBLE);
      activity.finalMessageCard.startAnimation(activity.fadeAnimation);
    }
  }
}
