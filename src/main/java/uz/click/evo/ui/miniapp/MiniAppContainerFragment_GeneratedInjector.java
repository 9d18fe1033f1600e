package uz.click.evo.ui.miniapp;

/** Implemented by the fragment component: fills MiniAppContainerFragment's @Inject fields. */
public interface MiniAppContainerFragment_GeneratedInjector {
    void injectMiniAppContainerFragment(MiniAppContainerFragment fragment);
}
