package uz.myid.android.sdk

/**
 * A change of a home's access (added, removed, updated, a mocked request, a connection problem)
 * that the toast session shows to the user.
 */
interface AccessState {
    val type: ErrorType
}
