/*
 * Bridges server-driven UI actions and a DivKit variable controller. setVariables converts
 * incoming DivGlobalVar entries into DivKit variables and stores them. triggerAction reads them
 * back to enrich an action before passing it to the view model: requests gain submitted values and
 * attachment URLs, and open and close actions get refreshed initial variables. After clear(),
 * calls no longer reach the controller or the view model.
 */
package uz.click.sdui.action

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.yandex.div.core.expression.variables.DivVariableController
import com.yandex.div.data.Variable
import com.yandex.div.internal.util.getStringOrNull
import org.json.JSONArray
import org.json.JSONObject
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.utils.LogManager
import uz.click.sdui.viewmodel.SDUIViewModel

private const val TAG = "DefaultActionHandler"

internal class DefaultActionHandler(
    private var viewModel: SDUIViewModel?,
    divVariableController: DivVariableController?
): ActionHandler {

    private var divGlobalVarController: DivVariableController? = divVariableController

    /**
     * Entries whose value is missing or whose type cannot be converted are skipped silently;
     * existing names are overwritten by putOrUpdate.
     */
    override fun setVariables(variables: List<DivGlobalVar>) {
        LogManager.log(TAG, "setVariables: $variables")
        variables.forEach { divVariable ->
            toDivkitVariable(divVariable)?.let { divkitVar ->
                divGlobalVarController?.putOrUpdate(divkitVar)
            }
        }
    }

    override fun clear() {
        LogManager.log(TAG, "clear")
        // After this, getVariable returns null and triggerAction forwards nothing to the view
        // model.
        divGlobalVarController = null
        viewModel = null
    }

    override fun getVariable(name: String): Variable? {
        LogManager.log(TAG, "getVariable: $name")
        return divGlobalVarController?.get(name)
    }

    /**
     * Maps each request key to the text of the variable it names, e.g. params {"amount" to "sum"}
     * with sum = 500 gives {"amount" to "500"}; names with no variable are left out rather than
     * sent empty.
     */
    private fun collectVariableValues(params: Map<String, String>): Map<String, String> {
        LogManager.log(TAG, "params: $params")
        val variables = mutableMapOf<String, String>()
        params.forEach { (key, variableName) ->
            val variable = getVariable(variableName)
            if (variable != null) {
                val value = variable.value
                variables[key] = value.toString()
            }
        }
        return variables
    }

    /**
     * Collects the "url" string of each object in the named array variable; a null name, a missing
     * or non-array variable, or a non-JSONArray value gives an empty list, and elements without a
     * url are skipped.
     */
    private fun extractAttachmentUris(attachmentVarName: String?): List<String> {
        LogManager.log(TAG, "extractAttachmentUris: $attachmentVarName")

        if (attachmentVarName == null) {
            return emptyList()
        }

        val variable = getVariable(attachmentVarName)

        if (variable !is Variable.ArrayVariable) {
            return emptyList()
        }

        val array = variable.value as? JSONArray ?: return emptyList()

        val uris = mutableListOf<String>()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i)
            val raw = item?.getStringOrNull("url")
            if (raw != null) {
                uris.add(raw)
            }
        }

        return uris
    }

    /**
     * Only the names of the given variables are used: each is looked up in the controller and
     * re-encoded from its current value, so unknown names drop out and the incoming values are
     * ignored.
     */
    private fun fulfillVariableValues(variables: List<DivGlobalVar>): List<DivGlobalVar> {
        return variables
            .mapNotNull { variable ->
                getVariable(variable.name)
            }
            .mapNotNull { variable ->
                toDivGlobalVariable(variable)
            }
            .toList()
    }

    override fun triggerAction(action: SDUIAction) {
        LogManager.log(TAG, "triggerAction: $action")

        // These defaults hold for every action other than Request: no submit data, no attachments,
        // and the action forwarded as given.
        var variables: Map<String, String> = emptyMap()
        var attachments: List<String> = mutableListOf()
        var sdkAction: SDUIAction = action

        when (action) {
            is SDUIAction.Request -> {
                variables = collectVariableValues(action.params)
                attachments = extractAttachmentUris(action.fileVariableName)
            }
            is SDUIAction.OpenWithActions -> {
                sdkAction = action.copy(
                    initVariables = fulfillVariableValues(action.initVariables)
                )
            }
            is SDUIAction.CloseWithActions -> {
                sdkAction = action.copy(
                    initVariables = fulfillVariableValues(action.initVariables)
                )
            }

            else -> Unit
        }

        viewModel?.processAction(
            action = sdkAction,
            submitData = variables,
            attachmentUris = attachments
        )
    }

    private fun toDivkitVariable(variable: DivGlobalVar): Variable? {
        LogManager.log(TAG, "parseVariable: $variable")
        // A missing value yields null, so setVariables skips the entry.
        val value = variable.value ?: return null

        if (value.isJsonPrimitive) {
            val primitiveValue = value.asString
            // Primitives are read as text and parsed per type; an unknown type returns null here
            // rather than falling through, "integer" throws for text such as "1.5", and "boolean"
            // is true only for "true" in any case.
            return when (variable.type) {
                "string" -> Variable.StringVariable(name = variable.name, value = primitiveValue)
                "integer" -> Variable.IntegerVariable(name = variable.name, value = primitiveValue.toLong())
                "boolean" -> Variable.BooleanVariable(name = variable.name, value = primitiveValue.toBoolean())
                "number", "double" -> Variable.DoubleVariable(name = variable.name, value = primitiveValue.toDouble())
                else -> null
            }
        }

        if (value.isJsonObject) {
            // Gson trees become org.json values by re-parsing their JSON text, which is what
            // DivKit dict and array variables are built from.
            val jsonObject = JSONObject(value.toString())
            return Variable.DictVariable(name = variable.name, value = jsonObject)
        }

        if (value.isJsonArray) {
            val jsonArray = JSONArray(value.toString())
            return Variable.ArrayVariable(name = variable.name, value = jsonArray)
        }

        return null
    }

    private fun toDivGlobalVariable(variable: Variable): DivGlobalVar? {
        val name = variable.name
        // Every value is stringified first, so numbers and booleans become string primitives, e.g.
        // an IntegerVariable of 42 yields JsonPrimitive("42"), which toDivkitVariable reads back
        // through asString and toLong.
        val value = variable.value.toString()

        LogManager.log(TAG, "toDivGlobalVariable: $name, $value")

        return when (variable) {
            is Variable.StringVariable -> {
                DivGlobalVar(
                    name = name,
                    type = "string",
                    value = JsonPrimitive(value)
                )
            }
            is Variable.IntegerVariable -> {
                DivGlobalVar(
                    name = name,
                    type = "integer",
                    value = JsonPrimitive(value)
                )
            }
            is Variable.BooleanVariable -> {
                DivGlobalVar(
                    name = name,
                    type = "boolean",
                    value = JsonPrimitive(value)
                )
            }
            is Variable.DoubleVariable -> {
                DivGlobalVar(
                    name = name,
                    type = "double",
                    value = JsonPrimitive(value)
                )
            }
            is Variable.DictVariable -> {
                DivGlobalVar(
                    name = name,
                    type = "dict",
                    value = JsonParser.parseString(value)
                )
            }
            is Variable.ArrayVariable -> {
                DivGlobalVar(
                    name = name,
                    type = "array",
                    value = JsonParser.parseString(value)
                )
            }
            else -> {
                // Other DivKit variable kinds have no DivGlobalVar type here, so
                // fulfillVariableValues drops them.
                null
            }
        }
    }
}
