/*
 * Declares read access to an offset, a length, entries and attributes.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface Snapshot {
    long getOffset();

    long getLength();

    List getEntries();

    AttributeMap getAttributes();
}
