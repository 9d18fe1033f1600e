/*
 * Wraps a list of value items as a ValueContainer. It counts as default when the list is empty or
 * its only item is itself default, and toString prints the items.
 */
package uz.myid.android.sdk;

import java.util.Arrays;
import java.util.List;

public abstract class ValueList implements ValueContainer {
    /**
     * Kept as passed to the constructor, without a copy.
     */
    public final List values;

    @Override
    public List getValues() {
        return this.values;
    }

    @Override
    public boolean isDefault() {
        // Example: an empty list, or one default item, counts as default; two items count as
        // non-default even if both are default. The first element is cast to ValueItem.
        return this.values.isEmpty() || (this.values.size() == 1 && ((ValueItem) this.values.get(0)).isDefault());
    }

    public ValueList(List list) {
        this.values = list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list prints as an empty string rather than "values=[]".
        if (!this.values.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(this.values.toArray()));
        }
        return sb.toString();
    }
}
