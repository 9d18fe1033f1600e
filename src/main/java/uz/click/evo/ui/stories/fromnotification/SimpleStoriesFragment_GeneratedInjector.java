package uz.click.evo.ui.stories.fromnotification;

/** Implemented by the fragment component: fills SimpleStoriesFragment's @Inject fields. */
public interface SimpleStoriesFragment_GeneratedInjector {
    void injectSimpleStoriesFragment(SimpleStoriesFragment fragment);
}
