/*
 * One-method callback through which code receives an AddNewCardActivity instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.personalize.newcard.AddNewCardActivity;

public interface AddNewCardCallback {
    void onAddNewCardActivity(AddNewCardActivity addNewCardActivity);
}
