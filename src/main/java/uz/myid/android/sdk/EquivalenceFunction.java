/*
 * Contract for deciding whether two inputs are equivalent. Its combine method has a default that
 * ignores all inputs and returns null.
 */
package uz.myid.android.sdk;

public interface EquivalenceFunction {
    default Object combine(Object leftInputStream, Object rightInputStream, Object output) {
        return null;
    }

    boolean isEquivalent(Object leftInputStream, Object rightInputStream);
}
