/*
 * Holds one Shape for each kind of UI element in a single immutable value. Every entry has a
 * default built with PaddingDefaults, so callers override only the entries they need, for example
 * with copy(buttonShape = ...), and keep the rest.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Default sizes rise with the element: 8.dp for garden, button, checkbox and input, 10.dp for
 * border, 16.dp for island, banner, story, cells, alerts, toast and bottom sheet, and 32.dp for
 * continentShape. The garden top and bottom variants set only their two named corners to 8.dp.
 */
data class AppShapes(
    val gardenShape: Shape = PaddingDefaults.all(8.dp),
    val gardenBottomShape: Shape = PaddingDefaults.corners(bottomStart = 8.dp, bottomEnd = 8.dp),
    val gardenTopShape: Shape = PaddingDefaults.corners(topStart = 8.dp, topEnd = 8.dp),
    val buttonShape: Shape = PaddingDefaults.all(8.dp),
    val checkboxShape: Shape = PaddingDefaults.all(8.dp),
    val inputShape: Shape = PaddingDefaults.all(8.dp),
    val islandShape: Shape = PaddingDefaults.all(16.dp),
    val bannerShape: Shape = PaddingDefaults.all(16.dp),
    val storyShape: Shape = PaddingDefaults.all(16.dp),
    val cellButtonShape: Shape = PaddingDefaults.all(16.dp),
    val cellButtonAlertShape: Shape = PaddingDefaults.all(16.dp),
    val alertShape: Shape = PaddingDefaults.all(16.dp),
    val toastShape: Shape = PaddingDefaults.all(16.dp),
    val continentShape: Shape = PaddingDefaults.all(32.dp),
    val bottomSheetShape: Shape = PaddingDefaults.all(16.dp),
    val borderShape: Shape = PaddingDefaults.all(10.dp),
)
