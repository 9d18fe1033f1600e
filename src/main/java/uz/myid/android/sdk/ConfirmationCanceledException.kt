package uz.myid.android.sdk

import java.io.IOException

/** The user closed the OTP confirmation of a held request. */
class ConfirmationCanceledException : IOException()
