/*
 * Provides the service UI definition, looking first in memory, then in private SharedPreferences,
 * then in the bundled asset file, and stores newer versions that callers set. The same name keys
 * both the preference entry and the asset file.
 */
package uz.click.sdui.data.repository

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import java.io.IOException
import uz.click.sdui.data.model.dto.ServiceUI
import uz.click.sdui.utils.LogManager

class ServiceUIRepository(private val context: Context) : IServiceUIRepository {

    private val serviceUICache =
        context.getSharedPreferences(SERVICE_UI_CACHE, Context.MODE_PRIVATE)

    /**
     * Holds the last loaded or set value; once it is filled, the getter never reads storage again.
     */
    private var cachedServiceUI: ServiceUI? = null

    override var defaultServiceUI: ServiceUI?
        get() {
            cachedServiceUI?.let { return it }

            val cachedServiceUIJson = serviceUICache.getString(SERVICE_UI_FILE_NAME, null)
            if (cachedServiceUIJson != null) {
                cachedServiceUI = Gson().fromJson(cachedServiceUIJson, ServiceUI::class.java)
                return cachedServiceUI
            }

            val json: String = try {
                val inputStream = context.assets.open(SERVICE_UI_FILE_NAME)
                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            } catch (ex: IOException) {
                LogManager.log(TAG, "exception: ${ex.message}")
                return null
            }
            cachedServiceUI = Gson().fromJson(json, ServiceUI::class.java)
            return cachedServiceUI
        }
        set(value) {
            // Compares only with the in-memory value: a value whose version is not above it is
            // dropped, for example 3 over 3, and when nothing is loaded yet any value is stored.
            val existing = cachedServiceUI
            if (existing != null && value!!.version <= existing.version) return
            cachedServiceUI = value
            serviceUICache.edit {
                putString(SERVICE_UI_FILE_NAME, Gson().toJson(value))
            }
        }

    override val serviceUIVersion: Int
        get() {
            // Reading this may load the definition from storage; if none is found it reports 1.
            return defaultServiceUI?.version ?: 1
        }

    companion object {

        private const val SERVICE_UI_CACHE = "service_ui_cache"

        private const val SERVICE_UI_FILE_NAME = "default_service_ui.json"

        private const val TAG = "ServiceRepository"
    }
}
