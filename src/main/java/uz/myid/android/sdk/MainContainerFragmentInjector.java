package uz.myid.android.sdk;

import uz.click.evo.ui.main.MainContainerFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a MainContainerFragment.
 */
public interface MainContainerFragmentInjector {
    void injectMainContainerFragment(MainContainerFragment mainContainerFragment);
}
