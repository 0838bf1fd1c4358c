/*
 * Base for screens with a drawer. It keeps the id of the checked drawer item, which is set through
 * setCheckedNavItem, and leaves closing the drawer, handling a chosen item and reacting to opening
 * to the subclass.
 */
package com.renlara.instafit;

import android.view.View;

import unnamed.BaseActivity;

/** An activity with a navigation drawer, whose items the subclass handles. */
public abstract class DrawerActivity extends BaseActivity {
    /** The drawer item shown as checked. */
    int checkedNavItem;

    public void setCheckedNavItem(int itemId) {
        // This only records the id. Nothing here updates the drawer's own views.
        checkedNavItem = itemId;
    }

    /** Closes the drawer if it is open, and says whether it was. */
    protected abstract boolean F0();

    /** A drawer item was chosen. */
    protected abstract void G0(int itemId);

    public abstract void onDrawerOpened(View drawerView);
}
