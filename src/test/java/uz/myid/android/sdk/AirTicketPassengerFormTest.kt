/*
 * Drives the add-passenger view model through its two steps against an AirTicketsService built as
 * a dynamic proxy, so the real repository runs while each addPassengers request is captured in
 * sent and answered with whatever answer holds. form() prepares the database, builds the view
 * model on that repository and fills the first step's fields. Each test then sets the second step,
 * calls validateForm or incrementStep, and calls idle() before it reads sent or the LiveData
 * outputs.
 */
package uz.myid.android.sdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.remote.request.airticket.AddPassengerRequest
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.remote.servicies.AirTicketsService
import uz.click.evo.data.repository.AirTicketsRepositoryImpl
import uz.click.evo.data.utils.rxrpc.ErrorObject
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.personalize.Gender

/** Air tickets' add-passenger form (AddPassengerForAirTicketActivity's CertificateViewModel): its two steps' checks and the save. */
@RunWith(RobolectricTestRunner::class)
class AirTicketPassengerFormTest {

    /**
     * Every request the proxy receives, in order; the tests use its size to tell whether a step
     * submitted.
     */
    private val sent = mutableListOf<AddPassengerRequest>()
    /**
     * Read by the proxy at call time, so a test may replace it before the save; by default the
     * save succeeds with an empty body.
     */
    private var answer: Single<Response<Void>> = Single.just(Response.success<Void>(null))

    private fun form(): CertificateViewModel {
        LocalDatabase.init(ApplicationProvider.getApplicationContext())
        // Any call other than addPassengers fails the check with the method's name, so a test
        // notices if the repository reaches for another endpoint.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AirTicketsService::class.java)) { _, method, args ->
            check(method.name == "addPassengers") { method.name }
            sent += args[0] as AddPassengerRequest
            answer
        } as AirTicketsService
        return CertificateViewModel(AirTicketsRepositoryImpl(service), LoggingManager).apply {
            // aFilledFormIsSavedAndCloses expects this value in the request's internal field.
            mode = 2
            // Set as AddPersonalInfoAirTicketFragment's fields set them.
            sessionToken = "Alisher"
            requestId = "Toshmatov"
            serialNumber = "1990-1-15"
            keyInfo = Gender.MALE
            deviceKey = "UZ"
        }
    }

    /**
     * Runs the tasks queued on the main looper, so results posted there reach the LiveData before
     * the asserts read it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFilledFormIsSavedAndCloses() {
        val vm = form()
        vm.validateForm()
        assertEquals(true, vm.formValid.value)
        vm.incrementStep()
        assertEquals(1, vm.stepState.value)
        // PASSPORT is expected as P in the request, with passportNumber and pinCode landing in
        // pDateFrom and pDateTo.
        vm.certificateType = DocumentType.PASSPORT
        vm.documentNumber = "AA1234567"
        vm.passportNumber = "2020-3-5"
        vm.pinCode = "2030-3-4"
        vm.agreed = true
        // With step one done and agreed set, this increment submits rather than advancing.
        vm.incrementStep()
        idle()
        val request = sent.single()
        assertEquals(listOf(2, "Toshmatov", "Alisher", "1990-1-15", "M", "UZ", "P", "AA1234567", "2020-3-5", "2030-3-4"),
            listOf(request.internal, request.family, request.name, request.birthday, request.gender, request.nationality,
                request.document, request.number, request.pDateFrom, request.pDateTo))
        // Nothing in the form sets uzAirPlus, so the request carries null.
        assertNull(request.uzAirPlus)
        assertEquals(true, vm.successState.value)
        assertEquals(false, vm.submitting.value)
    }

    @Test
    fun eachStepAsksForItsOwnFieldsAndOnlyACertificateGoesWithoutAnExpiryDate() {
        val vm = form()
        vm.keyInfo = null
        vm.validateForm()
        assertEquals(false, vm.formValid.value)

        // Step is set directly so step two's checks run without passing step one, whose keyInfo is
        // now null.
        vm.step = 1
        // pinCode is never set here, so ID_CARD fails and CERTIFICATE passes without it.
        vm.certificateType = DocumentType.ID_CARD
        vm.documentNumber = "AD1234567"
        vm.passportNumber = "2020-3-5"
        vm.agreed = true
        vm.validateForm()
        assertEquals(false, vm.formValid.value)
        vm.certificateType = DocumentType.CERTIFICATE
        vm.validateForm()
        assertEquals(true, vm.formValid.value)
        vm.agreed = false
        vm.validateForm()
        assertEquals(false, vm.formValid.value)
    }

    @Test
    fun aRefusedSaveShowsTheServersMessageAndKeepsTheFormOpen() {
        // Set before form() builds the proxy; the proxy still reads it on each call.
        answer = Single.error(RequestException(ErrorObject(code = -1, message = "Passenger already exists")))
        val vm = form()
        vm.step = 1
        vm.certificateType = DocumentType.CERTIFICATE
        vm.documentNumber = "I-TN 123456"
        vm.passportNumber = "2015-6-1"
        vm.agreed = true
        vm.incrementStep()
        idle()
        assertEquals(1, sent.size)
        assertEquals("Passenger already exists", vm.requestError.value)
        assertNull(vm.successState.value)
        assertEquals(false, vm.submitting.value)

        // With the document number gone, incrementStep makes no second request and leaves success
        // unset.
        vm.documentNumber = null
        vm.incrementStep()
        idle()
        assertEquals(1, sent.size)
        assertNull(vm.successState.value)
        assertEquals(false, vm.submitting.value)
    }
}
