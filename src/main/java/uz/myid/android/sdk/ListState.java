/*
 * Declares emptiness and activity queries, a reset, and access to the current list items.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ListState {

    boolean isEmpty();

    void reset();

    boolean isActive();

    List listItems();
}
