/*
 * Defines the closed set of analytics events for identification and re-verification; each subtype
 * fixes its event name and builds its parameter map once, when it is constructed. Every data class
 * event starts from flagParams, which turns the identified and fraud booleans into 1 or 0. Most
 * then add one or two fields with map plus. The confirmed views use buildParams for name, region,
 * gender and birth date, and set personalKeys to commonKeys. The error views assemble their map
 * with buildMap, so a null code or a null or empty error type leaves its key out.
 */
package uz.myid.android.sdk

/**
 * Because the interface is sealed, a when over VerifyState can be exhaustive. Adding a subtype
 * forces every such when without an else branch to handle it.
 */
sealed interface VerifyState : AnalyticsEvent {
    /**
     * This default getter yields null on each read, and the two data objects below keep it. Every
     * data class overrides it with a non-null map.
     */
    override val params: Map<String, Any>?
        get() = null

    /**
     * The companion is named, and its members are reachable unqualified from every nested event
     * class, as in the flagParams and buildParams calls below.
     */
    companion object EventParams {
        /**
         * These are the four personal keys that buildParams writes, leaving out type and the two
         * flags. The three confirmed-view events return this same set as personalKeys, so a
         * personal key added to buildParams must also be added here to be listed.
         */
        val commonKeys = setOf(
            AnalyticsParam.NAME.key,
            "region",
            "gender",
            "birth_date",
        )

        /**
         * Builds the confirmed-view map: a fixed type of ordinary, the four personal fields, then
         * the flags. With map plus, the right side wins on a shared key. For example, name A,
         * region R, gender M, birth date D, identified true and fraud false give seven entries
         * when all keys differ, ending with ident at 1 and fraud at 0.
         */
        fun buildParams(
            name: String,
            region: String,
            gender: String,
            birthDate: String,
            isIdentified: Boolean,
            isFraud: Boolean,
        ): Map<String, Any> {
            return mapOf(
                AnalyticsParam.TYPE.key to "ordinary",
                AnalyticsParam.NAME.key to name,
                "region" to region,
                "gender" to gender,
                "birth_date" to birthDate,
            ) + flagParams(isIdentified, isFraud)
        }

        /**
         * Encodes the booleans as integers rather than Boolean values, so identified true and
         * fraud false yield the ident key at 1 and the fraud key at 0.
         */
        fun flagParams(
            isIdentified: Boolean,
            isFraud: Boolean,
        ): Map<String, Any> {
            return mapOf(
                AnalyticsParam.IS_IDENT.key to if (isIdentified) 1 else 0,
                AnalyticsParam.IS_FRAUD.key to if (isFraud) 1 else 0,
            )
        }
    }

    /**
     * This singleton event has no fields and so keeps the null params default; data object gives
     * it a readable toString and equality by type.
     */
    data object IdentificationAlreadyPassedView : VerifyState {
        override val eventName: String = "ident_already_passed_view"
    }

    data object IdentificationAlreadyPassedClick : VerifyState {
        override val eventName: String = "ident_already_passed_click"
    }

    /**
     * Properties declared in the body are computed once at construction. They are not part of
     * equals, hashCode or copy arguments, which depend only on the constructor values.
     */
    data class PersonalIdentificationScreenView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "personal_ident_view"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class IdentificationResidentClick(
        val isResident: Boolean,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "personal_ident_resident_click"
        /**
         * Adds the action key on top of the flags: isResident true sends resident and false sends
         * non_resident.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.ACTION.key to if (isResident) "resident" else "non_resident",
        )
    }

    data class IdentificationDocumentSelect(
        val documentType: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "personal_ident_document_select"
        /**
         * The document type string is passed through unchanged as the action value;
         * IdentificationContinueClick puts its document type under the same key.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.ACTION.key to documentType,
        )
    }

    data class IdentificationDocumentInput(
        val isFilled: Boolean,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "personal_ident_document_input"
        /**
         * Records whether the input is filled as 1 or 0, in the same integer style as the flags.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.IS_FILLED.key to if (isFilled) 1 else 0,
        )
    }

    data class IdentificationContinueClick(
        val documentType: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "personal_ident_continue_click"
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.ACTION.key to documentType,
        )
    }

    data class IdentificationErrorView(
        val status: String,
        val errorTypeCode: Int?,
        val errorType: String?,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_error_view"
        /**
         * Besides eventName, this event sets legacyName; five events in this interface override
         * it.
         */
        override val legacyName: String = "FailedID"

        /**
         * buildMap keeps insertion order, and a later put replaces an earlier one with the same
         * key, so status, written after the flags, would win a clash.
         */
        override val params: Map<String, Any> = buildMap {
            putAll(flagParams(isIdentified, isFraud))
            put(AnalyticsParam.STATUS.key, status)
            // The code key is added only when errorTypeCode is non-null. The type key is added
            // only when errorType is neither null nor empty, so code 3 with an empty type gives
            // the flags, status and the code key alone.
            errorTypeCode?.let { put(AnalyticsParam.ERROR_TYPE_CODE.key, it) }
            errorType?.takeIf { it.isNotEmpty() }
                ?.let { put(AnalyticsParam.ERROR_TYPE.key, it) }
        }
    }

