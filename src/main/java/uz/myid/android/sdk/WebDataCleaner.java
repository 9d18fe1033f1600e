/*
 * Clears WebView data for the whole app: all Web Storage content and all cookies.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

public final class WebDataCleaner implements WebDataClearer {

    public final Context context;

    public WebDataCleaner(Context context) {
        this.context = context;
    }

    @Override // uz.myid.android.sdk.WebDataClearer
    public void clearWebStorage() {
        // Deletes the data stored through the Web Storage APIs for every origin, not just one.
        WebStorage.getInstance().deleteAllData();
    }

    @Override // uz.myid.android.sdk.WebDataClearer
    public void clearCookies() {
        // A null callback means no one is told when the removal finishes.
        CookieManager.getInstance().removeAllCookies(null);
        // Flushing writes the cookie store's current state to persistent storage rather than
        // waiting for a later sync.
        CookieManager.getInstance().flush();
    }
}
