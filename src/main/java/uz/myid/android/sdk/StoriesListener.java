/*
 * Callback that receives the DetailedStoriesFragment when stories are shown.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.stories.DetailedStoriesFragment;

public interface StoriesListener {
    void onStoriesShown(DetailedStoriesFragment detailedStoriesFragment);
}
