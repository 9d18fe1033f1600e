/*
 * Reorders output configurations by the container class of their surface, but only when the
 * SurfaceOrderQuirk is registered; otherwise the list is left unchanged.
 */
package uz.myid.android.sdk;

import android.media.MediaCodec;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EncoderOrderSorter {
    /**
     * The quirk lookup runs once at construction rather than on every sort.
     */
    public final boolean hasSurfaceOrderQuirk = QuirkRegistry.get(SurfaceOrderQuirk.class) != null;

    // Preview surfaces come first, media codec surfaces last.
    public final int priorityOf(SurfaceHandle surface) {
        if (surface.getContainerClass() == MediaCodec.class) {
            return 2;
        }
        // Ranks are 0 for the preview use case, 1 for any other container and 2 for MediaCodec.
        return surface.getContainerClass() == PreviewUseCase.class ? 0 : 1;
    }

    public void sortByPriority(List list) {
        if (!this.hasSurfaceOrderQuirk) {
            return;
        }
        EncoderOrderSorter encoderOrderSorter = this;
        // The comparator subtracts ranks in 0..2, so it cannot overflow. Collections.sort is
        // stable, so equal ranks keep their relative order. Every element must be an OutputConfig.
        Collections.sort(list, (Comparator<OutputConfig>) (first, second) ->
                encoderOrderSorter.priorityOf(first.getSurface()) - encoderOrderSorter.priorityOf(second.getSurface()));
    }
}
