/*
 * Lets a caller obtain either an Intent that launches an activity or a View built directly from a
 * Context.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface ActivityViewProvider {
    Intent createIntent(Activity activity);

    View createView(Context context);
}
