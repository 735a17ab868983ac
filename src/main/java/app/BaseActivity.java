package app;

import android.app.Activity;

/**
 * Base of the scan and dashboard screens. backHandler does what Back does by default.
 */
public class BaseActivity extends Activity {

  public final BackHandler backHandler = new BackHandler();

  public final class BackHandler {

    // Finishes the activity, as Back does by default.
    public void handle() {
      finish();
    }
  }
}
