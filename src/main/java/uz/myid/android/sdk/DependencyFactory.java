package uz.myid.android.sdk;

public final class DependencyFactory implements Provider3 {
    public final Supplier2 firstProvider;
    public final Supplier2 secondProvider;

    public DependencyFactory(Supplier2 firstProvider, Supplier2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyFactory create(Supplier2 firstProvider, Supplier2 secondProvider) {
        return new DependencyFactory(firstProvider, secondProvider);
    }

    public static SplitModuleComponent provideInstance(Environment2 first, SplitModuleConfig second) {
        // The factory result is passed through Checks3.checkNotNull before being returned.
        return (SplitModuleComponent) Checks3.checkNotNull(SplitModule.factory.create(first, second));
    }

    @Override
    public SplitModuleComponent get() {
        // Every call reads both suppliers again and builds a new component; nothing is cached
        // here.
        return provideInstance((Environment2) firstProvider.get(), (SplitModuleConfig) secondProvider.get());
    }
}
