/*
 * Range item with a name, a start and an end, stored as given without any check that start does
 * not exceed end.
 */
package uz.myid.android.sdk;

public final class PageRange extends RangeList.Item {

    public final String name;
    public final int start;
    public final int end;

    public PageRange(String str, int i, int i2) {
        this.name = str;
        this.start = i;
        this.end = i2;
    }

    public final String getName() {
        return this.name;
    }

    public final int getStart() {
        return this.start;
    }
}
