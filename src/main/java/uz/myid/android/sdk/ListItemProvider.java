/*
 * ValueList whose createAnimation wraps its held values in a ListItemAnimation.
 */
package uz.myid.android.sdk;

import java.util.List;

public class ListItemProvider extends ValueList {
    public ListItemProvider(List items) {
        super(items);
    }

    @Override
    public ValueAnimation createAnimation() {
        return new ListItemAnimation(this.values);
    }
}
