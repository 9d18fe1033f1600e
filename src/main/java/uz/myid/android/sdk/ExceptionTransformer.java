/*
 * Turns one throwable into another; getDefault returns the shared ExceptionUnwrapper instance.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public interface ExceptionTransformer
{

    @NonNull
    static ExceptionTransformer getDefault()
    {
        return ExceptionUnwrapper.instance;
    }
    @NonNull
    Throwable transform(@NonNull Throwable t);
}
