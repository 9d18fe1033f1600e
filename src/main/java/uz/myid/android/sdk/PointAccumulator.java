package uz.myid.android.sdk;

public final class PointAccumulator {
    public static final int $stable = AxisTracker.$stable;

    /**
     * Both axes are tracked with the same flag, true.
     */
    public final AxisTracker x = new AxisTracker(true);

    public final AxisTracker y = new AxisTracker(true);

    // The point packs x in the high 32 bits and y in the low 32 bits as float bits.
    public final void addPoint(long time, long point) {
        this.x.addSample(time, Float.intBitsToFloat((int) (point >> 32)));
        this.y.addSample(time, Float.intBitsToFloat((int) (point & 4294967295L)));
    }

    public final long getSize() {
        // Computes each axis with Float.MAX_VALUE as its argument and repacks the two floats into
        // one long.
        return PackedFloats.pack(this.x.computeValue(Float.MAX_VALUE), this.y.computeValue(Float.MAX_VALUE));
    }
}
