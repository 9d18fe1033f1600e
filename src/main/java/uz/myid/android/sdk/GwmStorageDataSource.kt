package uz.myid.android.sdk

/** The stored user details that the premium screen asks about. */
interface GwmStorageDataSource {
    /** Whether the user's details are stored in the full (Russian-form) layout. */
    fun isRussianForm(): Boolean
}
