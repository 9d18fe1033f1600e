package uz.click.evo.ui.stories;

/** Implemented by the fragment component: fills DetailedPromoStoriesFragment's @Inject fields. */
public interface DetailedPromoStoriesFragment_GeneratedInjector {
    void injectDetailedPromoStoriesFragment(DetailedPromoStoriesFragment fragment);
}
