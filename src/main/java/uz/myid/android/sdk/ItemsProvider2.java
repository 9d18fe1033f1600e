/*
 * Supplies a list of items through one raw-typed getter.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ItemsProvider2 {
    List getItems();
}
