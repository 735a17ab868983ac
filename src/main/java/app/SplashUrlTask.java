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
    boolean openBrowser = !SystemState.organic && !SystemState.campaign.isEmpty();
    if (openBrowser) {
      // WebActivity opens webUrl.
      SystemState.webUrl = SystemState.campaign;
    }
    SplashActivity.launchNext(activity, openBrowser);
  }
}
