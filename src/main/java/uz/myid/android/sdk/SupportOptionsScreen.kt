/*
 * Shows a full-screen column with the given phone text above three full-width buttons: a filled
 * one labelled support_call that runs onCallClick, and two text buttons labelled support_write and
 * rating that run optionFirst and optionSecond. The screen keeps no state of its own, and each tap
 * goes straight to the caller's lambda.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A mini app's support options: call its phone, write to its support, or rate it.
 */
@Composable
fun SupportOptionsScreen(
    phone: String,
    onCallClick: () -> Unit,
    optionFirst: () -> Unit,
    optionSecond: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // 16 dp padding on every side, and an 8 dp gap between the phone text and each button.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(phone, style = MaterialTheme.typography.titleMedium)
            AppButton(stringResource(R.string.support_call), onCallClick, Modifier.fillMaxWidth())
            AppTextButton(stringResource(R.string.support_write), optionFirst, Modifier.fillMaxWidth())
            AppTextButton(stringResource(R.string.rating), optionSecond, Modifier.fillMaxWidth())
        }
    }
}
