/*
 * Sets the loading flag in a PdfReaderViewModel's state through a compare-and-set retry loop.
 */
package uz.myid.android.sdk;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class AtomicStateUtils {
    public static final void updateFlag(final PdfReaderViewModel viewModel, final boolean isLoading) {
        MutableStateFlow state = viewModel.getState();
        Object oldValue;
        Object newValue;
        do {
            oldValue = state.getValue();
            // The loop retries if another writer replaced the state between getValue and
            // compareAndSet, so that update is not lost.
            newValue = PdfReaderState.copyWithDefaults((PdfReaderState) oldValue, null, isLoading, 1, null);
        } while (!state.compareAndSet(oldValue, newValue));
    }
}
