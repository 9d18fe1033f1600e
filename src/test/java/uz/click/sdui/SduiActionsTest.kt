/*
 * Calls the SDUI mappers and the header store directly with hand-written JSON and bundles.
 * PayloadMapper.toAction turns a payload object into an SDUIAction or null, and toJson writes one
 * back. ClearStackMapper picks how much of the navigation stack a screen change removes.
 * HeadersStore keeps the request headers together with their defaults.
 */
package uz.click.sdui

import android.os.Bundle
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.SDUIAction
import uz.click.sdui.data.model.enums.ClearStackTypes
import uz.click.sdui.divkit.PayloadMapper
import uz.click.sdui.navigation.ClearStack
import uz.click.sdui.navigation.ClearStackMapper
import uz.click.sdui.utils.HeadersStore

/** Server-driven screens: action payloads, stack clearing and the request headers. */
@RunWith(RobolectricTestRunner::class)
class SduiActionsTest {

    @Test
    fun requestActionIsParsedAndWrittenBackInTheSameShape() {
        val json = JSONObject(
            """{"type":"request","url":"https://x/api",
               "params":[{"name":"amount","variable":"sum"},{"name":"broken"},{"name":"card","variable":"card_id"}],
               "attachments":{"name":"doc","variable":"file_var"},
               "headers":[{"name":"X-Id","value":42},{"name":"X-None","value":null}]}"""
        )
        val action = PayloadMapper.toAction(json)
        // The param with no variable and the header with a null value are dropped. The numeric
        // header value becomes the string "42", and attachments splits into a name and a variable
        // name.
        val expected = SDUIAction.Request(
            url = "https://x/api",
            params = mapOf("amount" to "sum", "card" to "card_id"),
            attachmentName = "doc",
            fileVariableName = "file_var",
            headers = listOf(CustomHeader("X-Id", "42")),
        )
        assertEquals(expected, action)
        // Writing the action out and parsing it again must give an equal action, so toJson emits
        // the same keys toAction reads.
        assertEquals(expected, PayloadMapper.toAction(PayloadMapper.toJson(expected)!!))
    }

    @Test
    fun screenActionsTakeTheirStackDefaultsAndUnknownOrIncompleteOnesAreDropped() {
        // push_screen with no clear_stack takes the UNKNOWN type, while pop_screen defaults to
        // "current".
        assertEquals(
            SDUIAction.PushScreen(url = "s://next", clearStack = ClearStackTypes.UNKNOWN.type),
            PayloadMapper.toAction(JSONObject("""{"type":"push_screen","url":"s://next"}""")),
        )
        assertEquals(SDUIAction.PopScreen(clearStack = "current"), PayloadMapper.toAction(JSONObject("""{"type":"pop_screen"}""")))
        // A missing url, an unknown type or no type at all yields null rather than an action.
        assertNull(PayloadMapper.toAction(JSONObject("""{"type":"push_screen"}""")))
        assertNull(PayloadMapper.toAction(JSONObject("""{"type":"teleport","url":"s://x"}""")))
        assertNull(PayloadMapper.toAction(JSONObject("""{"url":"s://x"}""")))
    }

    @Test
    fun tillScreenWithoutAnIdPopsOnlyTheCurrentScreen() {
        assertEquals(ClearStack.Till("home", true), ClearStackMapper.toClearStack(ClearStackTypes.TILL_SCREEN_ID, "home", true))
        // A blank screen id makes TILL_SCREEN_ID fall back to removing only the current screen.
        assertEquals(ClearStack.Current, ClearStackMapper.toClearStack(ClearStackTypes.TILL_SCREEN_ID, " ", true))
        assertEquals(ClearStack.All, ClearStackMapper.toClearStack(ClearStackTypes.fromString("clear_all"), null, false))
        // fromString is case-sensitive: "CLEAR_ALL" does not match and maps to None.
        assertEquals(ClearStack.None, ClearStackMapper.toClearStack(ClearStackTypes.fromString("CLEAR_ALL"), null, false))
    }

    @Test
    fun storedHeadersReplaceTheOldOnesAndDefaultsApplyWhenNoneAreGiven() {
        val store = HeadersStore()
        // Before anything is stored, the theme is dark and the locale Russian.
        assertEquals("dark", store.theme)
        assertEquals("ru", store.locale)
        store.storeRequestHeaders(Bundle().apply {
            putString("Accept-Language", "uz")
            putString("web-session", "abc")
        })
        assertEquals("uz", store.locale)
        assertEquals("abc", store.webSession)
        // Seven headers are kept whether or not a bundle is given; storing null only resets the
        // web session to empty.
        assertEquals(7, store.requestHeaders.size)
        store.storeRequestHeaders(null)
        assertEquals("", store.webSession)
        assertEquals(7, store.requestHeaders.size)
    }

    @Test
    fun headersWithoutThemeOrLanguageKeepTheDarkThemeAndRussian() {
        val store = HeadersStore()
        store.storeRequestHeaders(Bundle().apply { putString("web-session", "abc") })
        assertEquals("dark", store.theme)
        assertEquals("ru", store.locale)
    }
}
