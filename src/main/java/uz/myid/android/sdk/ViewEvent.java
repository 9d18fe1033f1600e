package uz.myid.android.sdk;

/**
 * An event handed to ViewCallback.onEvent. Written from ViewCallback, its only user: no event
 * kind is known, so it declares no members.
 */
public interface ViewEvent {
}
