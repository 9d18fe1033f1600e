package uz.click.evo.ui.mainrouter;

/** Implemented by the activity component: fills MainRouterActivity's @Inject fields. */
public interface MainRouterActivity_GeneratedInjector {
    void injectMainRouterActivity(MainRouterActivity activity);
}
