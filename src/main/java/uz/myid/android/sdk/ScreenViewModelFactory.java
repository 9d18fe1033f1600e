package uz.myid.android.sdk;

public abstract class ScreenViewModelFactory implements Provider3 {
    /**
     * The result passes through checkNotNullFromProvides before being cast to ScreenViewModel.
     */
    public static ScreenViewModel resolveViewModel(DependencyScope scope) {
        return (ScreenViewModel) Checks3.checkNotNullFromProvides(ServiceLocator6.INSTANCE.provideScreenViewModel(scope));
    }
}
