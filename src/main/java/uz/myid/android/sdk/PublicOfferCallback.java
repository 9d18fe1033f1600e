/*
 * Callback with one method that is handed a PublicOfferActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.settings.about.PublicOfferActivity;

public interface PublicOfferCallback {
   void onPublicOfferShown(PublicOfferActivity activity);
}
