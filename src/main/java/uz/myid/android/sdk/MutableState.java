package uz.myid.android.sdk;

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
