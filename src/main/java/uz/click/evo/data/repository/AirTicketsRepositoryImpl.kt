/*
 * Implements the air-ticket repository by building request objects from the caller's arguments,
 * sending them through AirTicketsService and returning RxJava Singles. The lookup, flight and
 * booking-info calls wrap the service call in Single.create and set the inner subscription as the
 * emitter's disposable. The passenger, nationality and schedule calls return the service Single
 * directly. Every network call goes through retryUntilNetworkSuccess. addBooking serialises its
 * request with Gson, then parses the raw response by hand into a QRCodeReaderElement, using toMap
 * and toList for free-form JSON and Moshi for the typed parts.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import uz.click.evo.data.core.AppServiceGenerator
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.Type
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.ui.personalize.Gender
import uz.click.evo.data.remote.request.airticket.AddBookingRequest
import uz.click.evo.data.remote.request.airticket.AddPassengerRequest
import uz.click.evo.data.remote.request.airticket.DeletePassengerRequest
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.remote.request.airticket.GetAirWaysFlightsRequest
import uz.click.evo.data.remote.request.airticket.GetAirWaysRequest
import uz.click.evo.data.remote.request.airticket.GetBookingInfoRequest
import uz.click.evo.data.remote.request.airticket.GetPassengerRequest
import uz.click.evo.data.remote.request.airticket.Passengers
import uz.click.evo.data.remote.request.airticket.SuggestDateTicketRequest
import uz.click.evo.data.remote.request.airticket.wrapFromFlight
import uz.click.evo.data.remote.request.airticket.wrapFromPassenger
import uz.click.evo.data.remote.response.airticket.AirTicketScheduleDate
import uz.click.evo.data.remote.response.airticket.AirWaysFlightsItem
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.remote.response.airticket.BookingInfo
import uz.click.evo.data.remote.response.airticket.Flight
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.data.remote.response.yandex.Info
import uz.click.evo.data.remote.response.payment.confirm.ServiceConfirm
import uz.click.evo.data.remote.response.payment.qrcode.QRCodeReaderElement
import uz.click.evo.data.remote.servicies.AirTicketsService

/**
 * Both dependencies default to shared instances from AirTicketsService.get() and LocalDatabase, so
 * the class can be built with no arguments or given other instances.
 */
