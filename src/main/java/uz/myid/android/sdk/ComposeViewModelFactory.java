/*
 * Resolves a ViewModel for a composable by filling omitted parameters from the caller's defaults
 * bitmask and then delegating to ViewModelResolver. The lookup is wrapped in Compose trace events
 * when tracing is active.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public abstract class ComposeViewModelFactory {
    public static final BaseViewModel4 viewModel(Class modelClass, ViewModelOwner owner, String key, androidx.lifecycle.t.c factory, ViewModelExtras extras, Composer2 composer, int changed, int defaults) {
        // Each set bit in defaults marks a parameter the caller left out: 2 owner, 4 key, 8
        // factory, 0x10 extras. For example, defaults = 0x18 keeps the given owner and key, nulls
        // the factory and derives the extras.
        if ((defaults & 2) != 0) {
            owner = LocalStoreOwner.INSTANCE.getCurrent(composer, 6);
            // Without an owner from the composition local there is nowhere to store the ViewModel,
            // so the error helper is called and null is returned.
            if (owner == null) {
                unnamed.CoroutineGuard.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return null;
            }
        }
        if ((defaults & 4) != 0) {
            key = null;
        }
        if ((defaults & 8) != 0) {
            factory = null;
        }
        if ((defaults & 0x10) != 0) {
            // Extras come from the owner's default creation extras when it offers them, and
            // otherwise from the empty set.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
            } else {
                extras = ViewModelExtras.Empty.INSTANCE;
            }
        }
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventStart(-1566358618, changed, -1, "androidx.lifecycle.viewmodel.compose.viewModel (ViewModel.android.kt:118)");
        }
        BaseViewModel4 viewModel = ViewModelResolver.get(owner, ClassMapping.toKotlinClass(modelClass), key, factory, extras);
        if (ComposeTrace.isTraceInProgress()) {
            ComposeTrace.traceEventEnd();
        }
        return viewModel;
    }
}
