/*
 * Two work-request policies. all() returns values(), a fresh array on each call.
 */
package uz.myid.android.sdk;

public enum WorkRequestPolicy {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST;
    private WorkRequestPolicy() {}
    public static final WorkRequestPolicy[] all() {
        WorkRequestPolicy[] values = values();
        return values;
    }
}
