/*
 * Sealed JSON template for a background that is either solid or particles, with each subclass
 * wrapping one template. Parsing, resolving against a ParsingEnvironment and writing back to JSON
 * all delegate to builtInParserComponent, and one shared entry serves both directions of
 * serialization.
 */
package uz.myid.android.sdk

import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.ParsingEnvironment
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext
import org.json.JSONObject

public sealed class Background : JSONSerializable, JsonTemplate<ResolvedBackground> {

    /**
     * The tag and payload getters switch over both subclasses, so a new subclass must be added to
     * each when or the code won't compile.
     */
    public val typeName: String
        get() {
            return when (this) {
                is ParticlesBackground -> "particles"
                is SolidBackground -> "solid"
            }
        }

    public val content: Any
        get() {
            return when (this) {
                is ParticlesBackground -> particles
                is SolidBackground -> solid
            }
        }

    override fun resolve(environment: ParsingEnvironment, data: JSONObject): ResolvedBackground {
        return builtInParserComponent.J8().value.resolve(environment, this, data)
    }

    override fun writeToJSON(): JSONObject {
        return builtInParserComponent.I8().value.serialize(builtInParsingContext, this)
    }

    public class SolidBackground(public val solid: SolidTemplate) : Background()

    public class ParticlesBackground(public val particles: ParticlesTemplate) : Background()

    public companion object {
        /**
         * Function form of parse for callers that expect a Function2; topLevel keeps its default
         * of false.
         */
        @JvmField
        public val parser: Function2<ParsingEnvironment, JSONObject, Background> = { environment, data ->
            parse(environment, data = data)
        }

        public fun parse(
            environment: ParsingEnvironment,
            topLevel: Boolean = false,
            data: JSONObject,
        ): Background {
            return builtInParserComponent.I8().value.deserialize(environment, data)
        }
    }
}
