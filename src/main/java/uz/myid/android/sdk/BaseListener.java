/*
 * Marker interface that adds no methods of its own and only extends ListenerBase.
 */
package uz.myid.android.sdk;

public interface BaseListener extends ListenerBase {}
