/*
 * Helpers for pointer events: detecting the press and release transitions, testing a position
 * against a packed size with optional touch padding, and reading the movement since the previous
 * position. Consumed events are ignored unless an "IgnoreConsumed" or relaxed variant is used.
 */
package uz.myid.android.sdk;

public abstract class BoundsChecks {
    /**
     * True only on the event where the pointer goes from up to down and no handler has consumed it
     * yet.
     */
    public static final boolean isPressedDown(Event3 event) {
        return (event.isConsumed() || event.wasPressed() || !event.isPressed()) ? false : true;
    }

    public static final boolean isPressedDownIgnoreConsumed(Event3 event) {
        return (event.wasPressed() || !event.isPressed()) ? false : true;
    }

    /**
     * Mirror of isPressedDown: true only on the down-to-up transition of an unconsumed event.
     */
    public static final boolean isReleased(Event3 event) {
        return (event.isConsumed() || !event.wasPressed() || event.isPressed()) ? false : true;
    }

    public static final boolean isReleasedIgnoreConsumed(Event3 event) {
        return (!event.wasPressed() || event.isPressed()) ? false : true;
    }

    // sizes pack the width in the high 32 bits and the height in the low 32 bits
    public static final boolean isOutOfBounds(Event3 event, long size) {
        long currentOffset = event.getPosition();
        // The two halves of the position hold raw float bits, so they are reinterpreted with
        // intBitsToFloat. The size halves are plain ints and are only cast.
        float currentX = Float.intBitsToFloat((int) (currentOffset >> 32));
        float currentY = Float.intBitsToFloat((int) (currentOffset & 0xffffffffL));
        // Edges count as inside: with a width of 100, x = 100 is in bounds and x = 100.5 is out.
        return currentX > (int) (size >> 32) | currentX < 0.0f | currentY < 0.0f | currentY > (int) (size & 0xffffffffL);
    }

    public static final boolean isOutOfBoundsScaled(Event3 event, long size, long boundsSize) {
        // the extra padding only applies to touch pointers
        float scale = PointerKind.areEqual(event.getType(), PointerKind.Companion.getTouch()) ? 1.0f : 0.0f;
        long position = event.getPosition();
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        // For a non-touch pointer the scale is 0, so both paddings are 0 and the result equals
        // isOutOfBounds. For touch with a width of 100 and an x padding of 10, x = 105 is inside
        // and x = 111 is outside.
        float xPadding = Float.intBitsToFloat((int) (boundsSize >> 32)) * scale;
        float yPadding = Float.intBitsToFloat((int) (boundsSize & 0xffffffffL)) * scale;
        return x > (int) (size >> 32) + xPadding | x < -xPadding | y < -yPadding | y > (int) (size & 0xffffffffL) + yPadding;
    }

    public static final long getOffset(Event3 event) {
        return calculateOffset(event, false);
    }

    public static final long getOffsetRelaxed(Event3 event) {
        return calculateOffset(event, true);
    }

    public static final long calculateOffset(Event3 event, boolean relaxed) {
        long intSize = event.getPreviousPosition();
        long areaOffset = DragEventData.minus(event.getPosition(), intSize);
        // The delta is computed first but discarded for a consumed event, which reports zero
        // movement in strict mode.
        if (!relaxed && event.isConsumed()) {
            return DragEventData.Companion.getZero();
        }
        return areaOffset;
    }

    public static final boolean hasOffset(Event3 event) {
        // Uses the relaxed offset, so a consumed event that moved still counts as having an
        // offset.
        long offset = calculateOffset(event, true);
        return !DragEventData.areEqual(offset, DragEventData.Companion.getZero());
    }
}
