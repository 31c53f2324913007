/*
 * A Menu that adds no members; MenuCallback receives it.
 */
package menu;

import android.view.Menu;

public interface MenuModel extends Menu {}
