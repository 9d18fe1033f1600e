package uz.myid.android.sdk.capture

/** Receives the outcome of a MyID run (see dispatchResultCode). */
interface MyIdResultListener {
    fun onSuccess(result: MyIdResult)

    fun onError(exception: MyIdException)

    fun onUserExited()
}
