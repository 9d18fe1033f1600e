/*
 * Declares one getter returning a SuspendCollector delegate.
 */
package uz.myid.android.sdk;

public interface Provider2 {

  SuspendCollector getDelegate();
}
