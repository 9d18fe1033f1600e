/*
 * Receives a SimpleStoriesFragment on which to show stories.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.stories.fromnotification.SimpleStoriesFragment;

public interface SimpleStoriesView {
    void showStories(SimpleStoriesFragment simpleStoriesFragment);
}
