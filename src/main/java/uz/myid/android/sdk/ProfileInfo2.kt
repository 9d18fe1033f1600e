/*
 * A mutable holder for a user's profile: names, birth and identification dates as Long values,
 * region, gender, phone, passport and two flags. Every field has a default of null or false, so an
 * empty instance can be built with no arguments.
 */
package uz.myid.android.sdk

data class ProfileInfo2(
    var firstName: String? = null,
    var secondName: String? = null,
    var patronym: String? = null,
    var birthDate: Long? = null,
    var regionName: String? = null,
    var gender: Gender? = null,
    var phoneNumber: String? = null,
    var isIdentified: Boolean = false,
    var isProfileEditable: Boolean = false,
    var identificationDate: Long? = null,
    var passport: UserPassport? = null
) {
    /**
     * The output is labelled ProfileInfo, not ProfileInfo2, and lists every field, including the
     * phone number and passport.
     */
    override fun toString(): String =
        "ProfileInfo(firstName=" + firstName + ", secondName=" + secondName + ", patronym=" + patronym +
            ", birthDate=" + birthDate + ", regionName=" + regionName + ", gender=" + gender +
            ", phoneNumber=" + phoneNumber + ", isIdentified=" + isIdentified +
            ", isProfileEditable=" + isProfileEditable + ", identificationDate=" + identificationDate +
            ", passport=" + passport + ")"
}
