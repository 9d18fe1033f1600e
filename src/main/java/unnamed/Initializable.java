/*
 * Contract for Android components that report readiness and activity and initialize from a
 * Context.
 */
package unnamed;

import android.content.Context;

public interface Initializable {

    boolean isReady();

    boolean isActive();

    void initialize(Context context);

}
