package uz.myid.android.sdk

import uz.myid.android.sdk.capture.MyIdException

/** A MyID failure as the capture screens receive it (ErrorMapper.toErrorResult): the error and its text. */
class ErrorModel(val exception: MyIdException) {
    val message: String?
        get() = exception.message
}
