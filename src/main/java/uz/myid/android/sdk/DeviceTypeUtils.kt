package uz.myid.android.sdk

/**
 * Device classes by ScreenUtils.getDeviceType (the smallest screen width in dp).
 */
object DeviceTypeUtils {
    private const val TABLET_MIN_WIDTH_DP = 600

    fun isPhone(deviceType: Int): Boolean = deviceType < TABLET_MIN_WIDTH_DP
}
