/*
 * Mutable holder for a user's profile fields, each optional and null by default, with isIdentified
 * defaulting to false.
 */
package uz.click.evo.ui.settings.personalinfo

import uz.click.evo.data.enums.Gender

data class ProfileInfo(
    var firstName: String? = null,
    var secondName: String? = null,
    var patronym: String? = null,
    var birthDate: Long? = null,
    var regionName: String? = null,
    var gender: Gender? = null,
    var phoneNumber: String? = null,
    var isIdentified: Boolean = false
)
