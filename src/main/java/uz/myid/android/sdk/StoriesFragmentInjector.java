/*
 * Single-method contract that takes a DetailedPromoStoriesFragment for injection.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.stories.DetailedPromoStoriesFragment;

public interface StoriesFragmentInjector {
    void injectFragment(DetailedPromoStoriesFragment detailedPromoStoriesFragment);
}
