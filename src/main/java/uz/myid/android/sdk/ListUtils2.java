/*
 * Reverses a list in place through Collections.reverse.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.List;

public class ListUtils2 extends CollectionUtils {
    public static void reverseList(List list) {
        Collections.reverse(list);
    }
}
