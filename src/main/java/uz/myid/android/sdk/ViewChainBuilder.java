/*
 * Builder contract: withView returns a builder for chaining, and build yields a MarkerInterface2.
 */
package uz.myid.android.sdk;

import android.view.View;

public interface ViewChainBuilder {
    ViewChainBuilder withView(View view);

    MarkerInterface2 build();
}
