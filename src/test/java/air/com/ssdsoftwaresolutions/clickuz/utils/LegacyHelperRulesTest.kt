/*
 * Tests Helper's rules for phone numbers and SMS codes against the wall clock. stamp formats a
 * time the given number of milliseconds in the past, to the second. The lifetime checks compare
 * such stamps with Limits.SMS_LIVE_LIMIT, shifted by Consts.SERVER_TIME_OFFSET, which one test
 * changes and the After method sets back to zero.
 */
package air.com.ssdsoftwaresolutions.clickuz.utils

import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older program's rules: phone number entry, the SMS code's lifetime and its countdown text. */
@RunWith(RobolectricTestRunner::class)
class LegacyHelperRulesTest {

    @After
    fun resetOffset() {
        // The offset is a static field, so leaving it set would shift the clock for every later
        // test in the same run.
        Consts.SERVER_TIME_OFFSET = 0L
    }

    /**
     * Formatting to whole seconds drops up to 999 ms, which is why the remaining-time check
     * accepts a range.
     */
    private fun stamp(msAgo: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() - msAgo))

    @Test
    fun phoneNumberLosesTheCountryCodeAndMustHaveSevenOrNineDigits() {
        // The spaces and the +998 prefix are removed, leaving nine digits.
        assertEquals("901234567", Helper.checkPhoneNumber("+998 90 123 45 67"))
        assertEquals("1234567", Helper.checkPhoneNumber("123 45 67"))
        // Ten digits remain after the prefix, which fits neither allowed length, so the result is
        // empty.
        assertEquals("", Helper.checkPhoneNumber("+998 90 123 4567 8"))
    }

    @Test
    fun smsCodeLivesFourteenMinutesOfServerTime() {
        assertTrue(Helper.isVerCodeLive(stamp(60_000)))
        assertFalse(Helper.isVerCodeLive(stamp(15 * 60_000L)))
        assertFalse(Helper.isVerCodeLive(""))
        val left = Helper.timeToSMSDie(stamp(120_000))
        // For a stamp two minutes old, the remaining time is the limit minus about 120000 ms; the
        // range covers the dropped milliseconds and the time the call takes.
        assertTrue(left in (Limits.SMS_LIVE_LIMIT - 122_000)..(Limits.SMS_LIVE_LIMIT - 119_000))
        // A server clock 20 minutes ahead has already expired a code stamped a minute ago.
        Consts.SERVER_TIME_OFFSET = 20 * 60_000L
        assertFalse(Helper.isVerCodeLive(stamp(60_000)))
    }

    @Test
    fun countdownIsShownAsMinutesAndSeconds() {
        // 125 seconds is 2 minutes and 5 seconds, each padded to two digits; 840 seconds is
        // exactly 14 minutes.
        assertEquals("02:05", Helper.getMIN_SEC(125))
        assertEquals("00:09", Helper.getMIN_SEC(9))
        assertEquals("14:00", Helper.getMIN_SEC(840))
    }
}
