/*
 * Contract for an input component that takes key events, selected positions, a listener, a content
 * list and six boolean option flags.
 */
package uz.myid.android.sdk;

import android.view.KeyEvent;

import java.util.List;

public interface InputCallback {

    void onKeyEvent(KeyEvent event);

    void onSelect(int position);

    void setListener(InputListener listener);

    void setOptions(boolean readBarcodes, boolean predictive, boolean userActivated, boolean eventsInput, boolean executionAs, boolean pinPadInput);

    void submitList(List content);

}
