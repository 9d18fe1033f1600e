/*
 * A single callback that receives a StoriesLoadMoreFragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.stories.StoriesLoadMoreFragment;

public interface StoriesLoadMoreListener {
    void onLoadMore(StoriesLoadMoreFragment storiesLoadMoreFragment);
}
