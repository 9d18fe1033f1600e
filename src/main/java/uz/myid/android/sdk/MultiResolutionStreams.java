/*
 * Static helper that builds a camera2 MultiResolutionStreamInfo from a width, a height and a
 * physical camera id.
 */
package uz.myid.android.sdk;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

public abstract class MultiResolutionStreams {
    public static MultiResolutionStreamInfo createStreamInfo(int width, int height, String id) {
        return new MultiResolutionStreamInfo(width, height, id);
    }
}
