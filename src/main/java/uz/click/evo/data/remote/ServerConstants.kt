/*
 * Holds the integer device type sent for Android, fixed at 1.
 */
package uz.click.evo.data.remote

object ServerConstants {
    const val ANDROID_DEVICE_TYPE = 1
}
