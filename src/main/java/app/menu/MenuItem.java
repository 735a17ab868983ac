/*
 * Pairs a metric and its dashboard card with a menu icon, a label and the icon values for the
 * passive and active states.
 */
package app.menu;

import android.widget.ImageView;
import android.widget.TextView;

import app.dashboard.DashboardCard;
import app.data.SystemState;
import app.metrics.Metric;
import com.dallaza.cleaninglab.R;

public class MenuItem {

  /**
   * Both colours are read when the class loads, so SystemState.resources must be set first or
   * class initialization fails.
   */
  public static final int activeColor =
    SystemState.resources.getColor(R.color.menu_active);

  public static final int passiveColor =
    SystemState.resources.getColor(R.color.menu_passive);

  public final Metric state;

  public final DashboardCard card;

  public final ImageView icon;

  public final TextView label;

  public final int passiveIcon;

  public final int activeIcon;

  public MenuItem(
    Metric state,
    DashboardCard card,
    ImageView icon,
    TextView label,
    int passiveIcon,
    int activeIcon) {
    this.state = state;
    this.card = card;
    this.icon = icon;
    this.label = label;
    this.passiveIcon = passiveIcon;
    this.activeIcon = activeIcon;
  }
}
