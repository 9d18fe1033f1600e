package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

// Emits the state built from a caught error into the collector
val emitErrorResult: suspend FlowCollector<ResultState>.(Throwable) -> Unit = { error ->
    emit(errorStateOf(error))
}
