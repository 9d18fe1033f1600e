package uz.click.sdui.data.model.dto

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Default screen data: DivKit layout and its global variables.
 */
@Keep
data class DefaultScreen(
    /**
     * Global variables used by DivKit templates in default screen.
     */
    val variables: List<DivGlobalVar>,
    
    /**
     * DivKit layout of the default screen.
     */
    val divkit: JsonObject
)
