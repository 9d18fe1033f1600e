/*
 * Holds everything a session needs: client credentials, the person's passport data and birth date,
 * and camera, locale and UI options. It is normally made through builder(clientId), whose fields
 * start from fixed values or MyIdDefaults. The with* setters return the same Builder for chaining,
 * and build() copies the current field values into a new MyIdConfig through the private
 * constructor. Several setters normalise their input, so what they store may differ from what was
 * passed.
 */
package uz.myid.android.sdk.capture

import java.util.Locale
import uz.myid.android.sdk.MyIdDefaults
import uz.myid.android.sdk.capture.model.MyIdBuildMode
import uz.myid.android.sdk.capture.model.MyIdCameraSelector
import uz.myid.android.sdk.capture.model.MyIdCameraShape
import uz.myid.android.sdk.capture.model.MyIdEntryType
import uz.myid.android.sdk.capture.model.MyIdImageFormat
import uz.myid.android.sdk.capture.model.MyIdOrganizationDetails
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.capture.model.MyIdResolution
import uz.myid.android.sdk.capture.model.MyIdScreenOrientation

/**
 * Calling this constructor directly skips every check the Builder setters apply, such as the
 * minimum age floor and the threshold range.
 */
class MyIdConfig(
    val clientId: String,
    val clientHash: String,
    val clientHashId: String,
    val passportData: String,
    val dateOfBirth: String,
    val minAge: Int,
    val sdkHash: String,
    val externalId: String,
    val threshold: Float,
    val buildMode: MyIdBuildMode,
    val entryType: MyIdEntryType,
    val residency: MyIdResidentType,
    val locale: Locale,
    val cameraShape: MyIdCameraShape,
    val cameraSelector: MyIdCameraSelector,
    val resolution: MyIdResolution,
    val imageFormat: MyIdImageFormat,
    val screenOrientation: MyIdScreenOrientation,
    val organizationDetails: MyIdOrganizationDetails,
    val distance: Float
) {
    /**
     * Arguments are positional and must follow the primary constructor's parameter order, so a new
     * field has to be added here, there and in Builder.
     */
    private constructor(builder: Builder) : this(
        builder.clientId,
        builder.clientHash,
        builder.clientHashId,
        builder.passportData,
        builder.dateOfBirth,
        builder.minAge,
        builder.sdkHash,
        builder.externalId,
        builder.threshold,
        builder.buildMode,
        builder.entryType,
        builder.residency,
        builder.locale,
        builder.cameraShape,
        builder.cameraSelector,
        builder.resolution,
        builder.imageFormat,
        builder.screenOrientation,
        builder.organizationDetails,
        builder.distance
    )

    /**
     * The fields are public vars, so assigning them directly also bypasses the normalisation in
     * withMinAge, withThreshold, withDistance and withOrganizationDetails.
     */
    class Builder(val clientId: String) {
        var clientHash = ""
        var clientHashId = ""
        var passportData = ""
        var dateOfBirth = ""
        // Matches the floor that withMinAge enforces.
        var minAge = 16
        var sdkHash = ""
        var externalId = ""
        // Same value that withThreshold falls back to for out-of-range input.
        var threshold = 0.55f
        var buildMode = MyIdDefaults.buildMode
        var entryType = MyIdDefaults.entryType
        var residency = MyIdDefaults.residentType
        var locale = MyIdDefaults.locale
        var cameraShape = MyIdDefaults.cameraShape
        var cameraSelector = MyIdDefaults.cameraSelector
        var resolution = MyIdDefaults.resolution
        var imageFormat = MyIdDefaults.imageFormat
        var screenOrientation = MyIdDefaults.screenOrientation
        var organizationDetails = MyIdDefaults.organizationDetails
        var distance = MyIdDefaults.cameraScale

        fun withBuildMode(value: MyIdBuildMode) = apply { buildMode = value }
        fun withEntryType(value: MyIdEntryType) = apply { entryType = value }
        fun withResidency(value: MyIdResidentType) = apply { residency = value }
        fun withClientHash(
            clientHash: String,
            clientHashId: String
        ) = apply {
            this.clientHash = clientHash
            this.clientHashId = clientHashId
        }

        fun withLocale(value: Locale) = apply { locale = value }
        // Values below 16 are raised to 16, so 14 becomes 16 while 21 stays 21.
        fun withMinAge(value: Int) = apply {
            minAge = value.coerceAtLeast(16)
        }

        fun withSdkHash(value: String) = apply { sdkHash = value }
        fun withExternalId(value: String) = apply { externalId = value }
        fun withBirthDate(value: String) = apply { dateOfBirth = value }
        fun withPassportData(value: String) = apply { passportData = value }
        fun withCameraShape(value: MyIdCameraShape) = apply { cameraShape = value }
        fun withResolution(value: MyIdResolution) = apply { resolution = value }
        fun withCameraSelector(value: MyIdCameraSelector) =
            apply { cameraSelector = value }

        fun withImageFormat(value: MyIdImageFormat) = apply { imageFormat = value }
        fun withScreenOrientation(value: MyIdScreenOrientation) =
            apply { screenOrientation = value }

        fun withOrganizationDetails(value: MyIdOrganizationDetails) = apply {
            // A null or empty phone number is replaced by the default organization's number, while
            // the logo is kept as given.
            val organizationPhoneNumber = value.phoneNumber ?: ""
            val phoneNumber = organizationPhoneNumber.ifEmpty {
                MyIdDefaults.organizationDetails.phoneNumber
            }

            this.organizationDetails = MyIdOrganizationDetails(
                phoneNumber = phoneNumber,
                value.logo
            )
        }

        fun withDistance(value: Float) = apply {
            // The range is inclusive, so 0 and 1 are kept while 1.2 or -0.1 fall back to the
            // default camera scale.
            distance = when (value) {
                in 0f..1f -> value
                else -> MyIdDefaults.cameraScale
            }
        }

        /**
         * Values outside 0.5..0.99 fall back to 0.55; values inside are rounded
         * to two decimal places.
         */
        fun withThreshold(value: Float) = apply {
            val clamped = when {
                // For example, 0.876 becomes 87.6, rounds to 88 and ends as 0.88. By contrast,
                // 0.995 lies above 0.99 and becomes 0.55 rather than 0.99.
                value.toDouble() in 0.5..0.99 -> {
                    (kotlin.math.round(value.toDouble() * 100) / 100).toFloat()
                }
                else -> 0.55f
            }
            threshold = clamped
        }

        // Each call takes a snapshot of the current values, so later changes to this Builder do
        // not alter configs already built.
        fun build() = MyIdConfig(this)
    }

    companion object {
        fun builder(clientId: String) = Builder(clientId)
    }
}