class AirTicketsRepositoryImpl(
    private val httpService: AirTicketsService = AirTicketsService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : AirTicketsRepository {

    /**
     * Setting the inner subscription as the emitter's disposable means disposing the returned
     * Single also disposes the HTTP subscription; a result or error is forwarded only when
     * emitter.actually() is non-null.
     */
    override fun getAirWaysFrom(term: String): Single<List<AirWaysItem>> = Single.create { emitter ->
        emitter.setDisposable(httpService.getAirWaysFrom(GetAirWaysRequest(term = term)).retryUntilNetworkSuccess().subscribe(
            { result ->
                emitter.actually()?.onSuccess(result)
            }, {
                emitter.actually()?.onError(it)
            }))
    }

    /**
     * Follows the same pattern as getAirWaysFrom; source is nullable and is passed into the
     * request unchanged.
     */
    override fun getAirWaysTo(source: String?, term: String): Single<List<AirWaysItem>> = Single.create { emitter ->
        emitter.setDisposable(httpService.getAirWaysTo(GetAirWaysRequest(source = source, term = term)).retryUntilNetworkSuccess().subscribe(
            { result ->
                emitter.actually()?.onSuccess(result)
            }, {
                emitter.actually()?.onError(it)
            }))
    }

    /**
     * Packs the three passenger counts into one Passengers object, while returnDate is nullable
     * and passed through as given.
     */
    override fun getAirWaysFlights(
        from: String, to: String, date: String, returnDate: String?,
        adultCount: Int, childCount: Int, infantCount: Int
    ): Single<List<AirWaysFlightsItem>> = Single.create { emitter ->
        emitter.setDisposable(httpService.getAirWaysFlights(
            GetAirWaysFlightsRequest(
                from = from,
                to = to,
                date = date,
                returnDate = returnDate,
                passengers = Passengers(adult = adultCount, child = childCount, infant = infantCount)
            )
        ).retryUntilNetworkSuccess().subscribe({ result ->
            emitter.actually()?.onSuccess(result)
        }, {
            emitter.actually()?.onError(it)
        }))
    }

    /**
     * Does the same as getAirWaysFlights and also sends the ticket classes; returnClassTicket and
     * returnDate may be null and are not checked here.
     */
    override fun getBookingInfo(
        from: String, to: String, classTicket: String, returnClassTicket: String?,
        date: String, returnDate: String?, adultCount: Int, childCount: Int, infantCount: Int
    ): Single<BookingInfo> = Single.create { emitter ->
        emitter.setDisposable(httpService.getBookingInfo(
            GetBookingInfoRequest(
                from = from,
                to = to,
                classTicket = classTicket,
                returnClassTicket = returnClassTicket,
                date = date,
                returnDate = returnDate,
                passengers = Passengers(adult = adultCount, child = childCount, infant = infantCount)
            )
        ).retryUntilNetworkSuccess().subscribe({ result ->
            emitter.actually()?.onSuccess(result)
        }, {
            emitter.actually()?.onError(it)
        }))
    }

    override fun addPassengers(
        internal: Int, fName: String, sName: String, birthDay: String,
        gender: Gender, nationality: String,
        document: DocumentType,
        documentNumber: String, pDateFrom: String, pDateTo: String, uzAirPlus: String?
    ): Single<Response<Void>> {
        // Unlike the search methods, this returns the service Single directly, so the caller's own
        // subscription drives the request. Gender and DocumentType are sent as their abbr and
        // value fields, not as enum objects.
        return httpService.addPassengers(
            AddPassengerRequest(
                internal = internal,
                name = sName,
                family = fName,
                birthday = birthDay,
                gender = gender.abbr,
                nationality = nationality,
                document = document.value,
                number = documentNumber,
                pDateFrom = pDateFrom,
                pDateTo = pDateTo,
                uzAirPlus = uzAirPlus
            )
        ).retryUntilNetworkSuccess()
    }

    override fun getPassenger(date: String, internal: String): Single<List<Passenger>> {
        // Passes date and internal positionally, so their order must match the GetPassengerRequest
        // constructor.
        return httpService.getPassengers(GetPassengerRequest(date, internal))
            .retryUntilNetworkSuccess()
    }

    override fun deletePassenger(documentNumber: String): Single<Response<Void>> {
        // A passenger is identified for deletion only by document number.
        return httpService.deletePassengers(DeletePassengerRequest(docNumber = documentNumber))
            .retryUntilNetworkSuccess()
    }

    override fun getNationalities(): Single<List<uz.click.evo.data.remote.response.airticket.Nationality>> =
        httpService.getNationalities().retryUntilNetworkSuccess()

    // Recursively converts nested JSON objects and arrays into maps and lists
    fun toMap(jsonobj: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val keys = jsonobj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Nested arrays and objects are replaced so the map holds lists, maps and leaf values;
            // for example {"a":[1,{"b":2}]} becomes a -> [1, {b=2}]. A JSON null comes back from
            // jsonobj[key] as JSONObject.NULL and is stored as that object.
            var value = jsonobj[key]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    /**
     * Array counterpart of toMap, and the two call each other, so recursion depth follows the JSON
     * nesting depth; elements keep their index order.
     */
    fun toList(array: JSONArray): List<Any> {
        val list = arrayListOf<Any>()
        val size = array.length()
        for (i in 0 until size) {
            var value = array[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    override fun addBooking(
        phone: String,
        email: String,
        classFlights: String,
        depart: Flight,
        returnFlight: Flight?,
        passengers: List<Passenger>
    ): Single<Any> = Single.create { subscribe ->
        val body = depart.wrapFromFlight(depart.depdate)
        // roundBody is null when there is no return flight, and AddBookingRequest then receives no
        // return leg; each leg is wrapped with its own depdate.
        val roundBody = returnFlight?.let { it.wrapFromFlight(it.depdate) }

        val passengerBody = passengers.map { it.wrapFromPassenger() }

        // A blank phone becomes null, so "  " is sent as null; email is always sent as given.
        val bookingRequest = AddBookingRequest(phone.takeIf { it.isNotBlank() }, email, body, roundBody, passengerBody)
        // The body is built from a Gson string rather than a typed object, so Gson's field naming
        // for AddBookingRequest decides the JSON the server receives.
        val s = Gson().toJson(bookingRequest)
        val requestBody = s.toRequestBody("application/json".toMediaTypeOrNull())

        // The response body is read once as text. Any parse failure inside the try is emitted
        // through onError instead of escaping the subscriber, including a missing key or a wrong
        // type.
        httpService.addBooking(requestBody).retryUntilNetworkSuccess().subscribe({
            try {
            val qrCode : QRCodeReaderElement = QRCodeReaderElement()
            val json = JSONObject(it.string())
            // If type is absent or is not a string, the lookup or the cast throws, and the error
            // is reported through the catch.
            val type = json["type"] as String
            qrCode.type = Type.getType(type)

            val jsonParameter = json.getJSONObject("parameters")
            // extra_parameters is optional and left unset when absent. parameters, info and
            // service are required, because getJSONObject and getString throw when the key is
            // missing.
            if(json.has("extra_parameters")){
                qrCode.extraParameters = toMap(json.getJSONObject("extra_parameters"))
            }
            // info and service are read as strings and then parsed with Moshi into a List of Info
            // and a ServiceConfirm.
            val info = json.getString("info")
            val service = json.getString("service")
            val moshi = AppServiceGenerator.appMoshi
            val mapParameter : HashMap<String,Any> = toMap(jsonParameter)
            val typeList = Types.newParameterizedType(List::class.java, Info::class.java)
            val adapterInfo = moshi.adapter<List<Info>>(typeList)
            // If the JSON is the literal null, fromJson returns null; that case is turned into an
            // IllegalStateException, which the catch then emits.
            val resultInfo = adapterInfo.fromJson(info) ?: throw  IllegalStateException()
            val jsonAdapterC = moshi.adapter<ServiceConfirm>(ServiceConfirm::class.java)
            val resultService = jsonAdapterC.fromJson(service) ?: throw IllegalStateException()
            qrCode.service = resultService
            qrCode.parameter = mapParameter
            qrCode.info = resultInfo
            // The Single's value is the assembled QRCodeReaderElement, although the signature
            // types it as Any.
            subscribe.actually()?.onSuccess(qrCode)
            } catch (e: Exception) {
                subscribe.actually()?.onError(e)
            }
        }, {
            subscribe.actually()?.onError(it)
        })
    }

    /**
     * Returns the service Single directly; returnDate is nullable and passed into
     * SuggestDateTicketRequest unchanged.
     */
    override fun getSuggestSchedules(
        from: String,
        to: String,
        date: String,
        returnDate: String?
    ): Single<AirTicketScheduleDate> = httpService.getSuggestSchedule(
        SuggestDateTicketRequest(
            returnDate = returnDate,
            from = from,
            to = to,
            date = date
        )
    ).retryUntilNetworkSuccess()

}
