package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Возвращает при каждом вызове новый пустой {@link IndicationInstance}.
 */
public final class IndicationFactory2
        implements ActivityRouter {
    @Override
    public Tagged3 createIndication(InteractionSource interactionSource, Function1 placement) {
        return new IndicationInstance();
    }
}
