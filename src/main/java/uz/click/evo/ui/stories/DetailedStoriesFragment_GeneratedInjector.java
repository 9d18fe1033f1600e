package uz.click.evo.ui.stories;

/** Implemented by the fragment component: fills DetailedStoriesFragment's @Inject fields. */
public interface DetailedStoriesFragment_GeneratedInjector {
    void injectDetailedStoriesFragment(DetailedStoriesFragment fragment);
}
