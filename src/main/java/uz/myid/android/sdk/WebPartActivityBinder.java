/*
 * Assigns dependencies to a WebPartActivity: each static method stores one given object in the
 * matching field of the activity it receives. The methods do not depend on each other, so they can
 * run in any order, and none of them checks its arguments for null.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.web.WebPartActivity;

public abstract class WebPartActivityBinder implements ActivityInjector {
    public static void bindKeyLookup(WebPartActivity webPartActivity, KeyLookup keyLookup) {
        webPartActivity.keyLookup = keyLookup;
    }

    public static void bindWebPartNavigator(WebPartActivity webPartActivity, WebPartNavigator webPartNavigator) {
        webPartActivity.webPartNavigator = webPartNavigator;
    }

    public static void bindLocalizationManager(WebPartActivity webPartActivity, LocalizationManager localizationManager) {
        webPartActivity.localizationManager = localizationManager;
    }

    public static void bindPayBridgeHandler(WebPartActivity webPartActivity, PayBridgeHandler payBridgeHandler) {
        webPartActivity.payBridgeHandler = payBridgeHandler;
    }

    public static void bindWebPartLoader(WebPartActivity webPartActivity, WebPartLoader webPartLoader) {
        webPartActivity.webPartLoader = webPartLoader;
    }
}
