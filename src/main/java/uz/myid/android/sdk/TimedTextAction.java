/*
 * Contract for text actions that take a CharSequence, a long time value and a Kotlin Continuation;
 * one variant also takes DragEventData.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface TimedTextAction {
    Object executeTimed(CharSequence charSequence, long time, Continuation continuation);

    Object executeWithCallback(CharSequence charSequence, long time, DragEventData dragEventData, Continuation continuation);

    Object executeWithTimeout(CharSequence charSequence, long time, Continuation continuation);
}
