/*
 * Contract for a key-input component: it takes a mode, a list of items, six control flags and a
 * KeyCallback, and receives raw KeyEvents.
 */
package uz.myid.android.sdk;

import android.view.KeyEvent;

import java.util.List;

public interface PayKeyListener {
    void setMode(int mode);

    void setItems(List items);

    void setControlFlags(
        boolean back,
        boolean erase,
        boolean location,
        boolean hide,
        boolean clear,
        boolean eraseTwo
    );

    void setCallback(KeyCallback callback);

    void onKeyEvent(KeyEvent event);
}
