/*
 * Contract for returning the part of a list that belongs to a given page number.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface ListPager {

    List pageOf(List items, int page);
}
