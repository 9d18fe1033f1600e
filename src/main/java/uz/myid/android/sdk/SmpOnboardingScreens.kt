/*
 * Shows the SMP onboarding and reports a single yes or no choice. The route passes the screen's
 * Boolean result first to the view model and then to onComplete. The screen draws a background
 * image across the whole body, an illustration that takes the free height, and a sheet at the
 * bottom with a title, a description and a try button. The close icon sends false and the try
 * button sends true. The scaffold's insets are added as spacers instead of padding, so the painted
 * background and the sheet reach under the bars.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/*
 * The SMP onboarding (SmpOnboardingRoute), as the decompiled SmpOnboardingScreenKt and
 * SmpOnboardingComposables (out of the build) draw it: the close icon over the background, the
 * illustration and the sheet with its title, description and try button.
 */

/** The view model hears the choice before [onComplete] leaves the screen. */
@Composable
fun OnboardingScreenRoute(onComplete: () -> Unit, viewModel: SmpOnboardingViewModel = hiltViewModel()) {
    // The view model hears the choice before onComplete runs. The shown handleEvent marks the
    // onboarding as shown whether tried is true or false.
    OnboardingScreen(onResult = { tried ->
        viewModel.handleEvent(OnboardingFinished(tried))
        onComplete()
    })
}

/** [onResult] gets true from the try button, false from the close icon. */
@Composable
fun OnboardingScreen(onResult: (Boolean) -> Unit = {}) {
    Scaffold(
        topBar = {
            TopNavBar(
                title = {},
                actions = {
                    IconButton(onClick = { onResult(false) }) {
                        // The icon has a null content description and a white tint. It sits in a
                        // top bar with a transparent container, so the painted background shows
                        // behind it.
                        Icon(
                            painter = painterResource(R.drawable.onboarding_icon),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = Color.White,
                        )
                    }
                },
                containerColor = Color.Transparent,
            )
        },
        containerColor = getAppColor().background.screen,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .paint(painterResource(R.drawable.onboarding_background), contentScale = ContentScale.Crop),
        ) {
            // Spacing by the top inset instead of padding the Column lets the background paint
            // cover the area under the top bar.
            Spacer(modifier = Modifier.fillMaxWidth().height(paddingValues.calculateTopPadding()))
            // weight(1f) gives the illustration whatever height the sheet leaves free.
            // ContentScale.Fit keeps the whole image inside that space.
            Image(
                painter = painterResource(R.drawable.onboarding_illustration),
                contentDescription = null,
                modifier = Modifier.weight(1f),
                contentScale = ContentScale.Fit,
            )
            // The background is drawn before the padding, so the 16dp padding sits inside the
            // rounded surface.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getAppColor().background.surface, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The test tags on these texts and on the button let UI tests find them.
                Text(
                    text = stringResource(R.string.smp_onboarding_title),
                    modifier = Modifier.testTag("bottom_sheet_title"),
                    color = getAppColor().textPrimary,
                    style = getAppTypo().title,
                )
                Text(
                    text = stringResource(R.string.smp_onboarding_description),
                    modifier = Modifier.testTag("bottom_sheet_desc"),
                    color = getAppColor().textPrimary,
                    style = getAppTypo().body,
                )
                // This spacer adds to the column's 8dp spacing on both sides, giving 8 + 16 + 8 =
                // 32dp between the description and the button.
                Spacer(modifier = Modifier.height(16.dp))
                PrimaryButton(
                    text = stringResource(R.string.smp_onboarding_try),
                    onClick = { onResult(true) },
                    modifier = Modifier.fillMaxWidth(),
                    testTag = "pulse_onboarding_try",
                )
                // The bottom inset is placed inside the sheet, so the sheet's surface colour
                // reaches under the bottom bar.
                Spacer(modifier = Modifier.fillMaxWidth().height(paddingValues.calculateBottomPadding()))
            }
        }
    }
}
