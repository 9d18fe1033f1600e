/*
 * Singleton that adds item animation to a lazy layout modifier only when at least one animation
 * spec is given.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.Modifier;

public final class OptionalModifiers implements LazyGridItemScope {

    public static final OptionalModifiers INSTANCE = new OptionalModifiers();

    @Override
    public Modifier withOptionalHandlers(
            Modifier modifier,
            AnimationSpec initial,
            AnimationSpec output,
            AnimationSpec change
    ) {
        // With all three specs null, the modifier is returned unchanged and no element is added.
        if (initial == null && output == null && change == null) {
            return modifier;
        }

        return modifier.then(
                new LazyLayoutAnimateItemElement(initial, output, change)
        );
    }
}
