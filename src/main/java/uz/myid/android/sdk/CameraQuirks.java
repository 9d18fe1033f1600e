/*
 * Builds the list of capture quirks to apply by asking a QuirkRegistry about one quirk type at a
 * time. Each check passes the quirk's class together with the result of that class's static
 * load(), and a new instance is added only when shouldApply returns true. The list is built again
 * on each call and is never null; it is empty when no check passes.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the capture quirks enabled by a quirk registry.
 */
public abstract class CameraQuirks {

    /**
     * Retrieves the quirks that should be applied.
     */
    @NonNull
    public static List collectQuirks(@NonNull QuirkRegistry cameraQuirk) {
        List allQuirks = new ArrayList<>();

        // Checks run in a fixed order, so the result lists the quirks in the order they are tested
        // here, rotation option first and incorrect JPEG metadata last.
        if (cameraQuirk.shouldApply(ImageCaptureRotationOptionQuirk.class,
                ImageCaptureRotationOptionQuirk.load())) {
            allQuirks.add(new ImageCaptureRotationOptionQuirk());
        }
        if (cameraQuirk.shouldApply(SurfaceOrderQuirk.class, SurfaceOrderQuirk.load())) {
            allQuirks.add(new SurfaceOrderQuirk());
        }
        if (cameraQuirk.shouldApply(CaptureFailedRetryQuirk.class,
                CaptureFailedRetryQuirk.load())) {
            allQuirks.add(new CaptureFailedRetryQuirk());
        }
        if (cameraQuirk.shouldApply(LowMemoryQuirk.class, LowMemoryQuirk.load())) {
            allQuirks.add(new LowMemoryQuirk());
        }
        if (cameraQuirk.shouldApply(LargeJpegImageQuirk.class,
                LargeJpegImageQuirk.load())) {
            allQuirks.add(new LargeJpegImageQuirk());
        }
        if (cameraQuirk.shouldApply(IncorrectJpegMetadataQuirk.class,
                IncorrectJpegMetadataQuirk.load())) {
            allQuirks.add(new IncorrectJpegMetadataQuirk());
        }
        return allQuirks;
    }
}
