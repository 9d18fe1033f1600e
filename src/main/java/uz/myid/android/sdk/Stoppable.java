package uz.myid.android.sdk;

/**
 * Single-method interface for objects that can be told to stop.
 */
public interface Stoppable {
	void stop();
}
