/*
 * Callback contract, usable as a Modifier3.Entry, that is told of an update through a Stoppable.
 */
package uz.myid.android.sdk;

public interface ChangeListener extends Modifier3.Entry {
    void onUpdate(Stoppable stoppable);
}
