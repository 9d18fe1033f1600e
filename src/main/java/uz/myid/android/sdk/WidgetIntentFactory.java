/*
 * Builds the Intents returned through WidgetIntentSource. Most of them open MainRouterActivity
 * with an "extra_from_shortcut" extra holding a ShortcutsActions action string. headerIntent adds
 * no extra, and clickIntent delegates to other factories depending on the item type. Every intent
 * carries NEW_TASK and CLEAR_TASK.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;

import uz.click.evo.core.shortcuts.ShortcutsActions;
import uz.click.evo.data.local.entity.Favourites;
import uz.click.evo.data.local.entity.ServiceMerchant;
import uz.click.evo.ui.mainrouter.MainRouterActivity;
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity;

public final class WidgetIntentFactory implements WidgetIntentSource {
    /**
     * Stored context used as the launch context for every intent this class creates.
     */
    public final Context context;

    public WidgetIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent headerIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        // NEW_TASK is required when starting an activity from a non-Activity context, and
        // CLEAR_TASK finishes the app's existing task first, so the router starts on a fresh
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Uses SERVICE_WIDGET_SETTINGS, unlike headerIconIntent, which sends WIDGET_SETTINGS.
     */
    public Intent createSettingsShortcutIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_from_shortcut", ShortcutsActions.SERVICE_WIDGET_SETTINGS.getAction());
        return intent;
    }

    @Override
    public Intent clickIntent(Object item, ItemCount request) {
        // Chosen by runtime type: a ServiceMerchant opens the service flow, a Favourites item
        // opens payment with its details, and anything else, including null since instanceof is
        // false for null, opens the add-widget-item screen through ComposeNavigator.
        Intent intent;
        if (item instanceof ServiceMerchant) {
            intent = MainRouterActivity.Companion.createWidgetServiceIntent(this.context, request.getAction());
        } else if (item instanceof Favourites) {
            Favourites favourites = (Favourites) item;
            // The card types list is copied into a String[]; toArray(new String[0]) sizes the
            // array to the list, so an empty list gives an empty array.
            intent = MainRouterActivity.Companion.createWidgetPayIntent(this.context, favourites.getServiceId(), favourites.getImage(), (String[]) favourites.getCardTypes().toArray(new String[0]), favourites.getId());
        } else {
            intent = ComposeNavigator.INSTANCE.createShareIntent(this.context, false, AddWidgetItemActivity.WidgetItemIntentFactory.createIntent(this.context, request.getAction()), false);
        }
        // setFlags replaces any flags the helper factories set, so all three branches end with
        // exactly NEW_TASK and CLEAR_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public Intent headerIconIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_from_shortcut", ShortcutsActions.WIDGET_SETTINGS.getAction());
        return intent;
    }

    @Override
    public Intent historyIntent() {
        // History reuses the PAY shortcut action instead of having one of its own.
        return createPayIntent();
    }

    public Intent createPayIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_from_shortcut", ShortcutsActions.PAY.getAction());
        return intent;
    }

    @Override
    public Intent transferIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_from_shortcut", ShortcutsActions.TRANSFER.getAction());
        return intent;
    }

    @Override
    public Intent scanIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_from_shortcut", ShortcutsActions.QRREADER.getAction());
        return intent;
    }

    @Override
    public Intent topUpIntent() {
        // Top-up reuses the CLICK_PASS shortcut action.
        return createClickPassIntent();
    }

    public Intent createClickPassIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_from_shortcut", ShortcutsActions.CLICK_PASS.getAction());
        return intent;
    }
}
