/*
 * Injection helper that writes a LocaleConfiguration into a SelectDateDialog's public field, so
 * the dialog passed in must be non-null.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.tickets.dialog.SelectDateDialog;

public abstract class DateDialogBinder implements ActivityInjector2 {
    /**
     * Only assigns localeConfiguration; no date is touched.
     */
    public static void setSelectedDate(SelectDateDialog selectDateDialog, LocaleConfiguration localeConfiguration) {
        selectDateDialog.localeConfiguration = localeConfiguration;
    }
}
