/*
 * Treats an int array as two halves, mapping index i of the second half to i + length/2; with
 * length 6, getFromSecondHalf(a, 1) reads a[4].
 */
package uz.myid.android.sdk;

public abstract class HalfArrayKt {
    public static final int halfLength(int[] array) {
        return array.length / 2;
    }

    public static int[] asArray(int[] array) {
        return array;
    }

    public static final int getFromSecondHalf(int[] $this$fromSecondHalf, int index) {
        return $this$fromSecondHalf[index + halfLength($this$fromSecondHalf)];
    }

    public static final void setInSecondHalf(int[] $this$setInSecondHalf, int index, int value) {
        $this$setInSecondHalf[index + halfLength($this$setInSecondHalf)] = value;
    }
}
