/*
 * Marker interface that adds no members to ChannelHandle.
 */
package uz.myid.android.sdk;

public interface ScreenHost extends ChannelHandle {
}
