package uz.myid.android.sdk;

import uz.click.evo.ui.identification.identificationdata.status.IdentificationStatusDialog;

public interface IdentificationStatusDialogComponent {
    /**
     * Injection entry point for this fragment, implemented by the component.
     */
    void injectIdentificationStatusDialog(IdentificationStatusDialog identificationStatusDialog);
}
