package app;

import app.data.SystemState;
import com.dallaza.cleaninglab.SplashActivity;

/**
 * Runs on the UI thread once attribution is ready or the splash times out, and opens the next
 * screen: the campaign's address for a non-organic install that has one, the scan otherwise.
 */
public final class SplashUrlTask implements Runnable {

  public final SplashActivity activity;

  public SplashUrlTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    boolean openBrowser = !SystemState.firstRun && !SystemState.lastUpdate.isEmpty();
    if (openBrowser) {
      // WebActivity opens lastValue.
      SystemState.lastValue = SystemState.lastUpdate;
    }
    SplashActivity.launchNext(activity, openBrowser);
  }
}
