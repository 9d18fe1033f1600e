package uz.myid.android.sdk;

import uz.click.evo.ui.web.actions.WebPartSupportOptionsFragment;

/**
 * The fragment component injects WebPartSupportOptionsFragment through this entry point
 * (Hilt_WebPartSupportOptionsFragment).
 */
public interface WebPartSupportListener {
    void injectWebPartSupportOptionsFragment(WebPartSupportOptionsFragment webPartSupportOptionsFragment);
}
