/*
 * Moshi adapter that reads a card status JSON string into CardStatusType through findByValue and
 * writes it back as the enum's value.
 */
package uz.click.evo.data.remote.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CardStatusTypeAdapter {
    @FromJson
    fun fromJson(value: String): CardStatusType {
        return CardStatusType.findByValue(value)
    }

    @ToJson
    fun toJson(type: CardStatusType): String {
        return type.value
    }
}
