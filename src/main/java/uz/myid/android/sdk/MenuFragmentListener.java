/*
 * Callback interface that receives a MenuFragment instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.navigator.menu.MenuFragment;

public interface MenuFragmentListener {
    void onMenuFragment(MenuFragment fragment);
}
