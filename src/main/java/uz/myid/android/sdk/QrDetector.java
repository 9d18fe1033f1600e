/*
 * Locates a QR code in a binary image and samples it into a square grid of modules. detect finds
 * the three finder patterns; processFinderPatternInfo then measures module size from
 * black-white-black runs between them, derives the symbol dimension and version, searches growing
 * windows for an alignment pattern when the version has one, and builds a perspective transform
 * that sampleGrid applies. The image is fixed at construction, and the callback taken from the
 * hints in detect is handed on to both pattern finders.
 */
package uz.myid.android.sdk;

import java.util.Map;

public class QrDetector {
    public final BitMatrix image;
    /**
     * Reset on each detect call; null when no hints are given or they hold no callback.
     */
    public ParseEventSource resultPointCallback;

    public QrDetector(BitMatrix bitMatrix) {
        this.image = bitMatrix;
    }

    /**
     * Averages the module size measured from the first point toward each of the other two.
     */
    public final float calculateModuleSize(ParseListener parseListener, ParseListener parseListener2, ParseListener parseListener3) {
        return (moduleSizeBetween(parseListener, parseListener2) + moduleSizeBetween(parseListener, parseListener3)) / 2.0f;
    }

    public static int calculateDimension(ParseListener parseListener, ParseListener parseListener2, ParseListener parseListener3, float f) throws ApiException3 {
        // Counts modules between finder centres: each distance is divided by the module size and
        // rounded, and the two counts are averaged.
        int round = (MathUtils.round(ParseListener.distance(parseListener, parseListener2) / f) + MathUtils.round(ParseListener.distance(parseListener, parseListener3) / f)) / 2;
        // Adds the 7 modules the distance between the two finder centres does not span.
        int dimension = round + 7;
        // Adjusts the estimate to one more than a multiple of four; a remainder of 3 cannot be corrected.
        int i = dimension & 3;
        // For example round 14 gives 21 (21 & 3 = 1, kept), 13 gives 20 and becomes 21, 15 gives
        // 22 and becomes 21, and 16 gives 23, which throws.
        if (i == 0) {
            return round + 8;
        }
        if (i == 2) {
            return round + 6;
        }
        if (i == 3) {
            throw ApiException3.create();
        }
        return dimension;
    }

    /**
     * Measures the run from (i, i2) toward (i3, i4), then the run from the same start in the
     * mirrored direction, and adds them; 1 is subtracted because the start pixel counts in both.
     */
    public final float sizeOfBlackWhiteBlackRunBothWays(int i, int i2, int i3, int i4) {
        float sizeOfBlackWhiteBlackRun = sizeOfBlackWhiteBlackRun(i, i2, i3, i4);
        // i5 mirrors the target x about the start; if it leaves the image, f shortens the line so
        // it stops at the edge, and the y offset is scaled by the same f.
        int i5 = i - (i3 - i);
        int i6 = 0;
        float f = 1.0f;
        // For example i = 10, i3 = 30 gives i5 = -10, so f = 10 / 20 = 0.5 and i5 = 0.
        if (i5 < 0) {
            f = (float) i / (i - i5);
            i5 = 0;
        } else if (i5 >= this.image.getWidth()) {
            f = (float) ((this.image.getWidth() - 1) - i) / (i5 - i);
            i5 = this.image.getWidth() - 1;
        }
        int i7 = (int) (i2 - ((i4 - i2) * f));
        float f2 = 1.0f;
        // Clipping in y rescales the x end by f2 instead, keeping the mirrored line's direction.
        if (i7 < 0) {
            f2 = (float) i2 / (i2 - i7);
        } else if (i7 >= this.image.getHeight()) {
            f2 = (float) ((this.image.getHeight() - 1) - i2) / (i7 - i2);
            i6 = this.image.getHeight() - 1;
        } else {
            i6 = i7;
        }
        return (sizeOfBlackWhiteBlackRun + sizeOfBlackWhiteBlackRun(i, i2, (int) (i + ((i5 - i) * f2)), i6)) - 1.0f;
    }

