package uz.myid.android.sdk;

import uz.click.evo.ui.airticket.tickets.dialog.SelectDateDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a SelectDateDialog.
 */
public interface SelectDateDialog_GeneratedInjector {
    void injectSelectDateDialog(SelectDateDialog selectDateDialog);
}
