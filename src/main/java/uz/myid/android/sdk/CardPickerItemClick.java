package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for one card row. It is cached per card until its inputs change.
 */
public final class CardPickerItemClick implements Function0 {
    public final boolean isClickable;
    public final boolean isActive;
    public final Function1 onClick;
    public final CardUIState item;

    public CardPickerItemClick(boolean isClickable, boolean isActive, Function1 onClick, CardUIState item) {
        this.isClickable = isClickable;
        this.isActive = isActive;
        this.onClick = onClick;
        this.item = item;
    }

    /**
     * Ignored unless both flags are set. For example, isClickable false with isActive true
     * does not invoke onClick.
     */
    public final void performClick() {
        if (!isClickable || !isActive) {
            return;
        }
        onClick.invoke(item);
    }

    @Override
    public Object invoke() {
        performClick();
        return Unit.INSTANCE;
    }
}
