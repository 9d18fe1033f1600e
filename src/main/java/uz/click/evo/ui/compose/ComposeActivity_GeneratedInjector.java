package uz.click.evo.ui.compose;

/** Implemented by the activity component: fills ComposeActivity's @Inject fields. */
public interface ComposeActivity_GeneratedInjector {
    void injectComposeActivity(ComposeActivity activity);
}
