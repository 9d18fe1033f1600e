package uz.click.evo.designsystem.navigation

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Badge of a navigation item showing a count (the transfers tab's unread count). */
@Composable
fun NumberBadge(count: Int) {
    Badge {
        Text(text = count.toString())
    }
}
