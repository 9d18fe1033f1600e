/*
 * Maps a stored MyHomeSupportEntity to a HomeHelpItemUiState by copying its id, title and phone,
 * in that order.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity;

public abstract class MyHomeSupportMapper {

    public static final HomeHelpItemUiState toSupportModel(MyHomeSupportEntity entity) {
        return new HomeHelpItemUiState(
                entity.getId(),
                entity.getTitle(),
                entity.getPhone()
        );
    }
}
