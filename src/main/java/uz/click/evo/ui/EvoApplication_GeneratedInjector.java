package uz.click.evo.ui;

/** Implemented by the application component: fills EvoApplication's @Inject fields. */
public interface EvoApplication_GeneratedInjector {
    void injectEvoApplication(EvoApplication application);
}
