package uz.myid.android.sdk;

import uz.click.evo.ui.settings.monitoring.MonitoringActivity;

/**
 * The activity component injects MonitoringActivity through this entry point.
 */
public interface MonitoringActivityComponent {
    void injectMonitoringActivity(MonitoringActivity activity);
}
