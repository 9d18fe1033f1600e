package uz.click.evo.ui.autopayments;

/** Implemented by the fragment component: fills AutoPaymentsFragment's @Inject fields. */
public interface AutoPaymentsFragment_GeneratedInjector {
    void injectAutoPaymentsFragment(AutoPaymentsFragment fragment);
}
