/*
 * Declares a settings store: getAuthToken and the observe methods return SuspendCollector streams,
 * while update methods each take one value, or none, plus a Continuation. The Continuation-last,
 * Object-returning shape is how Kotlin suspend functions appear from Java, so each update returns
 * either its result or the coroutine suspension marker and is called with the caller's
 * continuation.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

public interface SettingsDataStore {
    /**
     * Exposes the auth token as a collectable stream rather than a one-off value.
     */
    SuspendCollector getAuthToken();

    /**
     * Each observe method returns a stream for one setting; reads through this interface happen
     * only by collecting these streams.
     */
    SuspendCollector observeSetting1();

    SuspendCollector observeSetting11();

    SuspendCollector observeSetting13();

    SuspendCollector observeSetting14();

    SuspendCollector observeSetting16();

    SuspendCollector observeSetting21();

    SuspendCollector observeSetting22();

    SuspendCollector observeSetting23();

    SuspendCollector observeSetting27();

    SuspendCollector observeSetting3();

    SuspendCollector observeSetting38();

    SuspendCollector observeSetting42();

    SuspendCollector observeSetting47();

    SuspendCollector observeSetting49();

    SuspendCollector observeSetting5();

    SuspendCollector observeSetting51();

    SuspendCollector observeSetting53();

    SuspendCollector observeSetting55();

    SuspendCollector observeSetting57();

    SuspendCollector observeSetting58();

    SuspendCollector observeSetting59();

    SuspendCollector observeSetting60();

    SuspendCollector observeSetting61();

    SuspendCollector observeSetting63();

    SuspendCollector observeSetting64();

    SuspendCollector observeSetting65();

    SuspendCollector observeSetting67();

    SuspendCollector observeSetting69();

    SuspendCollector observeSetting7();

    SuspendCollector observeSetting71();

    SuspendCollector observeSetting73();

    SuspendCollector observeSetting74();

    SuspendCollector observeSetting75();

    SuspendCollector observeSetting77();

    SuspendCollector observeSetting79();

    SuspendCollector observeSetting81();

    SuspendCollector observeSetting83();

    SuspendCollector observeSetting85();

    SuspendCollector observeSetting87();

    SuspendCollector observeSetting89();

    SuspendCollector observeSetting9();

    SuspendCollector observeSetting91();

    SuspendCollector observeSetting92();

    SuspendCollector observeSetting93();

    SuspendCollector observeSetting95();

    SuspendCollector observeSetting97();

    /**
     * Boolean updaters such as this take the new value first and the caller's continuation last.
     */
    Object updateSetting10(boolean z, Continuation continuation);

    Object updateSetting12(boolean z, Continuation continuation);

    Object updateSetting15(boolean z, Continuation continuation);

    Object updateSetting17(boolean z, Continuation continuation);

    /**
     * String updaters pass the text as given; nothing in this contract constrains null or empty
     * strings.
     */
    Object updateSetting18(String str, Continuation continuation);

    /**
     * Takes no value, only the continuation; what it writes is left entirely to the
     * implementation.
     */
    Object updateSetting19(Continuation continuation);

    /**
     * Long-valued updater; the full 64-bit value is passed, with no range stated here.
     */
    Object updateSetting2(long j, Continuation continuation);

    Object updateSetting20(String str, Continuation continuation);

    Object updateSetting24(boolean z, Continuation continuation);

    Object updateSetting25(String str, Continuation continuation);

    Object updateSetting26(long j, Continuation continuation);

    Object updateSetting28(boolean z, Continuation continuation);

    Object updateSetting29(boolean z, Continuation continuation);

    Object updateSetting30(boolean z, Continuation continuation);

    Object updateSetting31(String str, Continuation continuation);

    Object updateSetting32(boolean z, Continuation continuation);

    Object updateSetting33(boolean z, Continuation continuation);

    Object updateSetting34(boolean z, Continuation continuation);

    Object updateSetting35(long j, Continuation continuation);

    Object updateSetting36(boolean z, Continuation continuation);

    Object updateSetting37(boolean z, Continuation continuation);

    Object updateSetting39(String str, Continuation continuation);

    Object updateSetting4(boolean z, Continuation continuation);

    Object updateSetting40(boolean z, Continuation continuation);

    Object updateSetting41(String str, Continuation continuation);

    Object updateSetting43(String str, Continuation continuation);

    Object updateSetting44(boolean z, Continuation continuation);

    Object updateSetting45(String str, Continuation continuation);

    Object updateSetting46(boolean z, Continuation continuation);

    /**
     * Also takes no value, like updateSetting19.
     */
    Object updateSetting48(Continuation continuation);

    /**
     * Int-valued updater; any range limits are left to the implementation.
     */
    Object updateSetting50(int i, Continuation continuation);

    Object updateSetting52(String str, Continuation continuation);

    Object updateSetting54(int i, Continuation continuation);

    Object updateSetting56(boolean z, Continuation continuation);

    Object updateSetting6(String str, Continuation continuation);

    Object updateSetting62(boolean z, Continuation continuation);

    Object updateSetting66(boolean z, Continuation continuation);

    /**
     * The only updater taking a SettingValue object rather than a primitive, String or BigDecimal.
     */
    Object updateSetting68(SettingValue value, Continuation continuation);

    Object updateSetting70(boolean z, Continuation continuation);

    Object updateSetting72(boolean z, Continuation continuation);

    Object updateSetting76(boolean z, Continuation continuation);

    Object updateSetting78(boolean z, Continuation continuation);

    Object updateSetting8(long j, Continuation continuation);

    Object updateSetting80(String str, Continuation continuation);

    Object updateSetting82(String str, Continuation continuation);

    Object updateSetting84(boolean z, Continuation continuation);

    Object updateSetting86(boolean z, Continuation continuation);

    /**
     * Takes a BigDecimal, so decimal amounts keep their exact scale instead of going through a
     * floating-point type.
     */
    Object updateSetting88(BigDecimal bigDecimal, Continuation continuation);

    Object updateSetting90(String str, Continuation continuation);

    Object updateSetting94(boolean z, Continuation continuation);

    Object updateSetting96(boolean z, Continuation continuation);

    /**
     * As with every updater here, the result arrives through the suspend convention, not a
     * separate callback.
     */
    Object updateSetting98(boolean z, Continuation continuation);
}
