package uz.myid.android.sdk;

import uz.click.evo.ui.main.MainComposeFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a MainComposeFragment.
 */
public interface MainComposeFragmentInjector {
    void injectMainComposeFragment(MainComposeFragment mainComposeFragment);
}
