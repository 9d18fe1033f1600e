package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.schedules.dialog.FilterTicketBottomSheetDialog;

/** Implemented by the fragment component: fills FilterTicketBottomSheetDialog's @Inject fields. */
public interface FilterTicketInjector {
    void injectFilterTicketBottomSheetDialog(FilterTicketBottomSheetDialog dialog);
}
