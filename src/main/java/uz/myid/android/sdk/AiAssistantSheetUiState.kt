/*
 * Holds immutable UI state for an assistant sheet, with a nullable list of thread ids and flags
 * for volume, TTS and full version.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList

data class AiAssistantSheetUiState(
    val threadIdsList: PersistentList<String>? = null,
    val volumeOn: Boolean = true,
    val systemVolumeOn: Boolean = true,
    val volumeVisible: Boolean = true,
    val ttsEnabled: Boolean = false,
    val fullVersionEnabled: Boolean = false,
) {
    /**
     * The printed labels add an "is" prefix ("isVolumeOn", "isTTSEnabled"), so logged keys differ
     * from the property names.
     */
    override fun toString(): String {
        return "AiAssistantSheetUiState(" +
            "threadIdsList=$threadIdsList, " +
            "isVolumeOn=$volumeOn, " +
            "isSystemVolumeOn=$systemVolumeOn, " +
            "isVolumeVisible=$volumeVisible, " +
            "isTTSEnabled=$ttsEnabled, " +
            "isFullVersionEnabled=$fullVersionEnabled" +
            ")"
    }
}
