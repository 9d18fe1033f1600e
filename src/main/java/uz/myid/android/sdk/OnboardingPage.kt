package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The demo onboarding sheet's pages (DemoOnboardingBottomSheet), in the order they are shown. */
enum class OnboardingPage(val title: Int, val description: Int, val image: Int) {
    P2P(R.string.demo_onboarding_p2p_title, R.string.demo_onboarding_p2p_description, R.drawable.ic_transfer),
    Pay(R.string.demo_onboarding_pay_title, R.string.demo_onboarding_pay_description, R.drawable.ic_pay),
    Monitoring(R.string.demo_onboarding_monitoring_title, R.string.demo_onboarding_monitoring_description, R.drawable.ic_monitoring),
    Services(R.string.demo_onboarding_services_title, R.string.demo_onboarding_services_description, R.drawable.ic_service_placeholder),
}

/** The onboarding sheet's image size. */
internal object OnboardingDimens {
    @Composable
    fun imageHeight(): Dp = 200.dp
}

/** How many lines a text takes across the screen's width less the horizontal padding on both sides. */
internal object TextMeasure {
    @Composable
    fun measure(text: String, style: TextStyle, screenWidth: Dp, horizontalPadding: Dp): Int {
        val maxWidth = with(LocalDensity.current) { (screenWidth - horizontalPadding * 2).roundToPx() }
        return rememberTextMeasurer().measure(text, style, constraints = Constraints(maxWidth = maxWidth)).lineCount
    }
}
