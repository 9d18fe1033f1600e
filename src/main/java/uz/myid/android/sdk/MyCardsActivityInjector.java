/*
 * Injects a dependency by writing it straight into the activity's public injectedDependency field.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.listcard.MyCardsWrapperActivity;

public abstract class MyCardsActivityInjector implements Injector {

    public static void injectDependency(MyCardsWrapperActivity activity, InjectedDependency dependency) {
        activity.injectedDependency = dependency;
    }
}
