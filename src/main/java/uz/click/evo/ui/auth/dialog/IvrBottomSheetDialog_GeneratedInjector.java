package uz.click.evo.ui.auth.dialog;

/** Implemented by the fragment component: fills IvrBottomSheetDialog's @Inject fields (it has none). */
public interface IvrBottomSheetDialog_GeneratedInjector {
    void injectIvrBottomSheetDialog(IvrBottomSheetDialog dialog);
}
