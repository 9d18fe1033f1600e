/*
 * Compares a list with another object by hashCode only, treating a null list as empty. The two
 * mismatch helpers return the negation of that result, and they also report a mismatch when the
 * other object is null.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class HashCompare {
    public static final boolean hashMatches(List list, Object other) {
        if (other == null) {
            return false;
        }
        // With a null list, other matches only if its hash equals the hash of an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Equal hash codes alone decide the result; elements are never compared one by one.
        if (list.hashCode() == other.hashCode()) {
            return true;
        }
        return false;
    }

    public static final boolean arrayListHashMismatch(ArrayList list, Object other) {
        if (other == null) {
            return true;
        }
        if (hashMatches(list, other)) {
            return false;
        }
        return true;
    }

    public static final boolean hashMismatch(List list, Object other) {
        if (other == null) {
            return true;
        }
        if (hashMatches(list, other)) {
            return false;
        }
        return true;
    }
}
