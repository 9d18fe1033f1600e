package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;

import uz.click.evo.data.local.entity.Favourites;
import uz.click.evo.data.local.entity.ServiceMerchant;
import uz.click.evo.ui.mainrouter.MainRouterActivity;
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity;

public final class WidgetIntentFactory implements WidgetIntentSource {
    public final Context context;

    public WidgetIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createHomeIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        return intent;
    }

    @Override
    public Intent createSettingsShortcutIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("extra_from_shortcut", ShortcutType.SERVICE_WIDGET_SETTINGS.getValue());
        return intent;
    }

    @Override
    public Intent createIntentFor(Object item, ShortcutRequest request) {
        Intent intent;
        if (item instanceof ServiceMerchant) {
            intent = MainRouterActivity.INSTANCE.createWidgetServiceIntent(this.context, request.getAction());
        } else if (item instanceof Favourites) {
            Favourites favourites = (Favourites) item;
            intent = MainRouterActivity.INSTANCE.createWidgetPayIntent(this.context, favourites.getServiceId(), favourites.getImage(), (String[]) favourites.getCardTypes().toArray(new String[0]), favourites.getId());
        } else {
            intent = ComposeNavigator.createIntent$default(ComposeNavigator.INSTANCE, this.context, false, AddWidgetItemActivity.intentFactory.newIntent(this.context, request.getAction()), false, 10, null);
        }
        intent.setFlags(268468224);
        return intent;
    }

    @Override
    public Intent createWidgetSettingsIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("extra_from_shortcut", ShortcutType.WIDGET_SETTINGS.getValue());
        return intent;
    }

    @Override
    public Intent createPayIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("extra_from_shortcut", ShortcutType.PAY.getValue());
        return intent;
    }

    @Override
    public Intent createTransferIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("extra_from_shortcut", ShortcutType.TRANSFER.getValue());
        return intent;
    }

    @Override
    public Intent createQrReaderIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("extra_from_shortcut", ShortcutType.QRREADER.getValue());
        return intent;
    }

    @Override
    public Intent createClickPassIntent() {
        Intent intent = new Intent(this.context, MainRouterActivity.class);
        intent.setFlags(268468224);
        intent.putExtra("extra_from_shortcut", ShortcutType.CLICK_PASS.getValue());
        return intent;
    }
}
