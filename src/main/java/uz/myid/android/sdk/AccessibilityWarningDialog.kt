/*
 * Full-screen Compose warnings about remote access. AccessibilityWarningDialog lists apps with
 * enabled accessibility services, and ScreenRecordingWarning shows only a title. Both go through
 * one private scaffold that stacks the title, an optional subtitle, the caller's content and a
 * support button. Each app row shows its icon, its title and a label picked by its warning type,
 * and passes clicks to the caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

/**
 * Covers the screen while apps with accessibility services are enabled: the apps, each opening
 * [onAppClick], then the footer and the support button.
 */
@Composable
fun AccessibilityWarningDialog(
    apps: List<AccessibilityApp>,
    onAppClick: (AccessibilityApp) -> Unit,
    onCallSupport: () -> Unit,
) {
    // Exactly one app gets the singular subtitle; zero or several apps get the plural one.
    val subtitle = if (apps.size == 1) ResourceIds7.warningSubtitleSingle else ResourceIds7.warningSubtitleMultiple
    RemoteAccessScaffold(stringResource(ResourceIds7.warningTitle), stringResource(subtitle), onCallSupport) {
        // Weight with fill = false lets the list take only the height it needs, yet shrink when
        // there are many apps so the footer and button stay on screen.
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            // Package names key the rows, so a row keeps its remembered icon when the list
            // changes; keys in a lazy list must be unique, so each package may appear only once.
            items(apps, key = { it.packageName }) { app -> AccessibilityAppRow(app, onAppClick) }
        }
        Spacer(Modifier.height(16.dp))
        Text(stringResource(ResourceIds7.warningFooter), textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
    }
}

/** Covers the screen while it is being recorded or cast. */
@Composable
fun ScreenRecordingWarning(onCallSupport: () -> Unit) {
    // No subtitle and empty content, so the scaffold shows the title, its spacers and the support
    // button alone.
    RemoteAccessScaffold(stringResource(ResourceIds7.warningTitle), null, onCallSupport) {}
}

@Composable
private fun RemoteAccessScaffold(
    title: String,
    subtitle: String?,
    onCallSupport: () -> Unit,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            // A null subtitle skips both the text and the spacer above it.
            if (subtitle != null) {
                Spacer(Modifier.height(8.dp))
                Text(subtitle, textAlign = TextAlign.Center)
            }
            Spacer(Modifier.height(24.dp))
            content()
            Spacer(Modifier.height(24.dp))
            Button(onClick = onCallSupport, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.technical_support))
            }
        }
    }
}

@Composable
private fun AccessibilityAppRow(app: AccessibilityApp, onAppClick: (AccessibilityApp) -> Unit) {
    // The bitmap is made once per package name rather than on each recomposition; a missing icon
    // or a failed conversion gives null, and the row then draws no image.
    val icon = remember(app.packageName) { runCatching { app.icon?.toBitmap()?.asImageBitmap() }.getOrNull() }
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onAppClick(app) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) Image(icon, contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.size(12.dp))
        Column {
            Text(app.title)
            // Any type other than CONTROLS_DEVICE shows the shares-screen label.
            Text(stringResource(if (app.type == AccessibilityWarningType.CONTROLS_DEVICE) ResourceIds7.controlsDeviceLabel else ResourceIds7.sharesScreenLabel))
        }
    }
}
