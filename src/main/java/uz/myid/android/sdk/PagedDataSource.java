/*
 * Data source exposing a SuspendCollector and a suspending collect that takes a transform
 * function.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface PagedDataSource {
    Object collectData(Function2 transform, Continuation continuation);

    SuspendCollector getData();
}
