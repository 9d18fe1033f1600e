/*
 * Always throws a ViewModelException whose message joins message and arg with no separator;
 * "Missing: " and 5 give "Missing: 5".
 */
package uz.myid.android.sdk;

import app.rive.runtime.kotlin.core.errors.ViewModelException;

public final class ViewModelErrors {
    public static void throwViewModelError(String message, Object arg) throws ViewModelException {
        throw new ViewModelException(message + arg);
    }
}
