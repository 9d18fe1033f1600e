/*
 * Opens the transfer message screen for a given id and forwards that screen's result to a callback
 * taken from a map. The launcher is registered once in the constructor, and every result it
 * receives goes through dispatchResult.
 */
package uz.myid.android.sdk;

import androidx.activity.ComponentActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import uz.click.evo.ui.transfer.message.TransferMessageActivity;

public final class TransferMessageLauncher implements ActionHandler2 {
    public final ComponentActivity activity;
    public final ActivityResultLauncher launcher;

    public TransferMessageLauncher(ComponentActivity activity, Map callbacks) {
        this.activity = activity;
        // Registration happens in the constructor because AndroidX requires result launchers to be
        // registered before the activity is started.
        this.launcher = activity.registerForActivityResult(new ChooseAddressContract(), result -> dispatchResult(callbacks, (ActivityResult) result));
    }

    // Hands the result to the callback registered under the review interaction's name
    public static void dispatchResult(Map callbacks, ActivityResult result) {
        // If the map has no entry under that key, function1 is null and the result is dropped.
        Function1 function1 = (Function1) callbacks.get(InteractionSource.Review.class.getSimpleName());
        if (function1 != null) {
            function1.invoke(result);
        }
    }

    @Override
    public void openTransferMessage(long id) {
        // The numeric id is passed as its decimal string, so 42 becomes "42".
        this.launcher.launch(TransferMessageActivity.INSTANCE.newIntent(this.activity, String.valueOf(id)));
    }
}
