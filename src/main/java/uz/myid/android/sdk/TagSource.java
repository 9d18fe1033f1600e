/*
 * Interface whose single method returns a raw Set of tags.
 */
package uz.myid.android.sdk;

import java.util.Set;

public interface TagSource {
    Set getTags();
}
