/*
 * Converts between CardType2 values and their type strings, mapping any unmatched string to
 * CardType2.UNKNOWN.
 */
package uz.myid.android.sdk

class ContentTypeMapper {
    fun typeOf(contentType: CardType2): String {
        return contentType.type
    }

    fun fromType(type: String): CardType2 {
        val contentType = CardType2.values().firstOrNull { it.type == type } ?: CardType2.UNKNOWN
        return contentType
    }
}
