/*
 * Builds ComposerParams from five injected suppliers. get resolves the first four suppliers on
 * every call and passes the fifth supplier itself, unresolved, so each call creates a new
 * ComposerParams whose fifth input is still deferred.
 */
package uz.myid.android.sdk;

public final class ParamsProvider3 implements Provider4 {
    public static ParamsProvider3 create(Supplier2 supplier, Supplier2 supplier2, Supplier2 supplier3, Supplier2 supplier4, Supplier2 supplier5) {
        return new ParamsProvider3(supplier, supplier2, supplier3, supplier4, supplier5);
    }

    public static ComposerParams newInstance(ValueProvider now, ValueProvider provideParentValue, Object provideParentModel, Object provideParentVisible, Supplier2 provideParentContext) {
        // The third and fourth values arrive as Object and are cast here to MeasurePolicy and
        // DensityScope; a value of any other type throws ClassCastException.
        return new ComposerParams(now, provideParentValue, (MeasurePolicy) provideParentModel, (DensityScope) provideParentVisible, provideParentContext);
    }

    public final Supplier2 first;

    public final Supplier2 second;

    public final Supplier2 third;

    public final Supplier2 fourth;

    public final Supplier2 fifth;

    public ParamsProvider3(Supplier2 instance1, Supplier2 instance2, Supplier2 instance3, Supplier2 instance4, Supplier2 instance5) {
        this.first = instance1;
        this.second = instance2;
        this.third = instance3;
        this.fourth = instance4;
        this.fifth = instance5;
    }

    @Override // uz.myid.android.sdk.Provider4
    public ComposerParams get() {
        // Supplier values are fetched again on each get, and nothing is cached in this provider.
        return newInstance((ValueProvider) this.first.get(), (ValueProvider) this.second.get(), this.third.get(), this.fourth.get(), this.fifth);
    }
}
