/*
 * Base for named, typed document entries that each keep their parent, so entries form a chain up
 * to a root.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.net.Uri;

public abstract class DocumentNode {
    public final DocumentNode parent;

    public abstract String getName();

    public abstract String getType();

    public DocumentNode(DocumentNode documentFile) {
        this.parent = documentFile;
    }

    public static DocumentNode fromUri(Context context, Uri uri) {
        // A null parent makes the returned node a root.
        return new ContentUriFile(null, context, uri);
    }
}
