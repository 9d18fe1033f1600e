/*
 * Predicate that decides whether a given candidate item matches.
 */
package uz.myid.android.sdk;

public interface ItemMatcher {
    boolean matches(MatchCandidate item);
}
