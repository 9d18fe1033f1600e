package uz.myid.android.sdk

/** A PINFL (personal identification number) is 14 digits. */
object PinflValidator {
    fun isValidPinfl(value: String): Boolean = value.length == 14 && value.all { it in '0'..'9' }
}
