/*
 * Declares one inject method taking a DetailStoriesActivity; implementers supply its behaviour.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.stories.DetailStoriesActivity;

public interface DetailStoriesInjector {
  void inject(DetailStoriesActivity activity);
}
