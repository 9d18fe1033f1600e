/*
 * Turns a chat message's JSON content into a MessageContent. A string becomes Text. An object
 * becomes a Tool whose ToolDataDto is chosen by the object's "type" field. Any other value becomes
 * null. Payment widgets also get the object's "widget_source" value. Decoding only works through
 * the Json format, because it reads the raw JsonElement and reuses the decoder's own Json instance
 * for the inner payload.
 */
package uz.click.evo.data.remote.response.ai

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive
import uz.click.evo.data.remote.response.ai.rest.MessageContent
import uz.click.evo.data.remote.response.ai.rest.ToolDataDto

object MessageContentSerializer : KSerializer<MessageContent?> {
    override fun serialize(encoder: Encoder, value: MessageContent?) {
        throw NotImplementedError("Serialization not implemented")
    }

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("MessageContent", PolymorphicKind.SEALED)

    override fun deserialize(decoder: Decoder): MessageContent? {
        // Only JsonDecoder offers decodeJsonElement and the json instance. Any other format fails
        // here at once with a SerializationException.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with Json")

        val jsonElement = jsonDecoder.decodeJsonElement()

        // Plain strings become text; objects are dispatched on their "type" field; anything else yields null.
        return when (jsonElement) {
            is JsonPrimitive -> {
                // Numbers, booleans and JSON null are primitives but not strings. For example, a
                // content of 42 or true returns null instead of Text.
                if (jsonElement.isString) {
                    MessageContent.Text(jsonElement.content)
                } else {
                    null
                }
            }

            is JsonObject -> {
                // If "type" is missing, the value "unknown" matches none of the branches below, so
                // the result is Tool(Unknown("unknown")).
                val type = jsonElement["type"]?.jsonPrimitive?.content ?: "unknown"
                // This is read once per object, but only the payment status and payment confirm
                // DTOs receive it. The OTP DTO never gets it.
                val widgetSource = WidgetSource.from(jsonElement["widget_source"]?.jsonPrimitive?.content.orEmpty())
                // If "content" is missing or is not an object, the result is Unknown for the given
                // type, without trying the type-specific decode.
                val innerJson = jsonElement["content"] as? JsonObject ?: return MessageContent.Tool(
                    ToolDataDto.Unknown(type)
                )

                val toolDto = when (type) {
                    "widget_payment_status" -> {
                        // Any decode failure becomes Unknown(type). A malformed widget therefore
                        // never fails the whole history item, though the reason for the failure is
                        // lost.
                        try {
                            val dto = jsonDecoder.json.decodeFromJsonElement<PaymentStatusDto>(innerJson)
                                .apply { this.widgetSource = widgetSource }
                            ToolDataDto.WidgetPaymentStatus(dto)
                        } catch (e: Exception) {
                            ToolDataDto.Unknown(type)
                        }
                    }

                    "widget_action_otp" -> {
                        try {
                            val dto = jsonDecoder.json.decodeFromJsonElement<OtpActionDto>(innerJson)
                            ToolDataDto.WidgetOtp(dto)
                        } catch (e: Exception) {
                            ToolDataDto.Unknown(type)
                        }
                    }

                    "widget_action_payment" -> {
                        try {
                            val dto = jsonDecoder.json.decodeFromJsonElement<PaymentConfirmActionDto>(innerJson)
                                .apply { this.widgetSource = widgetSource }
                            ToolDataDto.WidgetActionPayment(dto)
                        } catch (e: Exception) {
                            ToolDataDto.Unknown(type)
                        }
                    }

                    else -> ToolDataDto.Unknown(type)
                }

                // Every object path ends in a Tool, so null comes only from non-object input.
                return MessageContent.Tool(toolDto)
            }

            else -> null
        }
    }
}
