/*
 * Converts a MyAutoWidgetDto into a MyAutoUiState for a widget card. It copies the plate number,
 * counter, fines texts, ok flag and mini-app URL. It builds progress states whose values are
 * clamped to 0..100.
 */
package uz.myid.android.sdk;

import kotlin.ranges.RangesKt;

import uz.click.evo.data.local.dto.MyAutoWidgetDto;

public abstract class MyAutoWidgetMapper {
    public static final MyAutoUiState mapToCard(MyAutoWidgetDto myAutoWidgetDto, boolean active) {
        int tintingValue;
        MyAutoProgressUiState autoProgressUiState;
        String plateNumber = myAutoWidgetDto.getPlateNumber();
        int counter = myAutoWidgetDto.getCounter();
        String finesTitle = myAutoWidgetDto.getFinesTitle();
        String finesDescription = myAutoWidgetDto.getFinesDescription();
        String tintingTitle = myAutoWidgetDto.getTintingTitle();
        // The tinting progress row exists only when a tinting title is present; a missing progress
        // value then counts as 0.
        if (tintingTitle != null) {
            Integer tintingProgress = myAutoWidgetDto.getTintingProgress();
            if (tintingProgress != null) {
                tintingValue = tintingProgress.intValue();
            } else {
                tintingValue = 0;
            }
            // coerceIn clamps the value, e.g. 130 becomes 100 and -5 becomes 0.
            autoProgressUiState = new MyAutoProgressUiState(tintingTitle, RangesKt.coerceIn(tintingValue, 0, 100));
        } else {
            autoProgressUiState = null;
        }
        // The OSAGO progress row is always built, with no title check, and its progress is clamped
        // the same way.
        return new MyAutoUiState(active, plateNumber, counter, finesTitle, finesDescription, autoProgressUiState, new MyAutoProgressUiState(myAutoWidgetDto.getOsagoTitle(), RangesKt.coerceIn(myAutoWidgetDto.getOsagoProgress(), 0, 100)), myAutoWidgetDto.getOk(), myAutoWidgetDto.getMiniAppUrl());
    }
}
