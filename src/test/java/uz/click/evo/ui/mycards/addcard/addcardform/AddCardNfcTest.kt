/*
 * Checks the NFC path of the card form with a shadowed ISO-DEP channel standing in for a
 * contactless card. The device is marked as having NFC and the adapter enabled; the form's type
 * dialog then turns on reader mode, and a discovered tag is handed to the reader. The shadow turns
 * each APDU into hex, looks up a canned TLV answer, and returns it with a status word. The first
 * test waits for the form's number and expiry fields to fill. The second rebuilds the activity
 * after the scan starts and checks that no TipNFCDialog is restored.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.click.evo.StartHost
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog
import uz.myid.android.sdk.R

/**
 * Adding a card over NFC: the form's card-type choice "NFC" turns the reader on, a card tapped on the
 * phone answers the EMV reading (PPSE, the Visa application, processing options, its record) and its
 * number and expiry fill the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddCardNfcTest.VisaCard::class])
class AddCardNfcTest {

    @Test
    fun tappedCardFillsNumberAndExpiry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(context)
        // Without the NFC feature and an enabled adapter the reader-mode assertion below cannot
        // hold.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // The same adapter's shadow is kept to check reader mode and to dispatch the tag.
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(context))
        adapter.setEnabled(true)

        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(AddCardActivity::class.java, AddCardActivity.createIntent(caller))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The extra icon opens PickAddCardTypeDialog, which is then looked up by its class name
        // used as the fragment tag.
        StartHost.tap(screen, screen.findViewById(R.id.iconExtra))
        shadowOf(Looper.getMainLooper()).idle()
        val choice = screen.supportFragmentManager
            .findFragmentByTag(PickAddCardTypeDialog::class.java.name) as DialogFragment
        choice.requireView().findViewById<View>(R.id.llNFC).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adapter.isInReaderMode)

        // Hands the fake tag to the reader mode callback that the NFC choice registered.
        adapter.dispatchTagDiscovered(VisaCard.tag())
        // The card is read off the main thread; its number and expiry come back to the form.
        var tries = 0
        // Waits up to 100 × 20 ms = 2 s, using the expiry field as the signal that the reading has
        // come back.
        while (tries++ < 100 && screen.findViewById<EditText>(R.id.inputThree).text.isEmpty()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Spaces are stripped because the form may group the digits while the test compares the
        // bare number.
        assertEquals("4111111111111111", screen.findViewById<EditText>(R.id.inputTwo).text.toString().replace(" ", ""))
        assertEquals("12/27", screen.findViewById<EditText>(R.id.inputThree).text.toString())
    }

    @Test
    fun theRecreatedFormKeepsNoScanTip() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        LocalDatabase.database = null
        LocalDatabase.init(context)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(true)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The controller is kept, not just the activity, so the screen can be recreated below.
        val controller = Robolectric.buildActivity(AddCardActivity::class.java, AddCardActivity.createIntent(caller)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        StartHost.tap(controller.get(), controller.get().findViewById(R.id.iconExtra))
        shadowOf(Looper.getMainLooper()).idle()
        (controller.get().supportFragmentManager.findFragmentByTag(PickAddCardTypeDialog::class.java.name) as DialogFragment)
            .requireView().findViewById<View>(R.id.llNFC).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating runs the old activity's teardown and builds a new one from its saved state.
        val screen = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing with the old screen, the tip stopped the scan, so the rebuilt form shows none.
        assertEquals(emptyList<TipNFCDialog>(), screen.supportFragmentManager.fragments.filterIsInstance<TipNFCDialog>())
    }

    /**
     * Plays a contactless Visa card behind the tag's ISO-DEP channel: canned answers to the reader's
     * APDUs, 6A 82 (not found) to anything else.
     */
    @Implements(IsoDep::class)
    class VisaCard : ShadowIsoDep() {
        /**
         * The canned card answers are built once as upper-case hex strings, the form the shadow
         * compares incoming commands in.
         */
        companion object {
            private const val AID = "A0000000031010"
            private const val PPSE = "325041592E5359532E4444463031"

            /**
             * Builds one TLV item: tag, then the value's byte count as two hex digits, then the
             * value; tlv("87", "01") gives "870101" because the value's 2 hex characters are 1
             * byte.
             */
            private fun tlv(tag: String, value: String) = tag + "%02X".format(value.length / 2) + value

            /**
             * Keys are whole commands in hex; the nesting mirrors the answers' TLV templates, each
             * length computed by tlv from its inner items.
             */
            private val answers = mapOf(
                "00A404000E${PPSE}00" to tlv("6F", tlv("84", PPSE) +
                    tlv("A5", tlv("BF0C", tlv("61", tlv("4F", AID) + tlv("87", "01"))))),
                "00A4040007${AID}00" to tlv("6F", tlv("84", AID) +
                    tlv("A5", tlv("50", "56495341") + tlv("9F38", "9F66049F02069F37045F2A02"))),
                "00B2010C00" to tlv("70", tlv("57", "4111111111111111D27122010000000000000F") +
                    tlv("5A", "4111111111111111") + tlv("5F24", "271231")),
            )

            /**
             * A Tag whose only technology is ISO-DEP, so IsoDep.get on it succeeds and its
             * transceive calls reach this shadow.
             */
            fun tag() = Tag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 1, 0L, null)
        }

        @Implementation
        override fun transceive(data: ByteArray): ByteArray {
            // Each byte becomes two upper-case hex digits, matching the map keys; a negative byte
            // such as 0xA4 still formats as "A4".
            val command = data.joinToString("") { "%02X".format(it) }
            // Processing options: the PDOL's 16 bytes (qualifiers, amount, random number, currency).
            val answer = if (command.startsWith("80A80000128310")) tlv("77", tlv("82", "2000") + tlv("94", "08010100"))
            else answers[command]
            // A known command gets its answer plus the status word 9000, anything else only 6A82;
            // hex pairs go back to bytes, so "A5" → 165 → -91 as a signed Byte.
            return (answer?.plus("9000") ?: "6A82").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        }
    }
}
