/*
 * Suspending contract for handling actions and saving or updating untyped state, plus flows that
 * observe state, errors, events, loading and results.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PreferenceStore2 {
    
    Object handleAction(Object action, Continuation $completion);
    
    Object saveState(Object state, Continuation $completion);
    
    Object updateState(Object state, Continuation $completion);
    
    Flow<Object> observeState();
    
    Object dispatchAction(Object cardDatum, Continuation $completion);
    
    Object setLoading(boolean loading, Continuation $completion);
    
    Flow<Object> observeErrors();
    
    Flow<Object> observeEvents();
    
    Flow<Object> observeLoading();
    
    Flow<Object> observeResults();
}
