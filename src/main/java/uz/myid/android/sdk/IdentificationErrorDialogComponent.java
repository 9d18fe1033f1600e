package uz.myid.android.sdk;

import uz.click.evo.ui.identification.identificationdata.status.IdentificationErrorDialog;

public interface IdentificationErrorDialogComponent {
    /**
     * Injection entry point for this fragment, implemented by the component.
     */
    void injectIdentificationErrorDialog(IdentificationErrorDialog identificationErrorDialog);
}
