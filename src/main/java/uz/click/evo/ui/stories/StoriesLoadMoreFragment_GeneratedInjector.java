package uz.click.evo.ui.stories;

/** Implemented by the fragment component: fills StoriesLoadMoreFragment's @Inject fields. */
public interface StoriesLoadMoreFragment_GeneratedInjector {
    void injectStoriesLoadMoreFragment(StoriesLoadMoreFragment fragment);
}
