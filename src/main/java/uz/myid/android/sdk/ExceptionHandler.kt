package uz.myid.android.sdk

/** Receives every error a view model of the older generation handles (BaseViewModel3.errorProcess). */
interface ExceptionHandler {
    suspend fun handle(error: Throwable)
}
