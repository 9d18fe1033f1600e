/*
 * Holds one Android Context, set at construction and returned unchanged by getContext.
 */
package uz.myid.android.sdk;

import android.content.Context;

public final class ContextHolder3
{

    public final Context context;

    public ContextHolder3(Context context)
    {
        this.context = context;
    }

    public Context getContext()
    {
        return this.context;
    }
}
