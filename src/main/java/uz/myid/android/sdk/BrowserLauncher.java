/*
 * Turns a string into a Uri and starts an ACTION_VIEW activity for it on the stored Context; when
 * no activity can handle it, the ActivityNotFoundException is rethrown as an
 * IllegalArgumentException naming the uri, with the original kept as cause.
 */
package uz.myid.android.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A {@code StringListener} that opens a {@code uri} with a view intent.
 */
public final class BrowserLauncher implements StringListener {
    public final Context context;

    public BrowserLauncher(final Context context) {
        this.context = context;
    }

    @Override
    public void accept(final String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (final ActivityNotFoundException ex) {
            throw new IllegalArgumentException("Can't open " + uri + ".", ex);
        }
    }
}
