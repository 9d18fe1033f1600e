/*
 * A builder contract: supply the host Activity first, then call build to get the SDK component.
 */
package uz.myid.android.sdk;

import android.app.Activity;

public interface SdkBuilder {

        SdkBuilder withActivity(Activity activity);

        /**
         * Build sdk instance
         */
        SdkComponent build();
}
