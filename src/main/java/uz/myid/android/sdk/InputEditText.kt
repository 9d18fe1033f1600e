package uz.myid.android.sdk

import android.content.Context
import androidx.appcompat.widget.AppCompatEditText

/** InputView's text field. */
class InputEditText(context: Context) : AppCompatEditText(context)
