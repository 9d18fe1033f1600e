/*
 * Read-only view of a keyed, closable item: getters only, with no mutators.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;

public interface KeyedCloseable {
    ArrayList getItems();

    int getPriority();

    int getIndex();

    String getLabel();

    boolean getClosed();

    int getKey();
}
