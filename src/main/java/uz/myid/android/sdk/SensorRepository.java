/*
 * Supplies the device's sensors as name and vendor pairs through ItemsProvider. getItems runs the
 * query inside SafeRun and returns an empty list when ResultHelper reports the result as a
 * failure.
 */
package uz.myid.android.sdk;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SensorRepository implements ItemsProvider {
    public final SensorManager sensorManager;

    public SensorRepository(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    public static final SensorManager access$getSensorManager(SensorRepository sensorRepository) {
        return sensorRepository.sensorManager;
    }

    @Override // uz.myid.android.sdk.ItemsProvider
    public List getItems() {
        Object objSensors = SafeRun.run$default(0L, (Function0) () -> {
            SensorManager manager = access$getSensorManager(this);
            manager.getClass();
            // -1 is Sensor.TYPE_ALL, so sensors of every type are listed.
            List<Sensor> sensorList = manager.getSensorList(-1);
            sensorList.getClass();
            Iterable<Sensor> list = sensorList;
            ArrayList arrayList = new ArrayList(IterablesKt.collectionSizeOrDefault(list, 10));
            for (Sensor sensor : list) {
                // Each getClass call throws NullPointerException if the value it is called on is
                // null.
                sensor.getClass();
                String name = sensor.getName();
                name.getClass();
                String vendor = sensor.getVendor();
                vendor.getClass();
                arrayList.add(new StringPair(name, vendor));
            }
            return arrayList;
        }, 1, null);
        List listEmptyList = CollectionsKt.emptyList();
        return (List) (ResultHelper.isFailure(objSensors) ? listEmptyList : objSensors);
    }
}
