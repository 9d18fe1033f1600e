/*
 * Declares a single hook that attaches an implementation to a ComposeActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.compose.ComposeActivity;

public interface ComposeScreenHost {
    void attachTo(ComposeActivity composeActivity);
}
