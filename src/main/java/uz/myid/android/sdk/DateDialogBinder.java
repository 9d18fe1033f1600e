package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.tickets.dialog.SelectDateDialog;

public abstract class DateDialogBinder implements ActivityInjector2 {
    /**
     * Only assigns the localization manager to localeConfiguration; no date is touched.
     */
    public static void setSelectedDate(SelectDateDialog selectDateDialog, LocalizationManager localizationManager) {
        selectDateDialog.localeConfiguration = localizationManager;
    }
}
