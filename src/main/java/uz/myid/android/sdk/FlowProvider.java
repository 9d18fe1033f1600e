/*
 * Supplies a SuspendCollector on demand through a single invoke method.
 */
package uz.myid.android.sdk;

public interface FlowProvider {
    SuspendCollector invoke();
}
