/*
 * Single-method contract that takes a DetailStoriesFromNotificationActivity for injection.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.stories.fromnotification.DetailStoriesFromNotificationActivity;

public interface StoriesNotificationInjector {
    void inject(DetailStoriesFromNotificationActivity detailStoriesFromNotificationActivity);
}
