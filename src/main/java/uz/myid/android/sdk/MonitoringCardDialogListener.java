package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.cardinfo.monitoring.MonitoringCardDialog;

/**
 * A callback that receives the MonitoringCardDialog it is notified about.
 */
public interface MonitoringCardDialogListener {
    public void onMonitoringCardDialog(MonitoringCardDialog dialog);
}
