/*
 * Immutable UI state whose derived strings are recomputed from the stored fields on each read.
 */
package uz.myid.android.sdk

internal data class MyAutoUiState(
    val isEnabled: Boolean = false,
    val plateNumber: String = "",
    val counter: Int = -1,
    val fineStatus: String = "",
    val fineStatusDetail: String = "",
    val tinting: MyAutoProgressUiState? = MyAutoProgressUiState(),
    val osago: MyAutoProgressUiState = MyAutoProgressUiState(),
    val ok: Boolean = false,
    val miniAppUrl: String = "",
) {
    val plusCounter: String
        get() = "+$counter"

    /**
     * The first two characters of plateNumber; a shorter string is returned whole.
     */
    val plateRegion: String
        get() = plateNumber.take(2)

    val plateSuffix: String
        get() = plateNumber.takeLast(2)

    val isNotOk: Boolean
        get() = ok.not()
}
