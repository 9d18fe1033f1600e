package uz.myid.android.sdk;

import uz.click.evo.ui.clickboom.ClickRadarIndoorsFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a ClickRadarIndoorsFragment.
 */
public interface ClickRadarIndoorsFragmentComponent {
    void injectFragment(ClickRadarIndoorsFragment clickRadarIndoorsFragment);
}
