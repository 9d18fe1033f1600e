package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The profile picture of the offline main screen's top bar: the user's image (the placeholder
 * while it loads or when there is none) in a circle on [secondaryColor], the level's progress as a
 * ring around it when [isLevelVisible] and a percent is known ([backgroundColor] is the ring's
 * track), and the verified mark at the bottom end.
 */
@Composable
fun ProfileLevelAvatar(
    isVerified: Boolean,
    imageUrl: String?,
    backgroundColor: Color,
    secondaryColor: Color,
    levelPercent: Int?,
    isLevelVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.size(44.dp), contentAlignment = Alignment.Center) {
        if (isLevelVisible && levelPercent != null) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val stroke = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round)
                drawArc(backgroundColor, 0f, 360f, false, style = stroke)
                // The ring starts at the top and runs clockwise; 100 and more fill it.
                drawArc(secondaryColor, -90f, 3.6f * levelPercent.coerceIn(0, 100), false, style = stroke)
            }
        }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.avatarPlaceholder),
            error = painterResource(R.drawable.avatarPlaceholder),
            fallback = painterResource(R.drawable.avatarPlaceholder),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(secondaryColor)
        )
        if (isVerified) {
            Image(
                painter = painterResource(R.drawable.verified_icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(14.dp)
            )
        }
    }
}
