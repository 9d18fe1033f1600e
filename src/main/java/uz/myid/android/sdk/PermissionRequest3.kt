/*
 * Bundles the permissions to ask for with the callback that receives their result.
 */
package uz.myid.android.sdk

data class PermissionRequest(
    val permissions: List<String>,
    val onResult: (ContactPermissionResult) -> Unit
)
