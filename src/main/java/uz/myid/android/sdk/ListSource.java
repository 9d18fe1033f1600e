/*
 * Exposes a single accessor that returns a raw List of items.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ListSource {
    List getItems();
}
