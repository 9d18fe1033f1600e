package uz.click.evo.ui.indoor;

/** Implemented by the fragment component: fills IndoorFragment's @Inject fields. */
public interface IndoorFragment_GeneratedInjector {
    void injectIndoorFragment(IndoorFragment fragment);
}
