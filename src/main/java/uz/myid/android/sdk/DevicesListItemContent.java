/*
 * Draws one row of the device list. invoke unboxes the list scope, row index, composer and change
 * flags and hands them to renderItem. renderItem reads the DeviceChange at that index from $items
 * and draws a header text, a title text, the current-device card or another device's card,
 * depending on the subtype. The sign-out and device-click callbacks stored at construction go to
 * the cards, and the click callback is wrapped in a remembered DeviceSelectHandler.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DevicesListItemContent implements LazyItemContent {
    public final List $items;
    public final Function0 $onSignOut;
    public final Function1 $onDeviceClick;

    public DevicesListItemContent(List list, Function0 function0, Function1 function1) {
        this.$items = list;
        this.$onSignOut = function0;
        this.$onDeviceClick = function1;
    }

    /**
     * Builds the flags i3. When the caller left a slot empty ((i2 & 6) or (i2 & 48) is zero), the
     * composer is asked, and 4/2 or 32/16 is recorded for changed/same.
     */
    public final void renderItem(LazyItemContext items, int i, UiComposer composer, int i2) {
        int i3;
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(items) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changedInt(i) ? 32 : 16;
        }
        // Skipping needs i3 & 147 to equal 146, which requires bit 128 from i2. With i2 = 0 and
        // both values unchanged, i3 is 2 | 16 = 18, and 18 & 147 = 18, so the row body still runs.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // get throws for an index outside $items, so $items must be the list whose size was
            // registered with the host.
            DeviceChange deviceChange = (DeviceChange) this.$items.get(i);
            // Each branch opens its own replace group with a distinct key, and every start is
            // matched by an end before the outer group closes.
            composer.startReplaceGroup(933972018);
            if (deviceChange instanceof DeviceChange.HeaderItem) {
                composer.startReplaceGroup(934013309);
                String header = StringResources.stringResource(((DeviceChange.HeaderItem) deviceChange).getTitleRes(), composer, 0);
                UiModifier modifier = SizeModifiers.fillMaxWidth(UiModifier.Companion, 0.0F, 1, null);
                TextAppearance textStyleF = ThemeAliasKt.typography(composer, 0).getBody();
                Texts.text(header, modifier, ThemeAliasKt.colors(composer, 0).getText().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyleF, composer, 48, 0, 65528);
                composer.endReplaceGroup();
            } else if (deviceChange instanceof DeviceChange.TitleItem) {
                composer.startReplaceGroup(934348667);
                Texts.text(StringResources.stringResource(((DeviceChange.TitleItem) deviceChange).getTitleRes(), composer, 0), null, ThemeAliasKt.colors(composer, 0).getText().getPrimary(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, ThemeAliasKt.typography(composer, 0).getTitle(), composer, 0, 0, 65530);
                composer.endReplaceGroup();
            } else if (deviceChange instanceof DeviceChange.CurrentDeviceItem) {
                composer.startReplaceGroup(934651568);
                UiModifier modifierY = ModifierExtKt.testTag(SizeModifiers.fillMaxWidth(UiModifier.Companion, 0.0F, 1, null), "current_device_card");
                DeviceChange.CurrentDeviceItem currentDeviceItem = (DeviceChange.CurrentDeviceItem) deviceChange;
                // Flags 6 skip the card's modifier comparison, and because 6 & 1171 is 2, the
                // modifier counts as unchanged when the card decides whether to skip.
                TrustedDevicesScreenKt.CurrentDeviceCard(modifierY, currentDeviceItem.getDevice(), currentDeviceItem.isHighlighted(), this.$onSignOut, composer, 6, 0);
                composer.endReplaceGroup();
            } else {
                // A subtype other than the four handled ones opens and closes an empty group, then
                // calls Unreachable.fail and returns.
                if (!(deviceChange instanceof DeviceChange.DeviceRemoved)) {
                    composer.startReplaceGroup(-524061199);
                    composer.endReplaceGroup();
                    unnamed.Unreachable.fail();
                    return;
                }
                composer.startReplaceGroup(935117095);
                UiModifier modifierY2 = ModifierExtKt.testTag(SizeModifiers.fillMaxWidth(UiModifier.Companion, 0.0F, 1, null), "trusted_devices_cell");
                DeviceUiState deviceUiState = ((DeviceChange.DeviceRemoved) deviceChange).getDevice();
                // The handler is rebuilt only when $onDeviceClick changed or nothing is stored
                // yet, so OtherDeviceCard keeps getting the same Function1 instance across
                // recompositions.
                boolean zZ = composer.changed(this.$onDeviceClick);
                Object objI = composer.rememberedValue();
                if (zZ || objI == UiComposer.Companion.getEmpty()) {
                    objI = new DeviceSelectHandler(this.$onDeviceClick);
                    composer.updateRememberedValue(objI);
                }
                TrustedDevicesScreenKt.OtherDeviceCard(modifierY2, deviceUiState, (Function1) objI, composer, 6, 0);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The index and flags arrive boxed as Number and are unboxed before the call.
        renderItem((LazyItemContext) obj, ((Number) obj2).intValue(), (UiComposer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
