/*
 * Reads the input devices known to an Android InputManager and returns them as InputDeviceInfo
 * entries, each holding the device name and its vendor id as a string. The read runs inside a
 * Kotlin Function0 handed to SafeCalls.runSafely. Its result replaces a failure with an empty
 * list.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.hardware.input.InputManager;
import android.view.InputDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class InputDeviceRepository implements InputDeviceSource {
    public final InputManager inputManager;

    public InputDeviceRepository(InputManager inputManager) {
        this.inputManager = inputManager;
    }

    /**
     * Static accessor that the local task class uses to reach the wrapped InputManager.
     */
    public static final InputManager inputManagerOf(InputDeviceRepository inputDeviceRepository) {
        return inputDeviceRepository.inputManager;
    }

    @Override
    public List listDevices() {
        final class ListDevicesTask extends Lambda implements Function0 {
            public ListDevicesTask() {
                super(0);
            }

            @Override
            public final List invoke() {
                int[] inventory = InputDeviceRepository.inputManagerOf(InputDeviceRepository.this).getInputDeviceIds();
                InputDeviceRepository inputDeviceRepository = InputDeviceRepository.this;
                // Sized to the number of ids, since one entry is added per id.
                ArrayList arrayList = new ArrayList<>(inventory.length);
                for (int i : inventory) {
                    // The device is looked up again by each id returned from getInputDeviceIds.
                    InputDevice inputDevice = InputDeviceRepository.inputManagerOf(inputDeviceRepository).getInputDevice(i);
                    // The vendor id is stored as its decimal text, so vendor 1118 becomes "1118".
                    String vendorId = String.valueOf(inputDevice.getVendorId());
                    // requireNonNull throws NullPointerException when a device reports no name.
                    arrayList.add(new InputDeviceInfo(Objects.requireNonNull(inputDevice.getName()), vendorId));
                }
                return arrayList;
            }
        }
        // A failed read yields an empty list.
        Object result = SafeCalls.runSafely(0L, new ListDevicesTask(), 1, null);
        List empty = EmptyLists.create();
        return (List) (Results.isFailure(result) ? empty : result);
    }
}
