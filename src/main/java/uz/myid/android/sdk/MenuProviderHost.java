/*
 * Lets menu callbacks be registered with a host and removed again.
 */
package uz.myid.android.sdk;

public interface MenuProviderHost {
    void addMenuProvider(MenuCallbacks menuCallbacks);

    void removeMenuProvider(MenuCallbacks menuCallbacks);
}
