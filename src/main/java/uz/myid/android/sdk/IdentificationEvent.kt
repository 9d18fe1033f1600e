package uz.myid.android.sdk

import android.content.Context
import androidx.camera.core.ImageProxy

/** What IdentificationScreen tells IdentificationViewModel (SetBase64 is the other one). */
sealed class IdentificationEvent

/** The screen opened: validates the config's data and keeps the device's id. */
class StartEvent(val context: Context) : IdentificationEvent()

/** A picture the camera took, to be sent. */
class CaptureEvent(val image: ImageProxy) : IdentificationEvent()

/** Access is restricted for duration seconds. */
class RetryEvent(val duration: Long) : IdentificationEvent()

object CancelEvent : IdentificationEvent()

object ResetEvent : IdentificationEvent()

object CloseEvent : IdentificationEvent()
