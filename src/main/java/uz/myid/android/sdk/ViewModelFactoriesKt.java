/*
 * Builds one shared ViewModelProvider.Factory when the class loads, able to create
 * NavControllerViewModel instances.
 */
package uz.myid.android.sdk;

import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelFactoriesKt {

    public static final ViewModelProvider.Factory factory;

    static {
        ViewModelInitializerBuilder initializerViewModelFactoryBuilder = new ViewModelInitializerBuilder();

        Class clz = NavControllerViewModel.class;
        // Registers createViewModel under NavControllerViewModel's Kotlin class; the factory is
        // built once, and every getFactory call returns that same instance.
        initializerViewModelFactoryBuilder.addInitializer(ReflectionUtils.getKotlinClass(clz), ViewModelFactoriesKt::createViewModel);
        factory = initializerViewModelFactoryBuilder.build();
    }

    public static final ViewModelProvider.Factory getFactory() {
        return factory;
    }

    /**
     * Ignores the extras and returns a new instance on each call.
     */
    public static NavControllerViewModel createViewModel(CreationExtras extras) {
        return new NavControllerViewModel();
    }
}
