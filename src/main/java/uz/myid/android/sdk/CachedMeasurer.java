/*
 * Wraps another PopupPositionCalculator and reuses its last result when measure is called again
 * with the same inputs. The key is packedOffsetInWindow, layoutDirection and frameWidth;
 * anchorBounds goes to the delegate only on a miss and is not compared.
 */
package uz.myid.android.sdk;

public final class CachedMeasurer implements PopupPositionCalculator {
    public PackedIntOffset cachedResult;
    public final PopupPositionCalculator delegate;
    public ContentDirection lastDirection;
    public PackedIntSize lastConstraintsA;
    public PackedIntSize lastConstraintsB;

    public CachedMeasurer(PopupPositionCalculator positionCalculator) {
        this.delegate = positionCalculator;
    }

    @Override
    public long measure(AnchorBounds anchorBounds, long packedOffsetInWindow, ContentDirection layoutDirection, long frameWidth) {
        PackedIntOffset packedIntOffset = this.cachedResult;
        // All key fields start null, so the first call always misses. Direction is compared by
        // reference, a hit needs all three parts to match, and a miss replaces the whole key and
        // the result together.
        if (packedIntOffset != null) {
            PackedIntSize packedIntSize = this.lastConstraintsA;
            if ((packedIntSize != null ? PackedIntSize.equalsPacked(packedIntSize.getPackedValue(), packedOffsetInWindow) : false) && this.lastDirection == layoutDirection) {
                PackedIntSize packedIntSize2 = this.lastConstraintsB;
                if (packedIntSize2 != null ? PackedIntSize.equalsPacked(packedIntSize2.getPackedValue(), frameWidth) : false) {
                    return packedIntOffset.getPackedValue();
                }
            }
        }
        long j = this.delegate.measure(anchorBounds, packedOffsetInWindow, layoutDirection, frameWidth);
        this.lastConstraintsA = PackedIntSize.create(packedOffsetInWindow);
        this.lastDirection = layoutDirection;
        this.lastConstraintsB = PackedIntSize.create(frameWidth);
        this.cachedResult = PackedIntOffset.create(j);
        return j;
    }
}
