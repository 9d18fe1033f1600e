/*
 * Supplies saved state to a SavedStateRegistry and hands restored sub-bundles out by key.
 * restoreIfNeeded takes the registry's restored bundle under a fixed key, merges it with any
 * earlier restoredState and sets restored. consumeRestoredState calls restoreIfNeeded first, then
 * looks up the sub-bundle for one key. saveState collects the non-empty state of each
 * SavedStateHandle held by the lazily created view model and clears restored, so the next consume
 * call restores again.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelStoreOwner;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateHandlesProvider implements SavedStateRegistry.SavedStateProvider {

    public final SavedStateRegistry savedStateRegistry;
    /**
     * Not built in the constructor; createViewModel is deferred until getValue is reached through
     * getHandlesViewModel.
     */
    public final ValueHolder handlesViewModel;
    public Bundle restoredState;

    /**
     * Guards restoreIfNeeded: set to true after a restore, and reset to false by saveState.
     */
    public boolean restored;

    public SavedStateHandlesProvider(SavedStateRegistry savedStateRegistry, final ViewModelStoreOwner viewModelStore) {
        this.savedStateRegistry = savedStateRegistry;
        this.handlesViewModel = LazyUtils.lazy(() -> createViewModel(viewModelStore));
    }

    public static SavedStateHandlesViewModel createViewModel(ViewModelStoreOwner viewModelStore) {
        return androidx.lifecycle.p.e(viewModelStore);
    }

    @Override
    public android.os.Bundle saveState() {
        // Turns the map's entries into key–value Pairs for bundleOf; an empty map takes the short
        // path and yields a zero-length array.
        Map map = MapUtils.emptyMap();
        Pair[] pairs;
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            Collection collection = new ArrayList<>(map.size());
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                collection.add(PairUtils.pairOf((String) entry.getKey(), entry.getValue()));
            }
            pairs = (Pair[]) collection.toArray(new Pair[0]);
        }
        Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
        Bundle copyBundle = BundleOps.copyBundle(bundle);
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            // Restored entries not yet consumed are merged in with putAll before the handles' own
            // states are added.
            BundleOps.putAll(copyBundle, bundle2);
        }
        for (Map.Entry<String, SavedStateHandle> entry : getHandlesViewModel().getSavedStateHandles().entrySet()) {
            String key = entry.getKey();
            SavedStateHandle handle = entry.getValue();
            Bundle bundle3 = handle.savedStateProvider().saveState();
            // A handle whose saved bundle has no values is skipped, so no empty entry is stored
            // under its key.
            if (!SavedStateBundles.isEmpty(SavedStateBundles.valuesOf(bundle3))) {
                BundleOps.putBundle(copyBundle, key, bundle3);
            }
        }
        this.restored = false;
        return bundle;
    }

    public final Bundle consumeRestoredState(String key) {
        Bundle bundle;
        restoreIfNeeded();
        Bundle bundle2 = this.restoredState;
        // Null when nothing was restored, or after the restored bundle ran out of values and was
        // dropped below.
        if (bundle2 == null) {
            return null;
        }
        if (!SavedStateBundles.containsKey(SavedStateBundles.valuesOf(bundle2), key)) {
            bundle = null;
        } else {
            Bundle bundle3 = SavedStateBundles.getBundle(SavedStateBundles.valuesOf(bundle2), key);
            // A key that is present but holds no bundle gets a bundle built from
            // MapUtils.emptyMap() instead of null, so present and absent keys differ.
            if (bundle3 == null) {
                Map map = MapUtils.emptyMap();
                Pair[] pairs;
                if (map.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    Collection collection = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        collection.add(PairUtils.pairOf((String) entry.getKey(), entry.getValue()));
                    }
                    pairs = (Pair[]) collection.toArray(new Pair[0]);
                }
                bundle3 = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
                BundleOps.copyBundle(bundle3);
            }
            Bundle copyBundle2 = BundleOps.copyBundle(bundle2);
            BundleOps.remove(copyBundle2, key);
            // Once the restored bundle has no values left, restoredState is cleared, and later
            // calls return null early.
            if (SavedStateBundles.isEmpty(SavedStateBundles.valuesOf(bundle2))) {
                this.restoredState = null;
            }
            bundle = bundle3;
        }
        return bundle;
    }

    public final SavedStateHandlesViewModel getHandlesViewModel() {
        return (SavedStateHandlesViewModel) handlesViewModel.getValue();
    }

    public final void restoreIfNeeded() {
        if (!this.restored) {
            SavedStateRegistry registryOwner = this.savedStateRegistry;
            // Takes the registry's restored bundle stored under this fixed key; a null result
            // means nothing was stored and is skipped below.
            Bundle bundle = registryOwner.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Map map = MapUtils.emptyMap();
            Pair[] pairs;
            if (map.isEmpty()) {
                pairs = new Pair[0];
            } else {
                Collection collection = new ArrayList<>(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    collection.add(PairUtils.pairOf((String) entry.getKey(), entry.getValue()));
                }
                pairs = (Pair[]) collection.toArray(new Pair[0]);
            }
            Bundle bundle2 = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
            Bundle copyBundle = BundleOps.copyBundle(bundle2);
            Bundle bundle3 = this.restoredState;
            if (bundle3 != null) {
                BundleOps.putAll(copyBundle, bundle3);
            }
            if (bundle != null) {
                BundleOps.putAll(copyBundle, bundle);
            }
            this.restoredState = bundle2;
            this.restored = true;
            // Reaches the lazy view model so that it exists once a restore has run.
            this.getHandlesViewModel();
        }
    }
}