    /**
     * Walks a Bresenham line from start to end and returns the distance to where a black, white,
     * black sequence of runs ends, or NaN if none completes.
     */
    public final float sizeOfBlackWhiteBlackRun(int i, int i2, int i3, int i4) {
        // Steep lines are walked along the y axis, so the coordinates are swapped.
        boolean z = Math.abs(i4 - i2) > Math.abs(i3 - i);
        int startX;
        int startY;
        int endX;
        int endY;
        if (z) {
            startX = i2;
            startY = i;
            endX = i4;
            endY = i3;
        } else {
            startX = i;
            startY = i2;
            endX = i3;
            endY = i4;
        }
        int abs = Math.abs(endX - startX);
        int abs2 = Math.abs(endY - startY);
        // The error term starts at minus half the major span, so the minor coordinate steps each
        // time the accumulated minor span crosses zero.
        int i8 = (-abs) / 2;
        int i9 = startX < endX ? 1 : -1;
        int i10 = startY < endY ? 1 : -1;
        int i11 = endX + i9;
        int y = startY;
        int i12 = 0;
        for (int x = startX; x != i11; x += i9) {
            int realX = z ? y : x;
            int realY = z ? x : y;
            // State 0 waits for the first white pixel, 1 for the next black one, and 2 for the
            // white that ends the pattern.
            if ((i12 == 1) == this.image.get(realX, realY)) {
                if (i12 == 2) {
                    return MathUtils.distance(x, y, startX, startY);
                }
                i12++;
            }
            i8 += abs2;
            if (i8 > 0) {
                // The walk stops once y has reached endY and would step past it.
                if (y == endY) {
                    break;
                }
                y += i10;
                i8 -= abs;
            }
        }
        // Reaching the end inside the last black run counts the run as ending there; otherwise NaN
        // means no full pattern was seen.
        if (i12 == 2) {
            return MathUtils.distance(i11, endY, startX, startY);
        }
        return Float.NaN;
    }

    /**
     * Maps module coordinates, with finder centres 3.5 modules in from the edges, onto image
     * points; the fourth point is the alignment pattern, 3 modules further in, or else the corner
     * estimated as topRight minus topLeft plus bottomLeft.
     */
    public static Matrix3x3 createTransform(ParseListener parseListener, ParseListener parseListener2, ParseListener parseListener3, ParseListener parseListener4, int i) {
        // For example i = 21 gives f = 17.5, and f1 = 14.5 when an alignment pattern is present.
        float f = i - 3.5f;
        float x;
        float y;
        float f1;
        if (parseListener4 != null) {
            x = parseListener4.getX();
            y = parseListener4.getY();
            f1 = f - 3.0f;
        } else {
            x = (parseListener2.getX() - parseListener.getX()) + parseListener3.getX();
            y = (parseListener2.getY() - parseListener.getY()) + parseListener3.getY();
            f1 = f;
        }
        return Matrix3x3.fromQuadToQuad(3.5f, 3.5f, f, 3.5f, f1, f1, 3.5f, f, parseListener.getX(), parseListener.getY(), parseListener2.getX(), parseListener2.getY(), x, y, parseListener3.getX(), parseListener3.getY());
    }

    /**
     * Samples an i by i module grid through the shared sampler instance.
     */
    public static BitMatrix sampleGrid(BitMatrix bitMatrix, Matrix3x3 matrix3x3, int i) {
        return GridSamplerHolder.getInstance().sample(bitMatrix, i, i, matrix3x3);
    }

    /**
     * Each two-way measurement spans about one 7-module finder width, so two are divided by 14 and
     * one by 7.
     */
    public final float moduleSizeBetween(ParseListener parseListener, ParseListener parseListener2) {
        float sizeOfBlackWhiteBlackRun = sizeOfBlackWhiteBlackRunBothWays((int) parseListener.getX(), (int) parseListener.getY(), (int) parseListener2.getX(), (int) parseListener2.getY());
        float sizeOfBlackWhiteBlackRun2 = sizeOfBlackWhiteBlackRunBothWays((int) parseListener2.getX(), (int) parseListener2.getY(), (int) parseListener.getX(), (int) parseListener.getY());
        // If one direction finds no pattern, the other is used alone.
        if (Float.isNaN(sizeOfBlackWhiteBlackRun)) {
            return sizeOfBlackWhiteBlackRun2 / 7.0f;
        }
        if (Float.isNaN(sizeOfBlackWhiteBlackRun2)) {
            return sizeOfBlackWhiteBlackRun / 7.0f;
        }
        return (sizeOfBlackWhiteBlackRun + sizeOfBlackWhiteBlackRun2) / 14.0f;
    }

