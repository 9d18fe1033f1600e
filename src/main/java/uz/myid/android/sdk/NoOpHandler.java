/*
 * EventHandler implementation that declares no members of its own.
 */
package uz.myid.android.sdk;

public final class NoOpHandler implements EventHandler {
}
