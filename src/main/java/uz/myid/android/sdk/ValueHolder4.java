/*
 * Records the latest text and count given to its setters, overwriting earlier values; both start
 * as null.
 */
package uz.myid.android.sdk;

public final class ValueHolder4 implements ValueWatcher.Setter {
    public String text;
    public Integer count;

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setCount(Integer count) {
        this.count = count;
    }
}
