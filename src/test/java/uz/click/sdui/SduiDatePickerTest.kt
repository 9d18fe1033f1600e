/*
 * Opens SDUIDateTimePickers over a minimal ActionHandler whose variables hold dates in dd/MM/yyyy.
 * It presses the picker's confirm button and checks what is written back through setVariables. The
 * picker starts on the values it reads from the named variables, so confirming without a change
 * must reproduce the same text. Screen records every written variable and ignores actions.
 */
package uz.click.sdui

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonPrimitive
import com.yandex.div.data.Variable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.sdui.action.ActionHandler
import uz.click.sdui.data.model.dto.DivGlobalVar
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.ui.model.ScreenUpdateEvent
import uz.click.sdui.utils.SDUIDateTimePickers
import com.google.android.material.R as MaterialR

/** A server-driven screen's date fields: the date the user confirms is written back into its variables as text in the screen's format. */
@RunWith(RobolectricTestRunner::class)
class SduiDatePickerTest {

    private class Screen(vararg values: Pair<String, String>) : ActionHandler {
        /**
         * Each value becomes a string variable under its own name, so getVariable finds it by that
         * name.
         */
        private val variables = values.associate { (name, value) -> name to Variable.StringVariable(name, value) }
        val written = mutableListOf<DivGlobalVar>()
        override fun getVariable(name: String): Variable? = variables[name]
        override fun triggerAction(action: SDUIAction) = Unit
        override fun setVariables(variables: List<DivGlobalVar>) { written += variables }
        override fun clear() = Unit
    }

    private fun confirm(type: String, screen: Screen, tag: String) {
        // The Material theme is set before setup because Material date pickers need a Material
        // theme when their dialog is built.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(MaterialR.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        SDUIDateTimePickers(activity.supportFragmentManager)
            .open(ScreenUpdateEvent.OpenPicker(type, "from", "to", "Period", null, null, "dd/MM/yyyy", null), screen)
        // The picker is shown as a dialog fragment; idling the main looper lets its transaction
        // commit so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // Confirming runs the picker's listener, which writes the variables; the second idle lets
        // any posted work finish.
        picker.requireDialog().findViewById<View>(MaterialR.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConfirmedDateKeepsTheScreensFormat() {
        val screen = Screen("from" to "15/12/2026")
        confirm("date", screen, "SDUI_DATE")
        // The date read from "15/12/2026" is written back in the same format as a string-typed
        // DivGlobalVar.
        assertEquals(listOf(DivGlobalVar("from", "string", JsonPrimitive("15/12/2026"))), screen.written)
    }

    @Test
    fun aConfirmedPeriodSetsBothEnds() {
        val screen = Screen("from" to "01/03/2027", "to" to "10/03/2027")
        confirm("date_range", screen, "SDUI_DATE_RANGE")
        // Both ends of the period come back, from before to, each in the screen's format.
        assertEquals(
            listOf(DivGlobalVar("from", "string", JsonPrimitive("01/03/2027")), DivGlobalVar("to", "string", JsonPrimitive("10/03/2027"))),
            screen.written,
        )
    }
}
