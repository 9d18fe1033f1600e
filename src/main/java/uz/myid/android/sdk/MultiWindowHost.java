/*
 * Registers and unregisters callbacks that receive multi-window mode changes.
 */
package uz.myid.android.sdk;

public interface MultiWindowHost {
    void addOnMultiWindowModeChangedListener(ValueConsumer valueConsumer);

    void removeOnMultiWindowModeChangedListener(ValueConsumer valueConsumer);
}
