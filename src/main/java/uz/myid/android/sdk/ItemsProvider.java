/*
 * Declares one method that returns a raw, untyped list of items.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ItemsProvider {
    List getItems();
}
