/*
 * Pairs a BitMatrix with an array of ParseListener, storing and returning the array reference as
 * given.
 */
package uz.myid.android.sdk;

public class ResultHolder {
    public final BitMatrix target;
    public final ParseListener[] items;

    public ResultHolder(BitMatrix bitMatrix, ParseListener[] parseListenerArr) {
        this.target = bitMatrix;
        this.items = parseListenerArr;
    }

    public final BitMatrix getTarget() {
        return this.target;
    }

    public final ParseListener[] getItems() {
        return this.items;
    }
}