    data class IdentificationErrorClick(
        val action: String,
        val status: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_error_click"

        /**
         * Unlike the error view, this click has no optional fields: action and status are always
         * present beside the flags.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.ACTION.key to action,
            AnalyticsParam.STATUS.key to status,
        )
    }

    data class IdentificationConfirmedView(
        val name: String,
        val region: String,
        val gender: String,
        val birthDate: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_identity_confirmed_view"
        override val legacyName: String = "SuccessID"

        /**
         * Only this event sets userProperties, mapping birth date, name and gender to UserInfoKey
         * keys. Region goes out as an event parameter only.
         */
        override val userProperties: Map<String, Any> = mapOf(
            UserInfoKey.BIRTHDATE.key to birthDate,
            UserInfoKey.FIRSTNAME.key to name,
            UserInfoKey.SEX.key to gender,
        )

        override val params: Map<String, Any> = buildParams(name, region, gender, birthDate, isIdentified, isFraud)
        override val personalKeys: Set<String> = commonKeys
    }

    data class VerificationConfirmedView(
        val name: String,
        val region: String,
        val gender: String,
        val birthDate: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        /**
         * Shares its eventName with IdentificationConfirmedView but has a different legacyName and
         * no userProperties, so the two differ only by legacyName and class.
         */
        override val eventName: String = "ident_identity_confirmed_view"
        override val legacyName: String = "antifraudRemoved"

        override val params: Map<String, Any> = buildParams(name, region, gender, birthDate, isIdentified, isFraud)
        override val personalKeys: Set<String> = commonKeys
    }

    data class IdentificationPassVerificationView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_pass_verification_view"
        /**
         * The pass-verification view sets a legacyName, while its click counterpart below does
         * not.
         */
        override val legacyName: String = "startedID"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class IdentificationPassVerificationClick(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_pass_verification_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class IdentificationPersonalVerifyView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_personal_verify_view"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class IdentificationPersonalVerifyClick(
        val action: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_personal_verify_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.ACTION.key to action,
        )
    }

    data class IdentificationProcessPhotoView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_processing_photo_view"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class IdentificationConfirmedClick(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_identity_confirmed_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class IdentificationRemoveFraudClick(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "ident_remove_fraud_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class FaceCheckView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
        val type: String?,
    ) : VerifyState {
        override val eventName: String = "ident_face_check_view"

        /**
         * A null or empty type falls back to ordinary, so the type key is always present. Null
         * gives ordinary, an empty string gives ordinary, and any other string is sent as is.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.TYPE.key to type.orEmpty().ifEmpty { "ordinary" },
        )
    }

    /**
     * The reverify events mirror their identification counterparts with a reverify prefix, built
     * the same way from flagParams.
     */
    data class ReverifyErrorRetryClick(
        val status: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_error_retry_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.STATUS.key to status,
        )
    }

    data class ReverifyErrorMainRootClick(
        val status: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_error_main_root_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.STATUS.key to status,
        )
    }

    data class ReverifyErrorView(
        val status: String,
        val errorTypeCode: Int?,
        val errorType: String?,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_error_view"

        /**
         * Assembled the same way as IdentificationErrorView, but this event sets no legacyName.
         * Keep the optional error fields of both in step when changing either.
         */
        override val params: Map<String, Any> = buildMap {
            putAll(flagParams(isIdentified, isFraud))
            put(AnalyticsParam.STATUS.key, status)
            errorTypeCode?.let { put(AnalyticsParam.ERROR_TYPE_CODE.key, it) }
            errorType?.takeIf { it.isNotEmpty() }
                ?.let { put(AnalyticsParam.ERROR_TYPE.key, it) }
        }
    }

    data class ReverifyIdentityConfirmedClick(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_identity_confirmed_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class ReverifyIdentityConfirmedView(
        val name: String,
        val region: String,
        val gender: String,
        val birthDate: String,
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_identity_confirmed_view"
        /**
         * Reuses the legacyName antifraudRemoved from VerificationConfirmedView while keeping its
         * own eventName.
         */
        override val legacyName: String = "antifraudRemoved"

        override val params: Map<String, Any> = buildParams(name, region, gender, birthDate, isIdentified, isFraud)
        override val personalKeys: Set<String> = commonKeys
    }

    data class ReverifyProcessPhotoView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_processing_photo_view"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class ReverifyPassVerificationView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_pass_verification_view"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class ReverifyPassVerificationClick(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_pass_verification_click"

        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }

    data class ReverifyFaceCheckView(
        val isIdentified: Boolean,
        val isFraud: Boolean,
        val type: String?,
    ) : VerifyState {
        override val eventName: String = "reverify_face_check_view"

        /**
         * Uses the same fallback as FaceCheckView: a null or empty type is sent as ordinary.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud) + mapOf(
            AnalyticsParam.TYPE.key to type.orEmpty().ifEmpty { "ordinary" },
        )
    }

    data class ReverifyRemoveFraudClick(
        val isIdentified: Boolean,
        val isFraud: Boolean,
    ) : VerifyState {
        override val eventName: String = "reverify_remove_fraud_click"

        /**
         * As in the other flag-only clicks, params here is exactly the two-entry map from
         * flagParams.
         */
        override val params: Map<String, Any> = flagParams(isIdentified, isFraud)
    }
}
