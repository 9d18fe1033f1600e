/*
 * Walks the add-card form through its scan option under Robolectric. The extra icon opens a
 * card-type dialog, and its camera choice starts the scanner for a result. With no camera frames,
 * the scanner finishes straight away with RESULT_CANCELED. That result is delivered back to the
 * form with receiveResult, and the form must stay open with an empty number field.
 */
package uz.click.evo.feature.cardscanner

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity
import uz.click.evo.ui.mycards.addcard.addcardform.dialog.PickAddCardTypeDialog
import uz.myid.android.sdk.R

/**
 * The add-card form's "scan card": the scanner opens for a result; with no camera frames it closes
 * as cancelled, and the form takes that back and stays open with no number filled in.
 */
@RunWith(RobolectricTestRunner::class)
class CardScannerActivityTest {

    @Test
    fun scanWithoutACardHandsCancelBackToTheForm() {
        // Clears and re-initialises the database holder so that the form gets one built on this
        // test's application context.
        LocalDatabase.database = null
        LocalDatabase.init(ApplicationProvider.getApplicationContext<Context>())
        // A plain activity, needed only as the context for the form's intent.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val form = Robolectric.buildActivity(AddCardActivity::class.java, AddCardActivity.createIntent(caller))
            .setup().get()
        // Runs pending main-looper work so that each click handler and dialog commit completes
        // before the next lookup.
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.iconExtra).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its class name, which serves as the fragment tag.
        val choice = form.supportFragmentManager
            .findFragmentByTag(PickAddCardTypeDialog::class.java.name) as DialogFragment
        choice.requireView().findViewById<View>(R.id.llOpenCamera).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records the started intent instead of launching it, so the scanner is built
        // from that intent here.
        val opened = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(CardScannerActivity::class.java.name, opened.component?.className)
        val scanner = Robolectric.buildActivity(CardScannerActivity::class.java, opened).setup().get()
        // It is already finishing after setup, so it closed itself without any user input.
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)

        val number = form.findViewById<EditText>(R.id.inputTwo)
        // A partial number is typed first, so the empty text afterwards shows that handling the
        // cancelled result cleared the field.
        number.setText("8600")
        shadowOf(form).receiveResult(opened, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.isFinishing)
        assertEquals("", number.text.toString())
    }
}
