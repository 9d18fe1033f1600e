/*
 * Maps a stored nearby indoor entity to its UI state, copying its fields through and formatting
 * its distance with the supplied DecimalFormat.
 */
package uz.myid.android.sdk;

import java.text.DecimalFormat;

import uz.click.evo.data.local.entity.NearbyIndoor;

public abstract class NearbyIndoorMapper {
    public static final NearbyIndoorUiState map(NearbyIndoor nearbyIndoor, DecimalFormat decimalFormat) {
        DistanceValue distance;
        // Only the distance is transformed; every other field is passed to the UI state unchanged.
        distance = DistanceFormatter.format(decimalFormat, nearbyIndoor.getDistance());
        return new NearbyIndoorUiState(nearbyIndoor.getId(), nearbyIndoor.getCategoryId(), distance, nearbyIndoor.getImage(), nearbyIndoor.getName(), nearbyIndoor.getMaintenance(), nearbyIndoor.getVersion(), nearbyIndoor.getLabel(), nearbyIndoor.getQrOnly());
    }
}
