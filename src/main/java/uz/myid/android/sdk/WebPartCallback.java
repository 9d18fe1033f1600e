package uz.myid.android.sdk;

import uz.click.evo.ui.web.WebPartActivity;

public interface WebPartCallback {
    public void onWebPartAttached(WebPartActivity activity);
}
