package uz.myid.android.sdk;

public final class ReportDetailMapperFactory implements ResultMapper {
    private final t5k autoMapperProvider;
    private final t5k autopaymentMapperProvider;
    private final t5k autopaymentSectionMapperProvider;
    private final t5k homeMapperProvider;
    private final t5k importantMapperProvider;
    private final t5k recommendationsMapperProvider;
    private final t5k unavailableMapperProvider;

    /**
     * All seven parameters share the type t5k, so a swapped argument still compiles. Keep this
     * order in sync with create and with the argument order in get.
     */
    public ReportDetailMapperFactory(t5k importantMapperProvider, t5k autoMapperProvider, t5k homeMapperProvider, t5k unavailableMapperProvider, t5k autopaymentMapperProvider, t5k autopaymentSectionMapperProvider, t5k recommendationsMapperProvider) {
        this.importantMapperProvider = importantMapperProvider;
        this.autoMapperProvider = autoMapperProvider;
        this.homeMapperProvider = homeMapperProvider;
        this.unavailableMapperProvider = unavailableMapperProvider;
        this.autopaymentMapperProvider = autopaymentMapperProvider;
        this.autopaymentSectionMapperProvider = autopaymentSectionMapperProvider;
        this.recommendationsMapperProvider = recommendationsMapperProvider;
    }

    public static ReportDetailMapperFactory create(t5k importantMapperProvider, t5k autoMapperProvider, t5k homeMapperProvider, t5k unavailableMapperProvider, t5k autopaymentMapperProvider, t5k autopaymentSectionMapperProvider, t5k recommendationsMapperProvider) {
        return new ReportDetailMapperFactory(importantMapperProvider, autoMapperProvider, homeMapperProvider, unavailableMapperProvider, autopaymentMapperProvider, autopaymentSectionMapperProvider, recommendationsMapperProvider);
    }

    /**
     * Static, so a mapper can be built directly from dependencies without any providers.
     */
    public static SmpHomeDataMapper newInstance(ImportantItemMapper importantItemMapper, AutoBlockMapper autoBlockMapper, HomeBlockMapper homeBlockMapper, UnavailableBlockMapper unavailableBlockMapper, AutopaymentMapper autopaymentMapper, AutopaymentSectionMapper autopaymentSectionMapper, RecommendationsMapper recommendationsMapper) {
        return new SmpHomeDataMapper(importantItemMapper, autoBlockMapper, homeBlockMapper, unavailableBlockMapper, autopaymentMapper, autopaymentSectionMapper, recommendationsMapper);
    }

    @Override
    public SmpHomeDataMapper get() {
        // Calls every provider on each get, so each call builds a new SmpHomeDataMapper. A
        // provider that yields the wrong type throws ClassCastException here.
        return newInstance((ImportantItemMapper) this.importantMapperProvider.get(), (AutoBlockMapper) this.autoMapperProvider.get(), (HomeBlockMapper) this.homeMapperProvider.get(), (UnavailableBlockMapper) this.unavailableMapperProvider.get(), (AutopaymentMapper) this.autopaymentMapperProvider.get(), (AutopaymentSectionMapper) this.autopaymentSectionMapperProvider.get(), (RecommendationsMapper) this.recommendationsMapperProvider.get());
    }
}
