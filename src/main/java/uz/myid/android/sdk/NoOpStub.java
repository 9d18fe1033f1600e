/*
 * Holds a single static method whose body is empty.
 */
package uz.myid.android.sdk;

public abstract class NoOpStub {
    public static void doNothing() {
    }
}
