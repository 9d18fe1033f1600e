/*
 * Two helpers that pass the result of androidx.compose.ui.platform.k.a on a ContainerActions,
 * together with the scope, to StateHolders.of or ScopeHandles.of.
 */
package uz.myid.android.sdk;

public abstract class ComposeStateKt {
    public static final StateHolder rememberStateHolder(ContainerActions containerActions, ResultSource3 scope) {
        return StateHolders.of(androidx.compose.ui.platform.k.a(containerActions), scope);
    }

    public static final ScopeHandle rememberScopeHandle(ContainerActions containerActions, ResultSource3 scope) {
        return ScopeHandles.of(androidx.compose.ui.platform.k.a(containerActions), scope);
    }
}
