/*
 * Contract that merges two lists into a single kotlin Pair.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Pair;

public interface PairCombiner {
    Pair combine(List list1, List list2);

}
