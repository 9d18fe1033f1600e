package uz.click.evo.ui.services;

/** Implemented by the fragment component: fills ServiceContainerFragment's @Inject fields. */
public interface ServiceContainerFragment_GeneratedInjector {
    void injectServiceContainerFragment(ServiceContainerFragment fragment);
}
