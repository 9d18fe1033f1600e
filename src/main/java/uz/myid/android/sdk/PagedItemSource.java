/*
 * Layout provider that can also return the list of items for a given page number.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface PagedItemSource extends LayoutProvider {
    List getPage(int i);
}
