/*
 * Extracts a URI string from an NFC tag. Messages passed in by the caller take priority, and the
 * tag's cached NDEF message is the fallback. read takes the first record of the first message and
 * sends it to one of two parsers based on its TNF. Every failure, including a thrown exception,
 * ends in an empty string.
 */
package uz.myid.android.sdk

import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef

class NfcUriReader: NfcReader {

    override fun read(tag: Tag?, ndefMessages: ArrayList<NdefMessage>?): String {
        // Ndef.get can return null for a tag without NDEF support. The exception that follows is
        // caught here and leaves the message null.
        val ndefMessage: NdefMessage? = try {
            if (!ndefMessages.isNullOrEmpty()) {
                ndefMessages.first()
            }  else if(tag != null) Ndef.get(tag).cachedNdefMessage else null
        } catch (ex: Exception) { null }
        val ndefRecord: NdefRecord? = ndefMessage?.records?.firstOrNull()
        return if (ndefRecord != null) {
            try {
                when(ndefRecord.tnf) {
                    NdefRecord.TNF_WELL_KNOWN -> {
                        readWellKnownUri(ndefRecord)
                    }
                    NdefRecord.TNF_ABSOLUTE_URI -> {
                        readUriRecord(ndefRecord)
                    }
                    else -> ""
                }
            } catch (ex: Exception) { "" }
        } else {
            ""
        }
    }

    fun readUriRecord(ndefRecord: NdefRecord): String {
        // In an absolute-URI record the URI is held in the type field, not the payload.
        val payload = ndefRecord.type ?: byteArrayOf()
        return Uri.parse(String(payload)).toString()
    }

    fun readWellKnownUri(ndefRecord: NdefRecord): String {
        if (!ndefRecord.type.contentEquals(NdefRecord.RTD_URI)) return ""
        val payload = ndefRecord.payload
        val prefix = PREFIXES[payload[0]] ?: return ""
        return prefix + String(payload.copyOfRange(1, payload.size))
    }

    companion object {
        @JvmField
        val PREFIXES = mapOf<Byte, String>(
            /* 0x00 */ 0 to "",
            /* 0x01 */ 1 to "http://www.",
            /* 0x02 */ 2 to "https://www.",
            /* 0x03 */ 3 to "http://",
            /* 0x04 */ 4 to "https://"
        )
    }
}
