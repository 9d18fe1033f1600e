/*
 * Wraps a camera preview target that is either a SurfaceHolder or a SurfaceTexture and attaches it
 * to an android.hardware.Camera. Each constructor rejects null and fills only its own field.
 * setPreview uses the holder when one is set and the texture otherwise.
 */
package uz.myid.android.sdk;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraPreview {
    public SurfaceHolder _surfaceHolder;
    public SurfaceTexture _surfaceTexture;
    
    public CameraPreview(SurfaceHolder preview) {
        if (preview == null) {
            unnamed.Requirements.fail("surfaceHolder may not be null");
            throw null;
        }
        _surfaceHolder = preview;
    }
    
    public CameraPreview(SurfaceTexture preview) {
        if (preview == null) {
            unnamed.Requirements.fail("surfaceTexture may not be null");
            throw null;
        }
        _surfaceTexture = preview;
    }
    
    /**
     * setPreviewDisplay and setPreviewTexture can throw IOException, which propagates to the
     * caller.
     */
    public void setPreview(Camera camera) throws IOException {
        SurfaceHolder holder = _surfaceHolder;
        if (holder != null) {
            camera.setPreviewDisplay(holder);
            return;
        }
        camera.setPreviewTexture(_surfaceTexture);
    }
}
