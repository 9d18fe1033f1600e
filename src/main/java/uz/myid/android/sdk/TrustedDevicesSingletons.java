/*
 * Holds two cached composable lambdas: one renders the trusted devices screen title, and the other
 * renders the whole screen with sample data for previews. Each lambda is created once with a fixed
 * key that matches the key its body reports to ComposerTracing. The preview builds a fixed item
 * list and stores no-op callbacks in the composer's remembered slots so they survive
 * recomposition. It then calls TrustedDevicesScreen with that list and those callbacks.
 */
package uz.myid.android.sdk;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrustedDevicesSingletons {
    public static final TrustedDevicesSingletons INSTANCE = new TrustedDevicesSingletons();
    /**
     * The key passed here is the same one titleContent reports to traceEventStart; previewLambda
     * pairs its own key with previewContent in the same way.
     */
    public static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(-865285626, false,
            (Function2<Composer, Integer, Unit>) TrustedDevicesSingletons::titleContent);
    public static Function2 previewLambda = ComposableLambdaKt.composableLambdaInstance(602408431, false,
            (Function2<Composer, Integer, Unit>) TrustedDevicesSingletons::previewContent);

    // Preview content of the trusted devices screen filled with sample devices
    public static Unit previewContent(Composer composer, int changed) {
        int index = 0;
        // The body runs only when shouldExecute agrees, given the changed bits. Otherwise
        // skipCurrentGroup is called, so the composer keeps its group structure without
        // recomposing.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(602408431, changed, -1,
                        "uz.click.evo.screens.security.trustedDevices.ComposableSingletons$TrustedDevicesScreenKt.lambda$602408431.<anonymous> (TrustedDevicesScreen.kt:397)");
            }
            // One sample device is shared by the current device row and by every removed-device
            // entry.
            DeviceUiState deviceUiState = new DeviceUiState("456", "AndroidxP", "android", "Super Smartphone", "Demo App",
                    "21.12.2012", "20.12.2012", "127.0.0.1");
            DeviceChange.DeviceRemoved deviceRemoved = new DeviceChange.DeviceRemoved(deviceUiState);
            Modifier.Companion modifier = Modifier.Companion;
            // Builds four leading rows: a header, the current device, a section title and a second
            // header.
            Collection headerItems = (Collection) CollectionsKt2.asList(new DeviceChange[]{
                    new DeviceChange.HeaderItem(SdkResourceIds.currentDeviceHeader),
                    new DeviceChange.CurrentDeviceItem(deviceUiState, true),
                    new DeviceChange.TitleItem(SdkResourceIds.sectionTitle),
                    new DeviceChange.HeaderItem(SdkResourceIds.devicesHeader)});
            ArrayList deviceItems = new ArrayList<>(3);
            // Appends the same DeviceRemoved instance three times, so the final list holds seven
            // items: four leading rows plus three device rows.
            for (; index < 3; index++) {
                deviceItems.add(deviceRemoved);
            }
            ImmutableItemList items = PersistentCollections.toImmutableListView(
                    (Iterable) CollectionsKt.plus(headerItems, deviceItems));
            TrustedDevicesUiState uiState = new TrustedDevicesUiState(false, false, null, items, 7, null);
            // Remembered slots are read by position, so the four rememberedValue calls must keep
            // this order on every composition. On the first pass each slot holds the empty
            // sentinel, so a no-op callback is created and stored; later passes reuse that same
            // instance.
            Object onBack = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (onBack == companion.getEmpty()) {
                onBack = (Function0) () -> noOpAction();
                composer.updateRememberedValue(onBack);
            }
            Function0 onBackAction = (Function0) onBack;
            Object onDevice = composer.rememberedValue();
            if (onDevice == companion.getEmpty()) {
                onDevice = (Function1) device -> noOpDeviceAction((DeviceUiState) device);
                composer.updateRememberedValue(onDevice);
            }
            Function1 onDeviceAction = (Function1) onDevice;
            Object onToggle = composer.rememberedValue();
            if (onToggle == companion.getEmpty()) {
                onToggle = (Function1) checked -> noOpToggleAction((boolean) checked);
                composer.updateRememberedValue(onToggle);
            }
            Function1 onToggleAction = (Function1) onToggle;
            Object onTrailing = composer.rememberedValue();
            if (onTrailing == companion.getEmpty()) {
                onTrailing = (Function0) () -> noOpTrailingAction();
                composer.updateRememberedValue(onTrailing);
            }
            // Every callback handed to the screen does nothing, so interactions in the preview
            // change no state.
            TrustedDevicesScreenKt.TrustedDevicesScreen(modifier, uiState, onBackAction, onDeviceAction, onToggleAction,
                    (Function0) onTrailing, composer, 224646, 0);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    public static Unit titleContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventStart(-865285626, changed, -1,
                        "uz.click.evo.screens.security.trustedDevices.ComposableSingletons$TrustedDevicesScreenKt.lambda$-865285626.<anonymous> (TrustedDevicesScreen.kt:115)");
            }
            // The tag is applied through testTagIfEnabled, so whether "title" is actually attached
            // depends on that helper.
            Modifier testTagIfEnabled = ModifierExtKt.testTagIfEnabled(Modifier.Companion, "title");
            // The text comes from the screen title resource; the remaining arguments are
            // positional defaults for the Text call.
            Text.Text(StringResources2.stringResource(SdkResourceIds.screenTitle, composer, 0), testTagIfEnabled, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            if (ComposerTracing.isTraceInProgress()) {
                ComposerTracing.traceEventEnd();
            }
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * These no-op callbacks ignore their arguments and return Unit; previewContent uses them as
     * the screen's actions.
     */
    public static final Unit noOpAction() {
        return Unit.INSTANCE;
    }

    public static final Unit noOpDeviceAction(DeviceUiState device) {
        return Unit.INSTANCE;
    }

    public static final Unit noOpToggleAction(boolean checked) {
        return Unit.INSTANCE;
    }

    public static final Unit noOpTrailingAction() {
        return Unit.INSTANCE;
    }

    /**
     * Exposes the shared title lambda; the field is static, so every caller gets the same
     * instance.
     */
    public final Function2 getTitleLambda() {
        return titleLambda;
    }
}
