/*
 * Storage contract for work tags keyed by work spec id; insertTags turns one set of tag strings
 * into separate insertWorkTag calls.
 */
package uz.myid.android.sdk;

import androidx.work.impl.model.WorkTag;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public interface WorkTagDao {
    List getWorkTags(String workSpecId);

    void insertWorkTag(WorkTag workTag);

    default void insertTags(String workSpecId, Set set) {
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // Each set element must be a String or the cast fails. An empty set inserts nothing,
            // and set elements are distinct, so each tag is inserted once.
            insertWorkTag(new WorkTag((String) it.next(), workSpecId));
        }
    }

}
