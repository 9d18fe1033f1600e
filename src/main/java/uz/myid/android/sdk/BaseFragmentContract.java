/*
 * Abstract base that joins three interfaces and declares no members of its own.
 */
package uz.myid.android.sdk;

public abstract class BaseFragmentContract implements Tagged, DefaultViewModelFactory.Owner, ComponentMarker {
}
