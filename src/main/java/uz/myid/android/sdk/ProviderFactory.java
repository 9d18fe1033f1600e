/*
 * Builds a ViewController by asking ModuleRegistry to create one from a context and preferences,
 * then unwrapping the response and casting the result.
 */
package uz.myid.android.sdk;

import android.content.Context;

public abstract class ProviderFactory implements ResultMapper {

    public static ViewController createProvider(Context context, UserPreferences userPreferences) {
        return (ViewController) ResponseUnwrapper.unwrap(ModuleRegistry.INSTANCE.create(context, userPreferences));
    }
}
