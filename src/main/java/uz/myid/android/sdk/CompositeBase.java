/*
 * Abstract base with no members that only combines three marker interfaces.
 */
package uz.myid.android.sdk;

public abstract class CompositeBase implements SdkMarker2, ContentMarker, StateMarker {
}
