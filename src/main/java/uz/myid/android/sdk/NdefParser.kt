package uz.myid.android.sdk

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag

/** Reads what a tag's NDEF messages carry: the first record that is a URI, else the first record's text, or empty. */
class NdefParser {
    fun parse(tag: Tag, messages: List<NdefMessage>): CharSequence {
        val records = messages.flatMap { it.records.asList() }
        records.firstNotNullOfOrNull { it.toUri() }?.let { return it.toString() }
        val record = records.firstOrNull() ?: return ""
        val payload = record.payload
        if (record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_TEXT) && payload.isNotEmpty()) {
            // Status byte: bit 7 is the encoding (UTF-16 when set), bits 0-5 the language code's length.
            val languageLength = payload[0].toInt() and 0x3F
            val charset = if (payload[0].toInt() and 0x80 == 0) Charsets.UTF_8 else Charsets.UTF_16
            return String(payload, 1 + languageLength, payload.size - 1 - languageLength, charset)
        }
        return String(payload, Charsets.UTF_8)
    }
}
