/*
 * Button entry, nestable through innerItems into a tree; defaults to not loading and childless.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class OperationButtonItem(
    val buttonType: ActionType,
    val isLoading: Boolean = false,
    val innerItems: ImmutableList<OperationButtonItem> = persistentListOf()
)
