package uz.myid.android.sdk;

import uz.click.evo.ui.services.ServiceContainerOfflineComposeFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a ServiceContainerOfflineComposeFragment.
 */
public interface ServiceContainerOfflineComposeComponent {
    void inject(ServiceContainerOfflineComposeFragment serviceContainerOfflineComposeFragment);
}
