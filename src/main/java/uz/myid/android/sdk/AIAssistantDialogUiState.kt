/*
 * Holds the settings for an AI assistant dialog, an optional scenario plus prefill and autosend
 * flags, with value equality so states with equal fields compare and hash alike.
 */
package uz.myid.android.sdk

class AIAssistantDialogUiState(
    val scenarioId: Int?,
    val isPrefill: Boolean,
    val isAutosend: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AIAssistantDialogUiState) return false

        if (scenarioId != other.scenarioId) return false
        if (isPrefill != other.isPrefill) return false
        if (isAutosend != other.isAutosend) return false

        return true
    }

    override fun hashCode(): Int {
        // A null scenarioId hashes to 0, so a state without a scenario still gets a stable hash.
        var result = scenarioId.hashCode()
        result = 31 * result + isPrefill.hashCode()
        result = 31 * result + isAutosend.hashCode()
        return result
    }

    override fun toString(): String {
        return "AIAssistantDialogUIState(" +
                "scenarioId=${this.scenarioId}" +
                ", isPrefill=${this.isPrefill}" +
                ", isAutosend=${this.isAutosend}" +
                ")"
    }
}
