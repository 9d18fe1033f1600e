/*
 * Builds RegionOption values, made of id, title and selected flag, from three region sources.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.entity.menuservices.MenuRegionEntity;
import uz.click.evo.data.remote.response.auth.RegionResponse;

public abstract class RegionMappers {

    public static final RegionOption fromMenuRegionEntity(MenuRegionEntity entity) {
        return new RegionOption(entity.getId(), entity.getTitle(), entity.isSelected());
    }

    /**
     * The response's code becomes the id, and the selected flag comes from the caller.
     */
    public static final RegionOption fromRegionResponse(RegionResponse response, boolean isSelected) {
        return new RegionOption(response.getCode(), response.getName(), isSelected);
    }

    public static final RegionOption fromMenuRegionItem(MenuRegionResponse region) {
        return new RegionOption(region.getId(), region.getTitle(), region.isSelected());
    }
}
