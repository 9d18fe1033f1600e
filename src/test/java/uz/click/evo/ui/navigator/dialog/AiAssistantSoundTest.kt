package uz.click.evo.ui.navigator.dialog

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import uz.click.evo.StartHost
import uz.myid.android.sdk.SettingsViewModel2

/**
 * The assistant's sheet (opened as AssistantSheetDriver opens it) follows the system's sound: a
 * volume broadcast after the music stream was turned up turns the sheet's system volume on, a ringer
 * mode broadcast after the ringer went silent turns it off, and one after it went back to normal on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiAssistantSoundTest {

    @Test
    fun aSilentRingerTurnsTheSheetsSystemVolumeOff() {
        val answers = mapOf(
            "POST /threads/init" to """{"id":"t-7","firstname":"Cleo","prompt_suggestions":["My balance"]}""",
            "GET /ws/token" to """{"token":"tok-1","exp":600}""",
        )
        val app = StartHost.application()
        // No interruption filter on (Robolectric starts with none chosen, which counts as one on).
        app.getSystemService(NotificationManager::class.java).setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        AssistantFakeServer(answers) { emptyList() }.use { server ->
            val sheet = AssistantSheetDriver(server)
            sheet.waitFor { texts -> texts.any { "Cleo" in it } }
            assertNotNull("the assistant's dialog", sheet.dialog)
            val settings = ViewModelProvider(sheet.dialog!!)[SettingsViewModel2::class.java]
            // The sheet reads the sound state through its own context's AudioManager (the activity's).
            val audio = sheet.dialog!!.requireContext().getSystemService(AudioManager::class.java)
            // Its music stream starts at volume 0 (muted); turned up, a volume broadcast turns the sheet's system volume on.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
            app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
            sheet.waitFor { settings.uiState.value.systemVolumeOn }
            assertTrue(settings.uiState.value.toString(), settings.uiState.value.systemVolumeOn)

            audio.ringerMode = AudioManager.RINGER_MODE_SILENT
            app.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
            sheet.waitFor { !settings.uiState.value.systemVolumeOn }
            assertFalse(settings.uiState.value.toString(), settings.uiState.value.systemVolumeOn)

            audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
            app.sendBroadcast(Intent(AudioManager.RINGER_MODE_CHANGED_ACTION))
            sheet.waitFor { settings.uiState.value.systemVolumeOn }
            assertTrue(settings.uiState.value.toString(), settings.uiState.value.systemVolumeOn)
        }
    }
}
