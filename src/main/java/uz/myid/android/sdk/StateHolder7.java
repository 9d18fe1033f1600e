/*
 * Owns a mutable UI state flow seeded with an initial UiState and exposes a view of it through
 * state. It also keeps the owning coroutine scope and a Job field that starts out null.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class StateHolder7 {

   public final StateFlow state;
   public final CoroutineScope owner;
   public final MutableStateFlow mutableState;
   public Job callback;

   public StateHolder7(CoroutineScope owner) {
      this.owner = owner;
      this.mutableState = StateFlowFactory.create(new UiState(0L, false, 3));
      this.state = FlowExtensionsKt.toSharedFlow(this.mutableState);
   }

   public final StateFlow getState() {
      return this.state;
   }
}
