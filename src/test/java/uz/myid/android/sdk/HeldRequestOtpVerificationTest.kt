package uz.myid.android.sdk

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The hand-over of a request the server held for an OTP code: the repository's request, the screen's answers. */
class HeldRequestOtpVerificationTest {

    private fun request(id: Long) = RequestParams(id, "https://api.example/transfer", mutableMapOf("id" to "$id"), "{}")

    @Test
    fun aRequestIsHeldOnceUntilAnsweredAndANewOneClearsTheOldAnswers() = runBlocking {
        val held = HeldRequestOtpVerificationImpl()
        val first = request(1)
        held.requestConfirmation(first)
        held.requestConfirmation(request(2))
        assertSame(first, held.heldRequest.first())
        assertEquals(ConfirmationStatus.WAITING, held.status)

        held.inputCode("123456", trusted = true)
        assertEquals(ConfirmationStatus.INPUTTED, held.status)
        assertEquals("123456", held.confirmCode)
        held.retryFailed(ErrorInfo2(-1, "wrong code"))
        assertEquals(ConfirmationStatus.WRONG_RETRY_ERROR, held.status)

        val second = request(2)
        held.requestConfirmation(second)
        assertSame(second, held.heldRequest.first())
        assertEquals(ConfirmationStatus.WAITING, held.status)
        assertNull(held.confirmCode)
        assertNull(held.trusted)
        assertNull(held.retryError)

        held.cancel()
        assertEquals(ConfirmationStatus.CANCELED, held.status)
        held.requestConfirmation(first)
        assertSame(first, held.heldRequest.first())
    }
}
