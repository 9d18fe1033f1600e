package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The personal info screen's state, as ProfileEditViewModel builds and copies it: the stored
 * profile (names, contacts, documents, dates in milliseconds or null), the regions to pick from,
 * and which sheets, pickers and progress marks show.
 */
data class ProfileUiState(
    val isLoading: Boolean = false,
    val fullName: String? = null,
    val profilePicUrl: String? = null,
    val verificationSupported: Boolean,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val phoneNumber: String? = null,
    val pinfl: String? = null,
    val passportNumber: String? = null,
    val address: String? = null,
    val currentRegion: String? = null,
    val birthDate: Long? = null,
    val initialBirthDate: Long? = null,
    val identificationDate: Long? = null,
    val regions: PersistentList<RegionOption> = persistentListOf(),
    val shouldShowStatusBottomSheet: Boolean = false,
    val nextUpdateDate: Long = -1L,
    val shouldShowDatePicker: Boolean = false,
    val uploadProfileImageLoading: Boolean = false,
    val uploadProfileImageError: Boolean = false,
    val uploadProfileSuccess: Boolean = false,
    val showWarningAction: Boolean = false,
    val showCameraAction: Boolean = false,
)
