/*
 * Injects a monitoring card dependency by writing it straight into the dialog's field, replacing
 * whatever value was there.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardDialog;

public abstract class MonitoringCardDialogBinder implements DialogInjector {
    public static void injectDependency(MonitoringCardDialog dialog, MonitoringCardDependency dependency) {
        dialog.dependency = dependency;
    }
}
