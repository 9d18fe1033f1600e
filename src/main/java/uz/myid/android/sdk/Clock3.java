/*
 * Time source contract with a default from DefaultClocks.get; readNow ignores its flag and returns
 * now() unless an implementation overrides it.
 */
package uz.myid.android.sdk;

public interface Clock3 {

    static Clock3 getDefault() {
        return DefaultClocks.get();
    }

    long now();

    long nanoTime();

    default long readNow(boolean flag) {
        return now();
    }

}
