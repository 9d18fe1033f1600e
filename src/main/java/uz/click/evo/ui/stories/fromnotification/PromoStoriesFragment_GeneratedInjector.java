package uz.click.evo.ui.stories.fromnotification;

/** Implemented by the fragment component: fills PromoStoriesFragment's @Inject fields. */
public interface PromoStoriesFragment_GeneratedInjector {
    void injectPromoStoriesFragment(PromoStoriesFragment fragment);
}
