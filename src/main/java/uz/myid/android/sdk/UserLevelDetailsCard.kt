package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.click.evo.data.local.dto.settings.UserProgressDetailsDto

/*
 * The Kotlin form of the decompiled UserLevelDetailsCardKt (gamification.components.UserLevelDetailsCard,
 * left out of the build). Its level is the built UserProgressDetailsDto (UserLevel, out, is its twin);
 * the card surface is a Card in the card colour and the action button the built PrimaryButton.
 */

/**
 * One level's card: the title with a badge (the current level's label, else its percent of
 * userBalancePercent), the description, the privileges and the action button, which passes the
 * action's deep link and the level title to onLevelClick.
 */
@Composable
fun UserLevelDetailsCard(
    onLevelClick: (String, String) -> Unit,
    level: UserProgressDetailsDto,
    currentLevel: Int = 0,
    totalLevels: Int = 0,
    userBalancePercent: Int = 1,
    modifier: Modifier = Modifier,
) {
    // Wider start padding on the first card and no end padding on the last one when several levels are shown.
    val paddedModifier = modifier.padding(
        start = if (totalLevels > 1 && currentLevel == 0) 16.dp else 4.dp,
        end = if (totalLevels > 1 && currentLevel == totalLevels - 1) 0.dp else 4.dp,
    )
    Card(
        modifier = paddedModifier,
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.background.surface),
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = level.title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title,
                )
                Spacer(modifier = Modifier.width(12.dp))
                if (level.action.isCurrentLevel) {
                    Box(
                        modifier = Modifier.border(1.dp, AppTheme.colors.stroke.Accent, RoundedCornerShape(10.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.current_level),
                            modifier = Modifier.padding(6.dp),
                            color = AppTheme.colors.stroke.Accent,
                            style = AppTheme.typography.label,
                        )
                    }
                } else {
                    // Enabled levels get a divider-coloured border, disabled ones a rounded fill.
                    val badgeModifier = if (level.action.isEnabled) {
                        Modifier.border(1.dp, AppTheme.colors.stroke.Primary, RoundedCornerShape(10.dp))
                    } else {
                        Modifier.clip(RoundedCornerShape(10.dp)).background(AppTheme.colors.background.inactive)
                    }
                    Box(modifier = badgeModifier, contentAlignment = Alignment.Center) {
                        Text(
                            text = "${level.levelPercent(userBalancePercent)}%",
                            modifier = Modifier.padding(6.dp),
                            color = if (level.action.isEnabled) AppTheme.colors.text.secondary else AppTheme.colors.text.tertiary,
                            style = AppTheme.typography.label,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = level.description,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
            UserPrivileges(level.privileges, Modifier.weight(1f))
            PrimaryButton(
                text = level.action.text,
                onClick = { onLevelClick(level.action.deepLink, level.title) },
                modifier = Modifier.fillMaxWidth(),
                enabled = level.action.isEnabled,
            )
        }
    }
}
