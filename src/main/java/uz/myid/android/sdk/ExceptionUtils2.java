/*
 * Builds an error message from a prefix and a suffix, then throws it.
 */
package uz.myid.android.sdk;

public final class ExceptionUtils2 {

    /**
     * Never returns normally: it always throws a RuntimeException whose message is prefix followed
     * by the string form of suffix, with genericException as its cause.
     */
    public static void fail(final String prefix,final Object suffix,final Throwable genericException){
        final String detail=new StringBuilder(prefix).append(suffix).toString();
        throw new RuntimeException(detail,genericException);
    }


}
