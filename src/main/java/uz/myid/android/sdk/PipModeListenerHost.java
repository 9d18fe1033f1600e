/*
 * Lets callers register and unregister a ValueConsumer that is told of picture-in-picture mode
 * changes.
 */
package uz.myid.android.sdk;

public interface PipModeListenerHost {
    void addOnPictureInPictureModeChangedListener(ValueConsumer valueConsumer);

    void removeOnPictureInPictureModeChangedListener(ValueConsumer valueConsumer);
}
