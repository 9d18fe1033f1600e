/*
 * A single suspending fetch that returns data or the suspended marker.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface SuspendFetcher2 {

  Object fetchData(Continuation $completion);


}
