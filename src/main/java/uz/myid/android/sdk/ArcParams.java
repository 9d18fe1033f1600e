/*
 * Immutable holder for a segment count plus a start angle and a sweep angle, all set once by the
 * constructor.
 */
package uz.myid.android.sdk;

public class ArcParams {
    public final int segmentCount;
    public final float startAngle;
    public final float sweepAngle;

    public ArcParams(int segmentCount, float startAngle, float sweepAngle) {
        this.segmentCount = segmentCount;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }
}
