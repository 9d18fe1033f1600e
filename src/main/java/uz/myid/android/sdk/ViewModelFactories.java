/*
 * Builds view-model factories for an activity or fragment. The host's entry point is looked up
 * through EntryPointAccessors and its FactoryComponent is fetched. The factory passed in is then
 * wrapped in a DefaultViewModelFactory together with the component's map and saved-state builder.
 */
package uz.myid.android.sdk;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import java.util.Map;

public abstract class ViewModelFactories {

    public static final class FactoryComponent {
        public final Map factoryMap;
        public final LifecycleComponentBuilder savedState;

        public FactoryComponent(Map map, LifecycleComponentBuilder lifecycleComponentBuilder) {
            this.factoryMap = map;
            this.savedState = lifecycleComponentBuilder;
        }

        /**
         * The activity argument is not used; the result depends only on the factory passed in and
         * this component's fields, and createForFragment behaves the same way.
         */
        public androidx.lifecycle.t.c createForActivity(ComponentActivity componentActivity, androidx.lifecycle.t.c factory) {
            return wrapFactory(factory);
        }

        public androidx.lifecycle.t.c createForFragment(Fragment fragment, androidx.lifecycle.t.c factory) {
            return wrapFactory(factory);
        }

        public final androidx.lifecycle.t.c wrapFactory(androidx.lifecycle.t.c delegateFactories) {
            return new DefaultViewModelFactory(this.factoryMap, (androidx.lifecycle.t.c) NotNullChecks.checkNotNull(delegateFactories), this.savedState);
        }
    }

    public interface FragmentEntryPoint {
        FactoryComponent getFactoryComponent();
    }

    public interface ActivityEntryPoint {
        FactoryComponent getFactoryComponent();
    }

    public static androidx.lifecycle.t.c getActivityViewModelFactory(ComponentActivity componentActivity, androidx.lifecycle.t.c factory) {
        // The object returned for the activity is cast to ActivityEntryPoint, so a mismatch throws
        // ClassCastException here.
        return ((ActivityEntryPoint) EntryPointAccessors.get(componentActivity, ActivityEntryPoint.class)).getFactoryComponent().createForActivity(componentActivity, factory);
    }

    public static androidx.lifecycle.t.c getFragmentViewModelFactory(Fragment fragment, androidx.lifecycle.t.c factory) {
        return ((FragmentEntryPoint) EntryPointAccessors.get(fragment, FragmentEntryPoint.class)).getFactoryComponent().createForFragment(fragment, factory);
    }
}
