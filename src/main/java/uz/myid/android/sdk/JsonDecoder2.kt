package uz.myid.android.sdk

import android.content.Context
import android.view.View

/**
 * The layer FaceGraphicView puts under its face frame. What it drew is not recovered; it stays an
 * empty, transparent view, so the camera preview behind it shows through.
 */
class JsonDecoder2(context: Context) : View(context)
