package uz.myid.android.sdk;

import uz.click.evo.ui.settings.notification.NotificationSettingsFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a NotificationSettingsFragment.
 */
public interface NotificationSettingsComponent {
    void injectFragment(NotificationSettingsFragment notificationSettingsFragment);
}
