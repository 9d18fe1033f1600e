/*
 * Maps integer stroke cap and join codes to Android Paint enums by checking the known codes in
 * turn.
 */
package uz.myid.android.sdk;

import android.graphics.Paint;

public abstract class StrokeCapJoinMapper {
    public static final Paint.Cap toPaintCap(int i) {
        IntValueHelper.Companion companion = IntValueHelper.Companion;
        // Codes that match none of the three caps default to BUTT; likewise, unknown join codes
        // below default to MITER.
        return IntValueHelper.matches(i, companion.getButt()) ? Paint.Cap.BUTT : IntValueHelper.matches(i, companion.getRound()) ? Paint.Cap.ROUND : IntValueHelper.matches(i, companion.getSquare()) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }

    public static final Paint.Join toPaintJoin(int i) {
        StrokeJoin.Companion companion = StrokeJoin.Companion;
        return StrokeJoin.matches(i, companion.getMiter()) ? Paint.Join.MITER : StrokeJoin.matches(i, companion.getRound()) ? Paint.Join.ROUND : StrokeJoin.matches(i, companion.getBevel()) ? Paint.Join.BEVEL : Paint.Join.MITER;
    }
}
