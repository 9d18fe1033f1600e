/*
 * Holds one static method whose body is empty.
 */
package uz.myid.android.sdk;

public abstract class NoOp {
    public static void noOp() {
    }
}
