/*
 * Abstract callback with a start notification and an untyped value delivery.
 */
package uz.myid.android.sdk;

public abstract class ResultCallback4 {
    public abstract void onStarted();

    public abstract void onValue(Object value);
}
