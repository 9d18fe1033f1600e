package uz.myid.android.sdk;

import uz.click.evo.ui.services.ServiceContainerComposeFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a ServiceContainerComposeFragment.
 */
public interface ServiceContainerComposeComponent {
    void inject(ServiceContainerComposeFragment serviceContainerComposeFragment);
}
