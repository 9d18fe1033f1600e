package uz.myid.android.sdk;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OutputSizesCorrector {
    /**
     * May be null; addExtraSizes then adds no extra sizes.
     */
    public final ExtraSupportedOutputSizeQuirk quirk = (ExtraSupportedOutputSizeQuirk) DeviceQuirkRegistry.get(ExtraSupportedOutputSizeQuirk.class);
    public final String cameraId;
    public final ExcludedSizeList excluder;

    public OutputSizesCorrector(String cameraId) {
        this.cameraId = cameraId;
        this.excluder = new ExcludedSizeList(cameraId);
    }

    /**
     * Corrects the array of supported output sizes by adding extra sizes from quirks and
     * removing problematic ones based on the provided image format.
     * <p>
     * This method first adds any additional supported sizes defined in quirks, then
     * excludes any sizes identified as problematic for the given image format.
     *
     * @param originalSizes      The array of standard supported output sizes.
     * @param imageFormatForQuirk The image format, used to retrieve format-specific quirks.
     * @return A corrected array of output sizes.
     */
    public Size[] correctSizes(Size[] originalSizes, int imageFormatForQuirk) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
        // reject addAll and removeAll.
        List<Size> targetSizesList = new ArrayList(Arrays.asList(originalSizes));
        // Extras are added before exclusions, so an excluded size is removed even when a quirk
        // adds it.
        addExtraSizes(targetSizesList, imageFormatForQuirk);
        removeProblematicSizes(targetSizesList, imageFormatForQuirk);
        // An empty result is only logged; it is still returned as a zero-length array.
        if (targetSizesList.isEmpty()) {
            Logger2.warn("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.");
        }
        return (Size[]) targetSizesList.toArray(new Size[0]);
    }


    public final void addExtraSizes(List<Size> targetSizesList, int imageFormatForQuirk) {
        if (this.quirk != null) {
            Size[] extraSupportedSizes = this.quirk.getExtraSupportedResolutions(imageFormatForQuirk);
            if (extraSupportedSizes.length > 0) {
                // Sizes already present are not filtered out, so a size can appear twice.
                targetSizesList.addAll(Arrays.asList(extraSupportedSizes));
            }
        }
    }

    public final void removeProblematicSizes(List<Size> targetSizesList, int imageFormatForQuirk) {
        List<Size> excludedSizes = this.excluder.get(imageFormatForQuirk);
        if (!excludedSizes.isEmpty()) {
            // removeAll drops every occurrence, including duplicates added from quirks.
            targetSizesList.removeAll(excludedSizes);
        }
    }
}
