/*
 * Callbacks to create, prepare and inflate a menu and to handle a selected item.
 */
package uz.myid.android.sdk;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuCallbacks {

    void onCreateMenu(Menu menu);
    void onPrepareMenu(Menu menu);
    boolean onMenuItemSelected(MenuItem menuItem);
    void inflateMenu(Menu menu, MenuInflater inflater);
}
