/*
 * Declares how a coordinator lets requests report success, failure and clearing, and lists request
 * states. Only SUCCESS and FAILED count as complete; RUNNING, PAUSED and CLEARED do not.
 */
package uz.myid.android.sdk;

public interface RequestCoordinator2 {

    public enum Status2 {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        public final boolean complete;

        Status2(boolean complete) {
            this.complete = complete;
        }

        public boolean isComplete() {
            return this.complete;
        }
    }

    boolean canNotifyCleared(Request2 request2);

    boolean canNotifyStatusChanged(Request2 request2);

    boolean canSetImage(Request2 request2);

    RequestCoordinator2 getRoot();

    boolean isAnyResourceSet();

    void onRequestFailed(Request2 request2);

    void onRequestSucceeded(Request2 request2);
}
