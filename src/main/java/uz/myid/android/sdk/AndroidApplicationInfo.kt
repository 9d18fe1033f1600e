package uz.myid.android.sdk

/**
 * Details of the application.
 *
 * @property packageName The name of the application package.
 * @property versionName The version name of the application.
 * @property appBuildVersion The build version of the application.
 * @property deviceManufacturer The manufacturer of the device this is running on.
 * @property currentProcessDetails Details of the current process.
 * @property appProcessDetails Details of the processes within this application.
 */
data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: List<ProcessDetails>,
)
