package uz.myid.android.sdk;

public abstract class ScreenViewModelResolver implements Provider3 {
    /**
     * The result passes through checkNotNullFromProvides before being cast to BalanceViewModel.
     */
    public static BalanceViewModel resolveBalanceViewModel(DependencyScope scope) {
        return (BalanceViewModel) Checks3.checkNotNullFromProvides(ServiceLocator6.INSTANCE.provideBalanceViewModel(scope));
    }
}
