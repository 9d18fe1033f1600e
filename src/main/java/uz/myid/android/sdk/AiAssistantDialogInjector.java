package uz.myid.android.sdk;

import uz.click.evo.ui.navigator.dialog.AiAssistantDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a AiAssistantDialog.
 */
public interface AiAssistantDialogInjector {
    void injectAiAssistantDialog(AiAssistantDialog aiAssistantDialog);
}