    public final ResultHolder detect(Map map) throws ApiException3, LightweightException2 {
        // A null hints map is accepted and leaves no callback.
        this.resultPointCallback = map == null ? null : (ParseEventSource) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        return processFinderPatternInfo(new FinderPatternFinder(this.image, this.resultPointCallback).find(map));
    }

    /**
     * Searches a square window of radius f2 module sizes around (i, i2), clamped to the image;
     * each side must span at least three module sizes or it throws.
     */
    public final AnchoredPoint findAlignmentInRegion(float f, int i, int i2, float f2) throws ApiException3 {
        // For example f = 4 and f2 = 8 give a radius of 32 pixels.
        int i3 = (int) (f2 * f);
        int max = Math.max(0, i - i3);
        int min = Math.min(this.image.getWidth() - 1, i + i3);
        if (min - max < f * 3.0f) {
            throw ApiException3.create();
        }
        int max2 = Math.max(0, i2 - i3);
        int min2 = Math.min(this.image.getHeight() - 1, i2 + i3);
        if (min2 - max2 >= f * 3.0f) {
            return new AlignmentPatternFinder(this.image, max, max2, min - max, min2 - max2, f, this.resultPointCallback).find();
        }
        throw ApiException3.create();
    }

    public final ResultHolder processFinderPatternInfo(FinderPatternInfo finderPatternInfo) throws ApiException3, LightweightException2 {
        AnchoredPoint anchoredPoint;
        ParseListener topLeft = finderPatternInfo.getTopLeft();
        ParseListener topRight = finderPatternInfo.getTopRight();
        ParseListener bottomLeft = finderPatternInfo.getBottomLeft();
        float calculateModuleSize = calculateModuleSize(topLeft, topRight, bottomLeft);
        // Module sizes below one pixel are rejected.
        if (calculateModuleSize < 1.0f) {
            throw ApiException3.create();
        }
        int calculatedDimension = calculateDimension(topLeft, topRight, bottomLeft, calculateModuleSize);
        Version versionForDimension = Version.getVersionForDimension(calculatedDimension);
        // Modules between the outer finder centres for this version.
        int dimension = versionForDimension.getDimension() - 7;
        if (versionForDimension.getAlignmentPatternCenters().length > 0) {
            // The fourth corner is estimated as topRight minus topLeft plus bottomLeft.
            float x = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            float y = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
            // The alignment pattern sits 3 modules inside that corner; for a 25-module symbol,
            // dimension 18 gives f = 1 - 3/18, about 0.83.
            float f = 1.0f - (3.0f / dimension);
            int x2 = (int) (topLeft.getX() + ((x - topLeft.getX()) * f));
            int y2 = (int) (topLeft.getY() + (f * (y - topLeft.getY())));
            // The window radius doubles 4, 8, 16 module sizes; if all three fail, the transform is
            // built without an alignment point.
            int i = 4;
            while (true) {
                if (i > 16) {
                    anchoredPoint = null;
                    break;
                }
                try {
                    anchoredPoint = findAlignmentInRegion(calculateModuleSize, x2, y2, i);
                    break;
                } catch (ApiException3 unused) {
                    i <<= 1;
                }
            }
        } else {
            anchoredPoint = null;
        }
        Matrix3x3 createTransform = createTransform(topLeft, topRight, bottomLeft, anchoredPoint, calculatedDimension);
        BitMatrix sampleGrid = sampleGrid(this.image, createTransform, calculatedDimension);
        ParseListener[] points;
        // Points are listed bottom-left, top-left, top-right, then the alignment pattern when one
        // was found.
        if (anchoredPoint == null) {
            points = new ParseListener[]{bottomLeft, topLeft, topRight};
        } else {
            points = new ParseListener[]{bottomLeft, topLeft, topRight, anchoredPoint};
        }
        return new ResultHolder(sampleGrid, points);
    }
}
