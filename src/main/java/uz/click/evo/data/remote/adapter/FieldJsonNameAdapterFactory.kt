package uz.click.evo.data.remote.adapter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import okio.Buffer

/**
 * The DTOs name their JSON keys with @field:Json (on the Java field, superclasses' fields included),
 * which KotlinJsonAdapterFactory does not read. Added before it, this factory hands a Kotlin class
 * with such fields to the next adapter and renames the object's keys between the field's JSON name
 * and the property name, both ways. A @Json on the property or constructor parameter wins.
 */
class FieldJsonNameAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (annotations.isNotEmpty() || raw.isEnum || !raw.isAnnotationPresent(Metadata::class.java)) return null
        val fields = generateSequence(raw) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .mapNotNull { f -> f.getAnnotation(Json::class.java)?.name?.let { f.name to it } }
            .filter { (name, json) -> json != name && json != Json.UNSET_NAME }.toMap()
        if (fields.isEmpty()) return null
        val kotlin = raw.kotlin
        val named = kotlin.memberProperties.filter { it.findAnnotation<Json>() != null }.map { it.name } +
            kotlin.primaryConstructor?.parameters.orEmpty().filter { it.findAnnotation<Json>() != null }.map { it.name }
        val toJson = fields - named.filterNotNull().toSet()
        if (toJson.isEmpty()) return null
        val fromJson = toJson.entries.associate { (name, json) -> json to name }
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) return delegate.fromJson(reader)
                val buffer = Buffer()
                rename(reader, JsonWriter.of(buffer).apply { serializeNulls = true }, fromJson)
                return delegate.fromJson(JsonReader.of(buffer).apply { isLenient = reader.isLenient })
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                if (value == null) return delegate.toJson(writer, null)
                val buffer = Buffer()
                delegate.toJson(JsonWriter.of(buffer).apply { serializeNulls = writer.serializeNulls }, value)
                rename(JsonReader.of(buffer), writer, toJson)
            }
        }
    }

    /** Copies one JSON object, renaming its own keys; the values go through as they are. */
    private fun rename(reader: JsonReader, writer: JsonWriter, names: Map<String, String>) {
        reader.beginObject()
        writer.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            writer.name(names[name] ?: name)
            reader.nextSource().use { writer.value(it) }
        }
        reader.endObject()
        writer.endObject()
    }
}
