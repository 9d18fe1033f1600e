/*
 * Builder that ignores every setting: both with-methods return this same singleton, and build
 * returns the NoopItemFinder instance, so names and schema URLs never affect the result.
 */
package uz.myid.android.sdk;

public final class NoopBuilder implements ItemFinderBuilder {
    public static final NoopBuilder INSTANCE = new NoopBuilder();

    public static ItemFinderBuilder getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemFinderBuilder withInstrumentationName(String instrumentationName) {
        return this;
    }

    @Override
    public ItemFinderBuilder withSchemaUrl(String schemaUrl) {
        return this;
    }

    @Override
    public ItemFinder build() {
        return NoopItemFinder.getInstance();
    }
}
