/*
 * Three states of a load: in progress, failed, or finished successfully.
 */
package uz.myid.android.sdk

enum class LoadState {
    LOADING,
    ERROR,
    SUCCESS,
}
