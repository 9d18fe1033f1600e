/*
 * Strips wrapper exceptions off a throwable to reach the cause beneath them.
 */
package uz.myid.android.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.ExecutionException;

public final class ExceptionUnwrapper implements ExceptionTransformer {
    public static final ExceptionTransformer instance = new ExceptionUnwrapper();
    /**
     * Loaded by name so that, when the class cannot be found, the field is null and
     * isCompletionException returns false instead of failing.
     */
    public static final Class completionExceptionClass = loadCompletionExceptionClass();

    public static Class loadCompletionExceptionClass() {
        try {
            return Class.forName("java.util.concurrent.CompletionException");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static boolean isCompletionException(Throwable throwable) {
        Class clazz = completionExceptionClass;
        return clazz != null && clazz.isInstance(throwable);
    }

    @Override
    public Throwable transform(Throwable throwable) {
        // Recurses while the throwable is one of the four wrapper types and has a cause; e.g. an
        // ExecutionException around an InvocationTargetException around an IOException yields the
        // IOException, while a wrapper with no cause is returned as is.
        return ((throwable.getCause() == null || !((throwable instanceof ExecutionException) || isCompletionException(throwable) || (throwable instanceof InvocationTargetException) || (throwable instanceof UndeclaredThrowableException))) ? throwable : transform(throwable.getCause()));
    }
}
