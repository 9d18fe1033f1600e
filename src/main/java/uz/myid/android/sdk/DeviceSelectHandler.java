package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a chosen DeviceUiState to onSelect; any other argument type fails the cast.
 */
public final class DeviceSelectHandler implements Function1 {
    public final Function1 onSelect;

    public DeviceSelectHandler(Function1 function1) {
        this.onSelect = function1;
    }

    public final void handleDevice(DeviceUiState deviceUiState) {
        this.onSelect.invoke(deviceUiState);
    }

    @Override
    public Object invoke(Object obj) {
        handleDevice((DeviceUiState) obj);
        return Unit.INSTANCE;
    }
}
