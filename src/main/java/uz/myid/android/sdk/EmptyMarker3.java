package uz.myid.android.sdk;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface EmptyMarker3 {}
