/*
 * Adapts a device callback into a one-argument function: invoke casts its argument to
 * DeviceUiState, passes it to onSelect through handleDevice and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceSelectHandler implements Function1 {
    public final Function1 onSelect;

    public DeviceSelectHandler(Function1 onSelect) {
        this.onSelect = onSelect;
    }

    public final void handleDevice(DeviceUiState deviceUiState) {
        this.onSelect.invoke(deviceUiState);
    }

    @Override
    public Object invoke(Object device) {
        handleDevice((DeviceUiState) device);
        return Unit.INSTANCE;
    }
}
