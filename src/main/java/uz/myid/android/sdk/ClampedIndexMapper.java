/*
 * Maps an index by passing childDelta to range helpers, together with bounds of index minus radius
 * and index plus radius.
 */
package uz.myid.android.sdk;

/**
 * Clamps an index to the range of {@code radius} positions around a center index.
 */
public final
class ClampedIndexMapper implements IndexMapper {
    public final int radius;

    public ClampedIndexMapper(int radius) {
        this.radius = radius;
    }

    @Override
    public int clampIndex(int index, int childDelta, float dir, int numItems, int maxVisibleItems) {
        // The bounds are computed as long values, so index - radius and index + radius cannot wrap
        // around int before the helpers get them; the helpers' results are narrowed back to int.
        return kotlin.ranges.e.q(childDelta, (int) kotlin.ranges.e.h((long) index - radius, 0L),
                (int) kotlin.ranges.e.m((long) index + radius, Integer.MAX_VALUE));
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash depend only on radius, so mappers with the same radius are
        // interchangeable as keys.
        return other instanceof ClampedIndexMapper &&
                radius == ((ClampedIndexMapper) other).radius;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(radius);
    }
}
