/*
 * Compose helper that builds a ViewModelProvider.Factory from a store owner's default factory and
 * the composition's Context. It returns null when the owner does not implement
 * HasDefaultViewModelProviderFactory.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelStoreOwner;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelFactories2 {
    public static final ViewModelProvider.Factory createDefaultFactory(
            final ViewModelStoreOwner viewModelStoreOwner,
            Composer2 composer,
            int i) {
        // The replaceable group opened here is closed before return on both branches.
        composer.startReplaceableGroup(1770922558);

        ViewModelProvider.Factory nullableFactory;
        if (viewModelStoreOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            // The consumed composition local is cast to Context and passed, with the owner's
            // default factory, to ViewModelFactoryHelper.create.
            nullableFactory = ViewModelFactoryHelper.create(
                    (Context) composer.consume(AndroidCompositionLocals_androidKt.c()),
                    ((androidx.lifecycle.HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelProviderFactory()
            );
        } else {
            nullableFactory = null;
        }

        composer.endReplaceableGroup();
        return nullableFactory;
    }
}
