package uz.myid.android.sdk;

import uz.click.evo.ui.indoor.bigcashback.BigcashbackIndoorFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a BigcashbackIndoorFragment.
 */
public interface BigcashbackIndoorFragmentComponent {
    void injectBigcashbackIndoorFragment(BigcashbackIndoorFragment bigcashbackIndoorFragment);
}
