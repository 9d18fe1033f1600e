/*
 * Source of frames that exposes the frame, its format and timestamp, and a settable listener.
 */
package uz.myid.android.sdk;

public interface FrameProvider {
    public MapWrapper getFrame();
    public void setListener(ImageMetadata.Builder listener);
    public int getFormat();
    public long getTimestamp();
}
