/*
 * Button listener for the settings dialog: the positive action opens this app's system details
 * screen, then dismisses the dialog, while cancel only dismisses it.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import uz.click.evo.utils.dialogs.EvoAlertDialog;

public final class SettingsCallback implements DialogCallback2 {
    
    public final EvoAlertDialog dialog;
    public final Context context;

    public SettingsCallback(Context context, EvoAlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        DialogCallback2.super.onDismiss();
    }


    @Override
    public void onSuccess() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" scheme Uri holding this app's package name selects this app's page on the
        // details settings screen.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        // Dismissed after starting the settings screen, so the dialog is gone when the user
        // returns.
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
