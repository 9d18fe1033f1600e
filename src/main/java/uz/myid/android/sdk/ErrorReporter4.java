/*
 * Contract for handling a Throwable, reporting whether it was handled, and exposing a parent Job.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.Job;

public interface ErrorReporter4 extends ScopeBase {
   boolean handleError(Throwable exception);

   Job getParent();
}
