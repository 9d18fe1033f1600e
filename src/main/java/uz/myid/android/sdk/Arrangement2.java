/*
 * Sizes small, medium and large items so that count times size, summed over the three groups,
 * fills a total length. The constructor stores the counts and start sizes, adjustSizes fits the
 * sizes to the total, and computeCost then scores how far the large size landed from the requested
 * one, multiplied by priority. findBest builds one candidate for each count combination and keeps
 * the cheapest.
 */
package uz.myid.android.sdk;

/**
 * Arrangement of small, medium and large items within a total size.
 * Its cost grows with the priority and with the distance of the large item size from its target.
 */
public final class Arrangement2 {

    public final int priority;
    public int smallCount;
    public float smallSize;
    public int mediumCount;
    public float mediumSize;
    public final int largeCount;
    public float largeSize;

    public final float cost;

    public Arrangement2(int priority, float smallSize, float smallWidthMin, float smallWidthMax,
                        int smallCount, float mediumSize, int mediumCount, float largeSize, int largeCount,
                        float totalSize) {
        this.priority = priority;
        this.smallSize = phe.b(smallSize, smallWidthMin, smallWidthMax);
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;

        // Inside the constructor, largeSize names the parameter, so adjustSizes and computeCost
        // both use the requested large size as their target. The cost is computed only after the
        // sizes are adjusted.
        adjustSizes(totalSize, smallWidthMin, smallWidthMax, largeSize);
        cost = computeCost(largeSize);
    }

    /**
     * Simple enumeration over a group of arrangements,
     * in order to find the closest one in term of the largest element size.
     * Priority is enumerated here, so the higher the variable marker is,
     * the lower the priority of the arrangement should be.
     */
    public static Arrangement2 findBest(float totalSize, float smallSizeInit, float smallWidthMin,
                                        float smallWidthMax,
                                        int[] smallCountArray, float mediumSizeInit,
                                        int[] mediumCountArray, float largeSizeInit,
                                        int[] bigCountArray) {
        // Priority grows by one per candidate, with the big count outermost and the small count
        // innermost, so later combinations pay more for the same gap. If any array is empty the
        // result is null, and a zero cost returns at once.
        int priority = 1;

        Arrangement2 arrangement = null;

        for (int bigCount : bigCountArray) {
            for (int mediumCount : mediumCountArray) {
                for (int smallCount : smallCountArray) {
                    Arrangement2 newArrangement = new Arrangement2(priority, smallSizeInit,
                            smallWidthMin, smallWidthMax,
                            smallCount, mediumSizeInit, mediumCount, largeSizeInit, bigCount,
                            totalSize);
                    // The strict less-than keeps the earlier of two equal costs. Invalid
                    // candidates cost Float.MAX_VALUE, so if every candidate is invalid, the first
                    // one built is returned.
                    if (arrangement == null || newArrangement.cost < arrangement.cost) {
                        if (newArrangement.cost == 0.0F) {
                            return newArrangement;
                        }

                        arrangement = newArrangement;
                    }
                    ++priority;
                }
            }
        }

        return arrangement;
    }

    /**
     * Solves for the large size once medium is fixed as the mean of small and large: total =
     * large*(multiplier + divider/2) + small*(itemCount + divider/2). The small term is dropped
     * when itemCount is 0. Example: total 100, 2 small of 10, 2 medium and 1 large give (100 -
     * 3*10) / 2 = 35.
     */
    public float computeItemSize(float totalSize, int itemCount, float spacingSize, int divider,
                                 int multiplier) {
        float halfDivider = divider / 2.0F;
        float spaceCount = (itemCount + halfDivider) * (itemCount <= 0 ? 0.0F : spacingSize);
        float effectiveSize = totalSize - spaceCount;

        return effectiveSize / (multiplier + halfDivider);
    }

    public float computeCost(float targetBigHeight) {
        return !isValid() ? Float.MAX_VALUE :
                Math.abs(targetBigHeight - largeSize) * priority;
    }

    public void adjustSizes(float totalSize, float smallWidthMin, float smallWidthMax,
                            float targetBigHeight) {
        float totalDeltaSize = totalSize - getTotalSize();
        if (smallCount > 0 && totalDeltaSize > 0.0F) {
            smallSize += Math.min(totalDeltaSize / smallCount, smallWidthMax - smallSize);
        } else if (smallCount > 0 && totalDeltaSize < 0.0F) {
            smallSize += Math.max(totalDeltaSize / smallCount, smallWidthMin - smallSize);
        }

        smallSize = smallCount > 0 ? smallSize : 0.0F;
        largeSize = computeItemSize(totalSize, smallCount, smallSize, mediumCount, largeCount);
        // Medium is the mean of small and large, which is the relation computeItemSize assumes, so
        // at this point the groups sum to totalSize (35 large, 22.5 medium in the example above).
        mediumSize = (smallSize + largeSize) / 2f;
        // Shifts size between medium and large toward the target, by at most a tenth of the
        // combined medium size, and keeps the sum unchanged. Example: target 40, large 35, 1 large
        // and 2 medium of 22.5 give delta 5 and a cap of 4.5, so medium drops to 20.25 and large
        // rises to 39.5.
        if (mediumCount > 0 && largeSize != targetBigHeight) {
            float deltaSize = (targetBigHeight - largeSize) * largeCount;
            float adjustment = Math.min(Math.abs(deltaSize), mediumSize * 0.1F * mediumCount);
            if (deltaSize > 0.0F) {
                mediumSize -= adjustment / mediumCount;
                largeSize += adjustment / largeCount;
            } else {
                mediumSize += adjustment / mediumCount;
                largeSize -= adjustment / largeCount;
            }
        }
    }

    public int getTotalCount() {
        return smallCount + mediumCount + largeCount;
    }

    public float getTotalSize() {
        return largeSize * largeCount + mediumSize * mediumCount + smallSize * smallCount;
    }

    /**
     * Requires strictly large > medium > small when all three groups exist, and large > small when
     * only small and large exist. Any other mix of counts is valid.
     */
    public boolean isValid() {
        if ((largeCount > 0) && smallCount > 0 && mediumCount > 0) {
            return (largeSize > mediumSize && mediumSize > smallSize);
        }
        if ((largeCount > 0) && smallCount > 0) {
            return (largeSize > smallSize);
        }
        return true;
    }

    @Override
    public String toString() {
        return "Arrangement [priority=" + priority + ", smallCount=" + smallCount
                + ", smallSize=" + smallSize + ", mediumCount=" + mediumCount
                + ", mediumSize=" + mediumSize + ", largeCount=" + largeCount
                + ", largeSize=" + largeSize + ", cost=" + cost + "]";
    }

}
