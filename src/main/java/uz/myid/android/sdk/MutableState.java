package uz.myid.android.sdk;

import androidx.compose.runtime.State;

/**
 * An interface that adds the ability to directly set the [Object] value used by [State].
 */

public interface MutableState extends State {
    @Override
    Object getValue();
    /**
     * The only member this interface adds to State.
     */
    void setValue(Object value);
}
