/*
 * Collection type whose default withList ignores the given list and returns this.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ListDecorator extends ItemCollection {
    default ListDecorator withList(List items) {
        return this;
    }
}
