/*
 * Smooths packed drag positions by keeping the last three samples and returning their mean X and Y
 * packed the same way. X is read from the low 32 bits and Y from the high 32 bits of
 * DragEventData.toBits. reset clears the samples and the write index.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

public final class VelocityTracker {
    /**
     * The next slot to overwrite once three samples are held; it advances only while the buffer is
     * full.
     */
    public int index;
    public SampleRingBuffer samples = new SampleRingBuffer(0, 1, null);

    public static float unpackX(long j) {
        return Float.intBitsToFloat((int) (DragEventData.toBits(j) & 4294967295L));
    }

    public static float unpackY(long j) {
        return Float.intBitsToFloat((int) (DragEventData.toBits(j) >> 32));
    }

    public final void reset() {
        this.index = 0;
        this.samples.clear();
    }

    public final long addSample(long j) {
        // Keeps at most three samples, overwriting the oldest one in turn
        if (this.samples._size == 3) {
            this.samples.set(this.index, j);
            this.index++;
        } else {
            this.samples.add(j);
        }
        // Trace: after a, b and c, the fourth sample overwrites slot 0 and index becomes 1. The
        // sixth overwrites slot 2, index reaches 3 and wraps to 0.
        if (this.index == 3) {
            this.index = 0;
        }
        float fAverage = average(this.samples, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return Float.valueOf(VelocityTracker.unpackY(((Long) obj).longValue()));
            }
        });
        float fAverage2 = average(this.samples, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return Float.valueOf(VelocityTracker.unpackX(((Long) obj).longValue()));
            }
        });
        return DragEventData.toBits((4294967295L & Float.floatToRawIntBits(fAverage2)) | ((long) Float.floatToRawIntBits(fAverage) << 32));
    }

    public static final float average(LongList longList, Function1 function1) {
        long[] content = longList.content;
        int size = longList._size;
        float fFloatValue = 0.0f;
        for (int i = 0; i < size; i++) {
            fFloatValue += ((Number) function1.invoke(Long.valueOf(content[i]))).floatValue();
        }
        // Divides by the sample count, so an empty list gives NaN (0/0). addSample always stores
        // its sample first, so it never averages an empty list.
        return fFloatValue / longList._size;
    }
}
