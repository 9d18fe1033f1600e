/*
 * Checks LogRequestDto fields and MonitoringEntity timestamps, treating blank strings and values
 * that parse equal to the 1970-01-01T00:00:00 reference as invalid; isFullyValid requires all four
 * request checks.
 */
package uz.myid.android.sdk

import cloud.mindbox.mobile_sdk.monitoring.data.room.entities.MonitoringEntity

class RequestValidator {

    fun hasRequestId(request: LogRequestDto): Boolean {
        return !request.requestId.isNullOrBlank()
    }

    fun hasDeviceId(request: LogRequestDto): Boolean {
        return !request.deviceId.isNullOrBlank()
    }

    fun hasValidFrom(request: LogRequestDto): Boolean {
        // The reference time is rebuilt on every call and compared with the parsed input, so any
        // input equal to it is rejected.
        val epoch = cvd.J("1970-01-01T00:00:00", fr6.h("yyyy-MM-dd'T'HH:mm:ss"))
            .m(rsr.h)
        return !request.from.isNullOrBlank() &&
                parseDateTime(request.from) != epoch
    }

    fun hasValidTo(request: LogRequestDto): Boolean {
        val epoch = cvd.J("1970-01-01T00:00:00", fr6.h("yyyy-MM-dd'T'HH:mm:ss"))
            .m(rsr.h)
        return !request.to.isNullOrBlank() &&
                parseDateTime(request.to) != epoch
    }

    fun hasValidTimestamp(entity: MonitoringEntity): Boolean {
        val epoch = cvd.J("1970-01-01T00:00:00", fr6.h("yyyy-MM-dd'T'HH:mm:ss"))
            .m(rsr.h)
        return parseEntityTime(entity.c()) != epoch
    }

    /**
     * Short-circuit && stops at the first failure, so date parsing runs only when both ids are
     * present.
     */
    fun isFullyValid(request: LogRequestDto): Boolean {
        return hasRequestId(request) &&
                hasDeviceId(request) &&
                hasValidFrom(request) &&
                hasValidTo(request)
    }
}
