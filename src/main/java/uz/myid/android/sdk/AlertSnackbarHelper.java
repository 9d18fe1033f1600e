/*
 * Shows one-button alert dialogs and styled bottom snackbars for a host activity, and reports
 * their end through a Kotlin callback. Alerts go through the host's fragment manager, tagged with
 * the dialog class name. Snackbars attach to the root of the host's binding and get extra margins,
 * a custom background and a close button. The $default methods fill in empty defaults for omitted
 * arguments.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import air.com.ssdsoftwaresolutions.clickuz.R;
import androidx.viewbinding.ViewBinding;

import uz.click.evo.utils.dialogs.EvoAlertDialog;

/**
 * Helper class to show alert dialogs and snackbars from the bottom of the screen.
 */
public final class AlertSnackbarHelper {
    public final BaseActivity2 host;

    public AlertSnackbarHelper(BaseActivity2 host) {
        this.host = host;
    }

    /**
     * A simple alert dialog with a message and a title. Has only one button.
     * Nothing is shown while such a dialog is already visible.
     */
    public final void showAlert(String message, String title, Function0<Unit> function) {
        FragmentManager supportFragmentManager = this.host.getSupportFragmentManager();
        String name = EvoAlertDialog.class.getName();
        Fragment existingDialog = supportFragmentManager.findFragmentByTag(name);
        // Lookup and show use the same class-name tag, which is what lets an earlier alert block
        // this one.
        if(existingDialog == null || !existingDialog.isAdded() || !existingDialog.isVisible()) {
            EvoAlertDialog dialog = EvoAlertDialog.Companion.newInstance(title, message, true, false, this.host.getString(R.string.ok), "", null, 18.0f, 20.0f, ColorIds.alertTitleText, true, true, false, Integer.MIN_VALUE, null);
            dialog.show(this.host.getSupportFragmentManager(), EvoAlertDialog.class.getName());
            // The listener wraps the dialog, so success closes it and dismissal runs the caller's
            // function.
            dialog.setListener(new AlertDialogCallback(dialog, function));
        }
    }

    /**
     * Snackbar from the bottom of the screen with a message.
     * The function runs once the snackbar is dismissed.
     */
    public final void showSnackbar(String message, int duration, Function0<Unit> function) {
        // Without a binding, or with a null root, nothing is shown and the function never runs.
        ViewBinding binding = this.host.bindingOrNull();
        if(binding != null) {
            View root = binding.getRoot();
            if(root == null) {
                return;
            }
            Context context = root.getContext();
            Snackbar snackbar = Snackbar.make(context, root, message, duration);
            View snackbarView = snackbar.getView();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) snackbarView.getLayoutParams();
            int extraSide = ContextColors.dpToPx(context, 16);
            int extraBottom = ContextColors.dpToPx(context, 80);
            // The margins are added to the existing ones rather than replacing them: 16dp on the
            // left and right and 80dp at the bottom, each first converted to pixels for this
            // context.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin + extraSide, marginLayoutParams.topMargin, marginLayoutParams.rightMargin + extraSide, marginLayoutParams.bottomMargin + extraBottom);
            snackbarView.setLayoutParams(marginLayoutParams);
            snackbarView.setBackgroundResource(DrawableIds.snackbarBackground);
            ((AppCompatImageView) snackbarView.findViewById(R.id.snackbar_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertSnackbarHelper.dismissSnackbar(snackbar, view);
                }
            });
            // The function runs from onDismissed, which the library calls for every dismiss cause,
            // such as a timeout, a swipe or the close button.
            snackbar.addCallback(new SnackbarCallback(function));
            snackbar.show();
        }
    }

    public static void dismissSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    public static void showAlert$default(AlertSnackbarHelper helper, String message, String title, Function0 function, int mask, Object marker) {
        // Default-argument bridge: bit 2 of mask replaces the title with an empty string and bit 4
        // replaces the function with a no-op. For example, mask 6 calls showAlert(message, "",
        // no-op). The marker is ignored.
        helper.showAlert(message, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? AlertSnackbarHelper::emptyAlertAction : function);
    }

    public static void showSnackbar$default(AlertSnackbarHelper helper, String message, int duration, Function0 function, int mask, Object marker) {
        // Bit 2 sets duration to 0, which is Snackbar.LENGTH_LONG, and bit 4 substitutes a no-op.
        // For example, mask 4 keeps the given duration but drops the function.
        helper.showSnackbar(message, (mask & 2) != 0 ? 0 : duration, (mask & 4) != 0 ? AlertSnackbarHelper::emptySnackbarAction : function);
    }

    public static Unit emptyAlertAction() {
        return Unit.INSTANCE;
    }

    public static Unit emptySnackbarAction() {
        return Unit.INSTANCE;
    }
}
