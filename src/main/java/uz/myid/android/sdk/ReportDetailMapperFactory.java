/*
 * Dagger factory that builds an SmpHomeDataMapper from seven injected mappers. The constructor and
 * create store one Provider per mapper. Each get call asks every provider for an instance, casts
 * it to its mapper type and passes all seven to newInstance, which calls the SmpHomeDataMapper
 * constructor. newInstance can also be called directly with ready mappers, bypassing the
 * providers.
 */
package uz.myid.android.sdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportDetailMapperFactory implements Factory<SmpHomeDataMapper> {
    /**
     * Providers are raw, so a provider yielding the wrong type fails only at its cast in get, with
     * ClassCastException.
     */
    private final Provider autoMapperProvider;
    private final Provider autopaymentMapperProvider;
    private final Provider autopaymentSectionMapperProvider;
    private final Provider homeMapperProvider;
    private final Provider importantMapperProvider;
    private final Provider recommendationsMapperProvider;
    private final Provider unavailableMapperProvider;

    /**
     * All seven parameters share the raw type Provider, so a swapped argument still compiles. Keep this
     * order in sync with create and with the argument order in get.
     */
    public ReportDetailMapperFactory(Provider importantMapperProvider, Provider autoMapperProvider, Provider homeMapperProvider, Provider unavailableMapperProvider, Provider autopaymentMapperProvider, Provider autopaymentSectionMapperProvider, Provider recommendationsMapperProvider) {
        this.importantMapperProvider = importantMapperProvider;
        this.autoMapperProvider = autoMapperProvider;
        this.homeMapperProvider = homeMapperProvider;
        this.unavailableMapperProvider = unavailableMapperProvider;
        this.autopaymentMapperProvider = autopaymentMapperProvider;
        this.autopaymentSectionMapperProvider = autopaymentSectionMapperProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
    }

    /**
     * Static entry point taking the providers in the constructor's order; it adds nothing beyond
     * construction.
     */
    public static ReportDetailMapperFactory create(Provider importantMapperProvider, Provider autoMapperProvider, Provider homeMapperProvider, Provider unavailableMapperProvider, Provider autopaymentMapperProvider, Provider autopaymentSectionMapperProvider, Provider recommendationsMapperProvider) {
        return new ReportDetailMapperFactory(importantMapperProvider, autoMapperProvider, homeMapperProvider, unavailableMapperProvider, autopaymentMapperProvider, autopaymentSectionMapperProvider, recommendationsMapperProvider);
    }

    /**
     * Arguments go straight through, so their order must match the SmpHomeDataMapper constructor.
     */
    public static SmpHomeDataMapper newInstance(ImportantItemMapper importantItemMapper, AutoBlockMapper autoBlockMapper, HomeBlockMapper homeBlockMapper, UnavailableBlockMapper unavailableBlockMapper, AutopaymentMapper autopaymentMapper, AutopaymentSectionMapper autopaymentSectionMapper, RecommendationsMapper recommendationsMapper) {
        return new SmpHomeDataMapper(importantItemMapper, autoBlockMapper, homeBlockMapper, unavailableBlockMapper, autopaymentMapper, autopaymentSectionMapper, recommendationsMapper);
    }

    @Override
    public SmpHomeDataMapper get() {
        // Each provider is called once per get, left to right from important to recommendations,
        // and yields whatever instance that provider gives, new or shared by its scope. If one
        // throws, the later providers are not called and no mapper is built.
        return newInstance((ImportantItemMapper) this.importantMapperProvider.get(), (AutoBlockMapper) this.autoMapperProvider.get(), (HomeBlockMapper) this.homeMapperProvider.get(), (UnavailableBlockMapper) this.unavailableMapperProvider.get(), (AutopaymentMapper) this.autopaymentMapperProvider.get(), (AutopaymentSectionMapper) this.autopaymentSectionMapperProvider.get(), (RecommendationsMapper) this.recommendationsMapperProvider.get());
    }
}
