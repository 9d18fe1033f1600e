// Stand-in for DivKit (not served here): a named, typed layout variable whose value can change.
package com.yandex.div.data

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/**
 * Values here change silently: set and setValue notify no one, unlike DivKit, whose variables
 * report each change to the observers added on them.
 */
sealed class Variable {

    abstract val name: String

    /** The current value. */
    abstract fun getValue(): Any

    @get:JvmName("currentValue")
    val value: Any
        get() = getValue()

    /** Sets the value from its text form, read by the variable's type. */
    abstract fun set(newValue: String)

    /** Takes the value of [from] when both are of one type. */
    abstract fun setValue(from: Variable)

    class StringVariable(override val name: String, value: String) : Variable() {
        val defaultValue: String = value
        private var current: String = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = newValue }
        override fun setValue(from: Variable) { set(from.getValue().toString()) }
    }

    class IntegerVariable(override val name: String, value: Long) : Variable() {
        val defaultValue: Long = value
        private var current: Long = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = newValue.toLong() }
        override fun setValue(from: Variable) { current = (from.getValue() as Number).toLong() }
    }

    class BooleanVariable(override val name: String, value: Boolean) : Variable() {
        val defaultValue: Boolean = value
        private var current: Boolean = value
        override fun getValue(): Any = current
        override fun set(newValue: String) {
            current = when (newValue) {
                "true", "1" -> true
                "false", "0" -> false
                else -> throw IllegalArgumentException("'$newValue' is not a boolean")
            }
        }
        override fun setValue(from: Variable) { current = from.getValue() as Boolean }
    }

    class DoubleVariable(override val name: String, value: Double) : Variable() {
        val defaultValue: Double = value
        private var current: Double = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = newValue.toDouble() }
        override fun setValue(from: Variable) { current = (from.getValue() as Number).toDouble() }
    }

    class ColorVariable(override val name: String, value: Int) : Variable() {
        val defaultValue: Int = value
        private var current: Int = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = android.graphics.Color.parseColor(newValue) }
        override fun setValue(from: Variable) { current = from.getValue() as Int }
    }

    class UrlVariable(override val name: String, value: Uri) : Variable() {
        val defaultValue: Uri = value
        private var current: Uri = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = Uri.parse(newValue) }
        override fun setValue(from: Variable) { current = from.getValue() as Uri }
    }

    class DictVariable(override val name: String, value: JSONObject) : Variable() {
        val defaultValue: JSONObject = value
        private var current: JSONObject = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = JSONObject(newValue) }
        override fun setValue(from: Variable) { current = from.getValue() as JSONObject }
    }

    class ArrayVariable(override val name: String, value: JSONArray) : Variable() {
        val defaultValue: JSONArray = value
        private var current: JSONArray = value
        override fun getValue(): Any = current
        override fun set(newValue: String) { current = JSONArray(newValue) }
        override fun setValue(from: Variable) { current = from.getValue() as JSONArray }
    }

    companion object {
        /** Reads one entry of a layout's "variables" list: {"type", "name", "value"}. */
        @JvmStatic
        fun fromJson(json: JSONObject): Variable {
            val name = json.getString("name")
            return when (val type = json.getString("type")) {
                "string" -> StringVariable(name, json.getString("value"))
                "integer" -> IntegerVariable(name, json.getLong("value"))
                "number" -> DoubleVariable(name, json.getDouble("value"))
                "boolean" -> BooleanVariable(name, json.get("value").let { it == true || it == 1 || it == "true" })
                "color" -> ColorVariable(name, android.graphics.Color.parseColor(json.getString("value")))
                "url" -> UrlVariable(name, Uri.parse(json.getString("value")))
                "dict" -> DictVariable(name, json.getJSONObject("value"))
                "array" -> ArrayVariable(name, json.getJSONArray("value"))
                else -> throw IllegalArgumentException("Unknown variable type '$type'")
            }
        }
    }
}
