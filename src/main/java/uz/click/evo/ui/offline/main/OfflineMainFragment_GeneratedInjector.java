package uz.click.evo.ui.offline.main;

/** Implemented by the fragment component: fills OfflineMainFragment's @Inject fields. */
public interface OfflineMainFragment_GeneratedInjector {
    void injectOfflineMainFragment(OfflineMainFragment fragment);
}
