/*
 * Stores picked file URIs in a DivKit array variable through the action handler, and opens a
 * picked file in an external viewer. Each entry is an object with a "url" and an empty "preview".
 * The current array is read, then appended to or overwritten at one index. The whole array is then
 * written back as a single new variable value.
 */
package uz.click.sdui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import com.yandex.div.data.Variable
import org.json.JSONArray
import org.json.JSONObject
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.data.model.dto.DivGlobalVar
import kotlin.ranges.coerceIn

object FilePickerHelper {

    private const val ARRAY = "array"
    private const val URL = "url"
    private const val PREVIEW = "preview"

    fun handleMultipleFilesResult(
        actionHandler: ActionHandler,
        variableName: String,
        uris: List<Uri>,
    ) {
        // Starts from the variable's defaultValue, or from an empty array when the variable is
        // missing or is not an array.
        val array: JSONArray = (actionHandler.getVariable(variableName) as? Variable.ArrayVariable)?.defaultValue ?: JSONArray()
        uris.forEach { uri ->
            val json = JSONObject().apply {
                put(URL, uri.toString())
                put(PREVIEW, "")
            }
            array.put(json)
        }
        // The array is turned into JSON text and parsed into a Gson element, the value type
        // DivGlobalVar is built with.
        val variables = mutableListOf(
            DivGlobalVar(
                name = variableName, type = ARRAY, value = JsonParser.parseString(array.toString())
            )
        )
        actionHandler.setVariables(variables)
    }

    fun handleSingleFileResult(
        actionHandler: ActionHandler,
        variableName: String,
        index: Int,
        uri: Uri,
    ) {
        val array: JSONArray = (actionHandler.getVariable(variableName) as? Variable.ArrayVariable)?.defaultValue ?: JSONArray()
        val json = JSONObject().apply {
            put(URL, uri.toString())
            put(PREVIEW, "")
        }
        // The index is clamped to 0..length, so position length appends. With 3 entries, index 5
        // becomes 3 and adds a fourth entry, index 1 replaces the second, and -2 replaces the
        // first.
        val safeIndex = if (array.length() == 0) 0 else index.coerceIn(0, array.length())
        array.put(safeIndex, json)
        val variables = mutableListOf(
            DivGlobalVar(
                name = variableName, type = ARRAY, value = JsonParser.parseString(array.toString())
            )
        )
        actionHandler.setVariables(variables)
    }

    fun openPickedFile(
        context: Context?,
        uri: Uri,
    ) {
        // Without a context nothing happens.
        if (context == null) return
        val resolver = context.contentResolver
        val fileMime = resolver.getType(uri)
        // If the resolver reports no type, the wildcard type is used so any viewer can offer to
        // open the file.
        val mime = fileMime ?: "*/*"
        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mime)
            // Gives the receiving app temporary read access to the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            context.startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
