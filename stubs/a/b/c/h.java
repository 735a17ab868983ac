// Stand-in for the support library's base activity that SplashActivity and WebActivity extend;
// no reachable registry serves that library. It is a plain android.app.Activity and nothing more.
package a.b.c;

import android.app.Activity;

public class h extends Activity {
}
