package uz.myid.android.sdk;

import uz.click.evo.ui.web.WebPartActivity;

/**
 * The activity component injects WebPartActivity through this entry point (Hilt_WebPartActivity).
 */
public interface WebPartCallback {
    public void injectWebPartActivity(WebPartActivity activity);
}
