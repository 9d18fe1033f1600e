package uz.click.evo.ui.autopayments.confirm;

/** Implemented by the fragment component: fills AutoPayConfirmFragment's @Inject fields. */
public interface AutoPayConfirmFragment_GeneratedInjector {
    void injectAutoPayConfirmFragment(AutoPayConfirmFragment fragment);
}
