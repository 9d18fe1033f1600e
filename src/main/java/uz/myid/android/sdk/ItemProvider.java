/*
 * Supplies the items for a capture configuration, with defaults for mode, overlay and surface that
 * implementers can override.
 */
package uz.myid.android.sdk;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public interface ItemProvider {
    ItemProvider EMPTY = new ItemProvider() {
        @Override
        public List createItems(CaptureConfig config) {
            // EMPTY returns a new empty list on each call, never a shared instance.
            return new ArrayList();
        }
    };

    List createItems(CaptureConfig config);

    /**
     * The defaults ignore size and config: DEFAULT mode here, and null for both specs below.
     */
    default CaptureMode resolveMode(Size size, CaptureConfig config) {
        return CaptureMode.DEFAULT;
    }

    default SurfaceSpec resolveOverlay(Size size, CaptureConfig config) {
        return null;
    }

    default SurfaceSpec resolveSurface(CaptureMode mode, CaptureConfig config) {
        return null;
    }
}
