/*
 * Describes one job request as immutable data classes: top-level person and session fields, plus a
 * nested device record that groups hardware details and environment settings. No logic runs beyond
 * the generated data-class members and one custom string form.
 */
package uz.myid.android.sdk.data.request

/**
 * Only birthDate, device, oauth2Id and resident must be passed; threshold defaults to 0.55 and the
 * other fields to null.
 */
data class JobRequest(
    val pinfl: String? = null,
    val passportData: String? = null,
    val birthDate: String,
    val sdkHash: String? = null,
    val device: Device,
    val threshold: Float = 0.55f,
    val oauth2Id: String,
    val externalId: String? = null,
    val resident: Boolean
) {
    data class Device(
        val uuid: String,
        val device: DeviceInfo,
        val platform: String,
        val settings: Settings
    ) {
        /**
         * Equality, hashing and copy stay generated; only toString is replaced, and it still
         * prints all four fields.
         */
        data class DeviceInfo(
            val model: String,
            val emulator: Boolean,
            val manufacturer: String,
            val sdkVersion: String,
        ) {
            // The string form is labelled "Device", like the field that holds it.
            override fun toString(): String =
                "Device(model=" + model + ", emulator=" + emulator + ", manufacturer=" + manufacturer +
                    ", sdkVersion=" + sdkVersion + ")"
        }

        /**
         * An emulator flag appears both here and in DeviceInfo, and nothing keeps the two in step;
         * rcToken is the only field with a default.
         */
        data class Settings(
            val root: Boolean,
            val gms: Boolean,
            val emulator: Boolean,
            val bluestacks: Boolean,
            val roKernel: String,
            val roSecure: String,
            val androidVersion: String,
            val localDatetime: String,
            val localTimezone: String,
            val simOperatorName: String,
            val networkOperatorName: String,
            val sensorEventChangedCount: Int,
            val rcToken: String? = null,
            val sdkMode: String,
        )
    }
}
