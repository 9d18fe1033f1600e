package uz.myid.android.sdk;

import uz.click.evo.ui.web.actions.WebPartSupportOptionsFragment;

public interface WebPartSupportListener {
    /**
     * Receives the fragment on which the support option was chosen.
     */
    void onSupportOptionsSelected(WebPartSupportOptionsFragment webPartSupportOptionsFragment);
}
