/*
 * Support check that unconditionally reports true without evaluating any condition.
 */
package uz.myid.android.sdk;

public abstract class SupportCheck2 {
    public static boolean isSupported() {
        return true;
    }
}
