package uz.click.evo.ui.autopayments.confirm.cardpicker;

/** Implemented by the fragment component: fills AutoPayCardPickerFragment's @Inject fields. */
public interface AutoPayCardPickerFragment_GeneratedInjector {
    void injectAutoPayCardPickerFragment(AutoPayCardPickerFragment fragment);
}
