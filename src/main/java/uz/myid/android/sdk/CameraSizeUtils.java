/*
 * Chooses and orders camera output sizes for one use case, using the camera's sensor orientation
 * and lens facing plus an optional preferred aspect ratio. filterSupportedSizes sorts the
 * supported sizes and clips them to an area window between a floor and a cap. It then groups them
 * by aspect ratio, orders the groups by closeness to a target ratio, and orders each group by
 * distance to a requested or fallback size. The target ratio is either the configured aspect ratio
 * or the requested resolution, rotated into sensor orientation and snapped to a ratio present
 * among the sizes.
 */
package uz.myid.android.sdk;

import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CameraSizeUtils {
    public final Rational mAspectRatio;
    public final boolean mIsSurfaceAspectRatioLargerThanOne;
    public final int mLensFacing;
    public final int mSensorOrientation;

    public CameraSizeUtils(DatabaseHandle cameraInfo, Rational aspectRatio) {
        this.mSensorOrientation = cameraInfo.getSensorOrientation();
        this.mLensFacing = cameraInfo.getLensFacing();
        this.mAspectRatio = aspectRatio;
        // A null ratio counts as landscape. Otherwise numerator at least denominator does, so 16/9
        // and 1/1 give true and 9/16 gives false. The flag feeds rationalOf when an explicit
        // aspect ratio is configured.
        this.mIsSurfaceAspectRatioLargerThanOne = aspectRatio == null || aspectRatio.getNumerator() >= aspectRatio.getDenominator();
    }

    /**
     * Swaps width and height when the rotation relative to the sensor is a quarter turn, so
     * 1920x1080 becomes 1080x1920. A null size comes back as null.
     */
    public static Size rotateSizeIfNeeded(Size size, int targetRotation, int lensFacing, int sensorOrientation) {
        return (size == null || !isRotated(targetRotation, lensFacing, sensorOrientation)) ? size : new Size(size.getHeight(), size.getWidth());
    }

    /**
     * Returns the first candidate that AspectRatioUtil.matches accepts, so list order settles
     * ties. If none matches, the resolution's own width/height ratio is returned, and a null
     * resolution yields null.
     */
    public static Rational findClosestAspectRatio(Size resolution, List<Rational> candidates) {
        if (resolution == null) {
            return null;
        }
        Iterator<Rational> it = SizeListUtils.ensureList(candidates).iterator();
        while (it.hasNext()) {
            Rational ratio = it.next();
            if (AspectRatioUtil.matches(resolution, ratio)) {
                return ratio;
            }
        }
        return new Rational(resolution.getWidth(), resolution.getHeight());
    }

    public static boolean isRotated(int surfaceRotation, int lensFacing, int sensorOrientation) {
        // The surface rotation is converted to degrees and combined with the sensor orientation.
        // Only a result of 90 or 270 degrees counts as rotated; 0 and 180 keep the size as is.
        int rotationDegrees = RotationUtils.getRelativeRotation(RotationUtils.toDegrees(surfaceRotation), sensorOrientation, 1 == lensFacing);
        return rotationDegrees == 90 || rotationDegrees == 270;
    }

    /**
     * An explicit aspect ratio wins. Otherwise the rotated requested resolution is snapped to one
     * of the ratios found in sizeList. With neither, null means there is no ratio preference.
     */
    public final Rational getTargetRatio(TargetOptionKeys config, List<Size> sizeList) {
        if (config.hasAspectRatio()) {
            return SizeListUtils.rationalOf(config.getAspectRatio(), this.mIsSurfaceAspectRatioLargerThanOne);
        }
        Size defaultSize = getDefaultSize(config);
        if (defaultSize != null) {
            return findClosestAspectRatio(defaultSize, new ArrayList<>(SizeListUtils.groupByRatio(sizeList).keySet()));
        }
        return null;
    }

    /**
     * The target rotation read from the config decides whether the requested resolution, if any,
     * is swapped into sensor orientation.
     */
    public final Size getDefaultSize(TargetOptionKeys config) {
        int targetRotation = config.getInt(0);
        return rotateSizeIfNeeded(config.getResolution(null), targetRotation, this.mLensFacing, this.mSensorOrientation);
    }

    /**
     * Returns the input unchanged when it is empty, and null when every size falls outside the
     * area window. Otherwise it returns a new list without repeated sizes.
     */
    public List<Size> filterSupportedSizes(List<Size> supportedSizes, CameraOptionKeys cameraConfig) {
        Size fallbackSize;
        if (supportedSizes.isEmpty()) {
            return supportedSizes;
        }
        List<Size> sizes = new ArrayList<>(supportedSizes);
        // The first element after this sort serves as the cap whenever no smaller maximum
        // resolution is configured.
        Collections.sort(sizes, new SizeComparator(true));
        List<Size> supportedSizeList = new ArrayList<>();
        TargetOptionKeys config = (TargetOptionKeys) cameraConfig;
        Size maxSize = config.getMaxResolution(null);
        Size initialMaxSize = sizes.get(0);
        // For example, a configured 4000x3000 with a first sorted size of 1920x1080 gives a cap of
        // 1920x1080, while a configured 1280x720 stays the cap.
        if (maxSize == null || SizeUtil.area(initialMaxSize) < SizeUtil.area(maxSize)) {
            maxSize = initialMaxSize;
        }
        Size specifiedSize = getDefaultSize(config);
        Size minSize = SizeUtil.MIN_SIZE;
        int minArea = SizeUtil.area(minSize);
        // The floor drops to ZERO_SIZE when even the cap is below MIN_SIZE in area. It drops to
        // the requested size when that is below MIN_SIZE, so sizes as small as the request
        // survive.
        if (SizeUtil.area(maxSize) < minArea) {
            minSize = SizeUtil.ZERO_SIZE;
        } else if (specifiedSize != null && SizeUtil.area(specifiedSize) < minArea) {
            minSize = specifiedSize;
        }
        for (Size size : sizes) {
            // Both bounds are inclusive and compare area only, so 1080x1920 and 1920x1080 are
            // treated alike.
            if (SizeUtil.area(size) <= SizeUtil.area(maxSize) && SizeUtil.area(size) >= SizeUtil.area(minSize) && !supportedSizeList.contains(size)) {
                supportedSizeList.add(size);
            }
        }
        if (supportedSizeList.isEmpty()) {
            CameraLogger.log("All supported output sizes are filtered out according to current resolution selection settings. \nminSize = ", minSize, "\nmaxSize = ", maxSize, "\ninitial size list: ", sizes);
            return null;
        }
        // Without an explicit ratio, this snaps only to a ratio present among the sizes that
        // survived filtering.
        Rational targetRatio = getTargetRatio(config, supportedSizeList);
        // A requested resolution takes priority over the configured fallback size as the reference
        // point for distance sorting.
        if (specifiedSize != null) {
            fallbackSize = specifiedSize;
        } else {
            fallbackSize = config.getFallbackSize(null);
        }
        List<Size> sortedSupportedSizeList = new ArrayList<>();
        Map<Rational, List<Size>> aspectRatioSizeListMap = new HashMap<>();
        // Without a target ratio the filtered sizes keep their sorted order. They are re-sorted by
        // distance only when a reference size exists.
        if (targetRatio == null) {
            sortedSupportedSizeList.addAll(supportedSizeList);
            if (fallbackSize != null) {
                SizeListUtils.sortByDistance(sortedSupportedSizeList, fallbackSize, true);
                return sortedSupportedSizeList;
            }
        } else {
            // With a target ratio, each ratio group is sorted by distance to the reference size.
            // The groups are then ordered by RatioComparator using the target and surface ratios,
            // and concatenated without repeats.
            aspectRatioSizeListMap = SizeListUtils.groupByRatio(supportedSizeList);
            if (fallbackSize != null) {
                for (Rational ratio : aspectRatioSizeListMap.keySet()) {
                    List<Size> sizes2 = aspectRatioSizeListMap.get(ratio);
                    SizeListUtils.sortByDistance(sizes2, fallbackSize, true);
                }
            }
            List<Rational> sortedAspectRatios = new ArrayList<>(aspectRatioSizeListMap.keySet());
            Collections.sort(sortedAspectRatios, new AspectRatioUtil.RatioComparator(targetRatio, this.mAspectRatio));
            for (Rational ratio2 : sortedAspectRatios) {
                for (Size size : aspectRatioSizeListMap.get(ratio2)) {
                    if (!sortedSupportedSizeList.contains(size)) {
                        sortedSupportedSizeList.add(size);
                    }
                }
            }
        }
        return sortedSupportedSizeList;
    }
}
