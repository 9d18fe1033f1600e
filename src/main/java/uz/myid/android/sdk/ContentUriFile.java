/*
 * Wraps a content Uri as a DocumentFile under a parent, answering name and type queries through
 * DocumentsContractHelper with the stored context.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.net.Uri;

public class ContentUriFile extends DocumentFile {
    public Context context;
    public Uri uri;

    public ContentUriFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public String getName() {
        // Nothing is cached, so each call performs a fresh lookup against the Uri.
        return DocumentsContractHelper.getName(this.context, this.uri);
    }

    @Override
    public String getType() {
        return DocumentsContractHelper.getType(this.context, this.uri);
    }
}
