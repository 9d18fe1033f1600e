package uz.click.evo.ui.stories;

/** Implemented by the activity component: fills DetailStoriesActivity's @Inject fields. */
public interface DetailStoriesActivity_GeneratedInjector {
    void injectDetailStoriesActivity(DetailStoriesActivity activity);
}
