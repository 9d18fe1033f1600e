/*
 * Pairs a string value with an optional key object; the one-argument constructor leaves key null.
 */
package uz.myid.android.sdk;

public class NamedValue {
    public String value;
    public Object key;
    public NamedValue(String value, Object key) {
        this.value = value;
        this.key = key;
    }

    public NamedValue(String value) {
        this(value, null);
    }
}
