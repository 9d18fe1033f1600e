/*
 * Builds the default font resolver from a context-backed font loader and a value derived from the
 * context, with the remaining constructor arguments passed as null.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class TypefaceLoaderFactory {
    public static final FontFamily2.Resolver createDefaultLoader(Context context) {
        return new FontResolver(new ContextFontLoader(context), ContextDisplayFactory.createFromContext(context), null, null, null, 28, null);
    }
}
