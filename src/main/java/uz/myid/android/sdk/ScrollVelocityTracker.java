/*
 * Estimates scroll-wheel velocity along AXIS_SCROLL from recent MotionEvents. addMovement records
 * each event's scroll value and time in a ring buffer of 20 slots. computeCurrentVelocity turns
 * the buffered samples into a per-millisecond velocity, scales it by units, clamps it and stores
 * it. getVelocity only reads that stored value, so call computeCurrentVelocity after adding
 * movements.
 */
package uz.myid.android.sdk;

import android.view.MotionEvent;

public class ScrollVelocityTracker {
    private static final int MAX_EVENTS = 20;

    public final float[] axisValues;
    public final long[] eventTimes;
    /**
     * headIndex is the slot of the newest sample. pointerCount is how many valid samples run
     * backward from it, capped at MAX_EVENTS.
     */
    public int headIndex;
    public int pointerCount;
    public float velocity;

    public ScrollVelocityTracker() {
        int capacity = MAX_EVENTS;
        axisValues = new float[capacity];
        eventTimes = new long[capacity];
        velocity = 0.0f;
        pointerCount = 0;
        headIndex = 0;
    }

    public static float signedSqrt(float value) {
        // Returns sign(value) * sqrt(2 * |value|); for example, -8 gives -4. This undoes the
        // squared accumulation in calculateVelocity: a single pair with velocity v leaves v*|v|/2,
        // which maps back to v.
        return ((float) Math.sqrt(Math.abs(value) * 2.0f)) * (value < 0.0f ? -1.0f : 1.0f);
    }

    public void addMovement(MotionEvent event) {
        long eventTime = event.getEventTime();
        // a pause longer than 40 ms starts a new series of samples
        if (pointerCount != 0 && eventTime - eventTimes[headIndex] > 40) {
            reset();
        }
        // The index is advanced before writing, so the first sample lands in slot 1. Once 20
        // samples are held, each new one overwrites the oldest.
        int nextIndex = (headIndex + 1) % MAX_EVENTS;
        headIndex = nextIndex;
        int count = pointerCount;
        if (count != MAX_EVENTS) {
            pointerCount = count + 1;
        }
        // Only the scroll-axis value is stored, and it is used as the movement of that single
        // event. Times are event times in milliseconds.
        axisValues[nextIndex] = event.getAxisValue(MotionEvent.AXIS_SCROLL);
        eventTimes[headIndex] = eventTime;
    }

    public final void reset() {
        pointerCount = 0;
        velocity = 0.0f;
    }

    /**
     * units scales the per-millisecond result; units 1000 gives units per second. The result is
     * then clamped to ±|maxVelocity|. For example, 0.5 per ms with units 1000 gives 500, which
     * maxVelocity 300 cuts to 300.
     */
    public void computeCurrentVelocity(int units, float maxVelocity) {
        float calculateVelocity = calculateVelocity();
        velocity = calculateVelocity * units;
        float clamped;
        if (velocity < -Math.abs(maxVelocity)) {
            clamped = -Math.abs(maxVelocity);
        } else {
            if (velocity <= Math.abs(maxVelocity)) {
                return;
            }
            clamped = Math.abs(maxVelocity);
        }
        velocity = clamped;
    }

    public float getVelocity(int axis) {
        // 26 is the value of MotionEvent.AXIS_SCROLL, the only tracked axis; every other axis
        // reads 0.
        return axis != 26 ? 0.0f : velocity;
    }

    public final float calculateVelocity() {
        int validPairs;
        if (pointerCount < 2) {
            return 0.0f;
        }
        // Steps back pointerCount - 1 slots from the newest sample, adding MAX_EVENTS so the
        // result stays non-negative. For example, headIndex 3 and pointerCount 5 give (3 + 20 - 4)
        // % 20 = 19.
        int oldestIndex = (headIndex + MAX_EVENTS - (pointerCount - 1)) % MAX_EVENTS;
        long time = eventTimes[headIndex];
        long oldestTime;
        int count;
        // drop samples older than 100 ms relative to the newest one
        while (true) {
            oldestTime = eventTimes[oldestIndex];
            count = pointerCount;
            if (time - oldestTime <= 100) {
                break;
            }
            // Trimming lowers pointerCount itself, so dropped samples also stay gone for later
            // calls. The loop always ends because the newest sample is 0 ms from itself.
            pointerCount = count - 1;
            oldestIndex = (oldestIndex + 1) % MAX_EVENTS;
        }
        if (count < 2) {
            return 0.0f;
        }
        // With exactly two samples, the velocity is the newer sample's scroll value divided by the
        // time gap. Equal timestamps return 0 rather than divide by zero.
        if (count != 2) {
            validPairs = 0;
            float velocity = 0.0f;
            for (int offset = 0; offset < pointerCount - 1; offset++) {
                int index = oldestIndex + offset;
                long startTime = eventTimes[index % MAX_EVENTS];
                int nextIndex = (index + 1) % MAX_EVENTS;
                if (eventTimes[nextIndex] != startTime) {
                    validPairs++;
                    float previousVelocity = signedSqrt(velocity);
                    float pairVelocity = axisValues[nextIndex] / (eventTimes[nextIndex] - startTime);
                    // Each pair with distinct times pulls the accumulator toward that pair's
                    // velocity, weighted by its magnitude, in squared units. signedSqrt converts
                    // the total back, and pairs with equal timestamps are skipped.
                    velocity = ((pairVelocity - previousVelocity) * Math.abs(pairVelocity)) + velocity;
                    // Halving after the first valid pair makes a lone pair come out as exactly its
                    // own velocity after signedSqrt.
                    if (validPairs == 1) {
                        velocity *= 0.5f;
                    }
                }
            }
            return signedSqrt(velocity);
        } else {
            int nextIndex = (oldestIndex + 1) % MAX_EVENTS;
            long nextTime = eventTimes[nextIndex];
            if (oldestTime == nextTime) {
                return 0.0f;
            }
            return axisValues[nextIndex] / (nextTime - oldestTime);
        }
    }
}
