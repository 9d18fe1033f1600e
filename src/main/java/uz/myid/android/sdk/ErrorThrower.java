/*
 * Always throws an IllegalStateException whose message joins the context, the depth and the
 * object's string form.
 */
package uz.myid.android.sdk;

public final class ErrorThrower {

    public static void fail(String context, int nestedDepth, Object typeObj) {
        throw new IllegalStateException(new StringBuilder(context).append(nestedDepth).append(typeObj).toString());
    }
}
