package uz.click.sdui.data.model.dto

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * Global variable in DivKit.
 * Used in Data and DefaultScreen.
 */
@Keep
data class DivGlobalVar(
    /**
     * Variable name.
     */
    val name: String,
    
    /**
     * Variable type.
     */
    val type: String,
    
    /**
     * Variable value.
     * Can be null.
     */
    val value: JsonElement? = null
)
