/*
 * Callbacks for a menu closing and a submenu opening; onSubMenuOpened returns a boolean.
 */
package menu;

public interface MenuCallback {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuOpened(MenuModel menu);
}
