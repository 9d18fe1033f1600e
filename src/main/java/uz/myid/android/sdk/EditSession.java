/*
 * Contract for a session that accepts edit events, then applies or cancels them.
 */
package uz.myid.android.sdk;

public interface EditSession {

    boolean isEnabled();

    boolean accept(EditEvent operation);

    void apply();

    void cancel();
}
