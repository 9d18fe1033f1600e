/*
 * Builds lists of DivGlobalVar entries that feed error and loading screens with action payloads,
 * texts, theme and language. Actions are serialized through PayloadMapper and re-parsed into a
 * JsonObject by convertToPayload, while plain strings are wrapped in JsonPrimitive. Every variable
 * is declared with type "string", payload objects included, and names carry a per-screen prefix:
 * errorModal., error. or loading.
 */
package uz.click.sdui.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.divkit.PayloadMapper

/**
 * Helper class for working with ServiceUI specific functionality
 */
object ServiceUIHelper {
    
    /**
     * Converts SDUIAction to JSON payload
     */
    private fun convertToPayload(action: SDUIAction): JsonObject? {
        // Any failure in mapping or parsing is printed and turned into null, so callers omit that
        // variable instead of failing.
        return try {
            val jsonString = PayloadMapper.toJson(action).toString()
            // asJsonObject throws if the mapped JSON is not an object, which the catch also
            // absorbs.
            JsonParser.parseString(jsonString).asJsonObject
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * Generates global variables for bottom sheet error screen
     */
    fun generateVariablesForBottomSheetErrorScreen(
        retryAction: SDUIAction,
        closeAction: SDUIAction? = null,
        errorTitle: String? = null,
        errorSubtitle: String? = null,
        appTheme: String = "dark",
        appLang: String = "ru"
    ): List<DivGlobalVar> {
        val variables = mutableListOf<DivGlobalVar>()
        
        // The retry payload is added only if conversion succeeds, so the list can lack it even
        // though retryAction is required.
        convertToPayload(retryAction)?.let {
            variables.add(DivGlobalVar("errorModal.retryPayload", "string", it))
        }
        // Optional actions and texts are added only when non-null; with only retryAction given,
        // the list holds retryPayload, appTheme and appLang.
        closeAction?.let {
            convertToPayload(it)?.let { payload ->
                variables.add(DivGlobalVar("errorModal.closePayload", "string", payload))
            }
        }
        errorTitle?.let {
            variables.add(DivGlobalVar("errorModal.title", "string", JsonPrimitive(it)))
        }
        errorSubtitle?.let {
            variables.add(DivGlobalVar("errorModal.subtitle", "string", JsonPrimitive(it)))
        }
        // Theme and language are always added last, defaulting to "dark" and "ru".
        variables.add(DivGlobalVar("errorModal.appTheme", "string", JsonPrimitive(appTheme)))
        variables.add(DivGlobalVar("errorModal.appLang", "string", JsonPrimitive(appLang)))
        
        return variables
    }

    /**
     * Generates global variables for fullscreen error screen
     */
    fun generateVariablesForFullscreenErrorScreen(
        retryAction: SDUIAction,
        closeAction: SDUIAction? = null,
        supportAction: SDUIAction? = null,
        errorTitle: String? = null,
        errorSubtitle: String? = null,
        appTheme: String = "dark",
        appLang: String = "ru"
    ): List<DivGlobalVar> {
        val variables = mutableListOf<DivGlobalVar>()
        
        // Same scheme as the bottom-sheet variant under the error. prefix, plus an optional
        // supportPayload.
        convertToPayload(retryAction)?.let {
            variables.add(DivGlobalVar("error.retryPayload", "string", it))
        }
        closeAction?.let {
            convertToPayload(it)?.let { payload ->
                variables.add(DivGlobalVar("error.closePayload", "string", payload))
            }
        }
        supportAction?.let {
            convertToPayload(it)?.let { payload ->
                variables.add(DivGlobalVar("error.supportPayload", "string", payload))
            }
        }
        errorTitle?.let {
            variables.add(DivGlobalVar("error.title", "string", JsonPrimitive(it)))
        }
        errorSubtitle?.let {
            variables.add(DivGlobalVar("error.subtitle", "string", JsonPrimitive(it)))
        }
        variables.add(DivGlobalVar("error.appTheme", "string", JsonPrimitive(appTheme)))
        variables.add(DivGlobalVar("error.appLang", "string", JsonPrimitive(appLang)))
        
        return variables
    }


    /**
     * Generates global variables for loading screen
     */
    fun generateVariablesForLoadingScreen(
        appTheme: String = "dark",
        appLang: String = "ru"
    ): List<DivGlobalVar> {
        val variables = mutableListOf<DivGlobalVar>()
        // Loading screens get only theme and language, so this list always has exactly two
        // entries.
        variables.add(DivGlobalVar("loading.appTheme", "string", JsonPrimitive(appTheme)))
        variables.add(DivGlobalVar("loading.appLang", "string", JsonPrimitive(appLang)))
        return variables
    }
}
