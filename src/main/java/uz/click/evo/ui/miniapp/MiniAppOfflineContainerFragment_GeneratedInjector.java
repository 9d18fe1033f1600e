package uz.click.evo.ui.miniapp;

/** Implemented by the fragment component: fills MiniAppOfflineContainerFragment's @Inject fields. */
public interface MiniAppOfflineContainerFragment_GeneratedInjector {
    void injectMiniAppOfflineContainerFragment(MiniAppOfflineContainerFragment fragment);
}
