/*
 * Routes a shortcut tile's click to one of three callbacks, picked by the shortcut type fixed at
 * construction. The string passed with the click is ignored. ShortcutGridItemContent builds one
 * per tile and remembers it.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.Unreachable;

public final class MiniAppClickHandler implements Function1 {
    public final ShortcutType $shortcutType;
    public final Function0 $onFirstAction;
    public final Function0 $onSecondAction;
    public final Function0 $onThirdAction;

    public MiniAppClickHandler(ShortcutType $shortcutType, Function0 function0, Function0 function02, Function0 function03) {
        this.$shortcutType = $shortcutType;
        this.$onFirstAction = function0;
        this.$onSecondAction = function02;
        this.$onThirdAction = function03;
    }

    public final void handle(String unexpected) {
        // ShortcutGridItemContent passes the click-pass, QR-scanner and Humo-pay callbacks in that
        // order, so each case fires the matching screen callback. Any other type goes to
        // Unreachable.throwUnsupported.
        switch (this.$shortcutType) {
            case CLICK_PASS:
                this.$onFirstAction.invoke();
                return;
            case QR_SCANNER:
                this.$onSecondAction.invoke();
                return;
            case HUMO_PAY:
                this.$onThirdAction.invoke();
                return;
            default:
                Unreachable.throwUnsupported();
                return;
        }
    }

    @Override
    public Object invoke(Object o) {
        handle((String) o);
        return Unit.INSTANCE;
    }
}
