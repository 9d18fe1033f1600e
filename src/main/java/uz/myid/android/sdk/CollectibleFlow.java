/*
 * Coroutine Flow contract redeclaring collect, which hands values to the given collector and
 * suspends through the continuation.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public interface CollectibleFlow extends Flow {
    @Override
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
