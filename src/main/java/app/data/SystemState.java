/*
 * Process-wide static holders for system services and flags. The web URL and campaign start empty,
 * organic starts true and ready starts false until something assigns them.
 */
package app.data;

import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class SystemState {
  public static ActivityManager activityManager;
  public static Resources resources;
  public static PackageManager packageManager;
  public static ActivityManager.MemoryInfo memoryInfo;
  public static String webUrl = "";
  public static boolean organic = true;
  public static String campaign = "";
  public static boolean ready;
}
