/*
 * Callback that shows the user agreement for a given activity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.settings.about.UserAgreementActivity;

public interface UserAgreementListener {
    void showUserAgreement(UserAgreementActivity activity);
}
