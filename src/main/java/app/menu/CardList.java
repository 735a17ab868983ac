/*
 * Menu items plus the selected index, which starts at 0.
 */
package app.menu;

import java.util.ArrayList;

public class CardList {

  public final ArrayList<MenuItem> items = new ArrayList<>();

  public int selectedIndex;
}
