/*
 * Converts MyHome service and ad entities into their models, copying fields one to one.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;
import uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity;
import uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity;

public abstract class MyHomeMappers2 {
    public static final LazyItem toServiceModel(MyHomeServiceEntity myHomeServiceEntity) {
        // Size is held to 1..3 before it reaches the model: 0 becomes 1, 5 becomes 3, and 2 passes
        // unchanged.
        return new LazyItem(
                myHomeServiceEntity.getId(),
                myHomeServiceEntity.getTitle(),
                myHomeServiceEntity.getImage(),
                myHomeServiceEntity.getLink(),
                RangesKt.coerceIn(myHomeServiceEntity.getSize(), 1, 3),
                myHomeServiceEntity.getSubTitle()
        );
    }
    public static final MyHomeAdModel toAdsModel(MyHomeAdsEntity myHomeAdsEntity) {
        return new MyHomeAdModel(
                myHomeAdsEntity.getId(),
                myHomeAdsEntity.getTitle(),
                myHomeAdsEntity.getImage(),
                myHomeAdsEntity.getLink(),
                myHomeAdsEntity.getDescription()
        );
    }
}
