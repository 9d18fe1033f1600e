/*
 * Loads drawables by trying a vector-capable loader first and falling back to loading straight
 * from Resources with a theme. A shared volatile flag switches the first path off for every later
 * call once its class turns out to be missing.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class DrawableLoader {

  public static volatile boolean useNativeVectors = true;

  public static Drawable loadDrawable(Context context, int drawableId, Resources.Theme theme) {
    // Passing the same context twice means the package names always match, so an
    // IllegalStateException from the vector loader is rethrown.
    return loadDrawableInternal(context, context, drawableId, theme);
  }

  public static Drawable loadDrawableFromContext(Context context,
      Context sourceContext,
      int drawableId) {
    return loadDrawableInternal(context, sourceContext, drawableId, null);
  }

  public static Drawable loadDrawableInternal(Context fallbackContext,
      Context sourceContext,
      int drawableId,
      Resources.Theme theme) {
    try {
      // When the flag is false, or the resource is not found, control drops through to the
      // Resources path below.
      if (useNativeVectors) {
        return loadVectorDrawable(sourceContext, drawableId, theme);
      }
    } catch (NoClassDefFoundError e) {
      // The vector loader is unavailable; stop using it.
      useNativeVectors = false;
    } catch (IllegalStateException e) {
      // Only a source context from another package gets the ContextDrawables retry; otherwise the
      // error propagates.
      if (fallbackContext.getPackageName().equals(sourceContext.getPackageName())) {
        throw e;
      }

      // A context from another package is loaded through that context.
      return ContextDrawables.getDrawable(sourceContext, drawableId);
    } catch (Resources.NotFoundException e) {
      // Falls back to loading from resources below.
    }

    if (theme == null) {
      // Use the source context's theme.
      theme = sourceContext.getTheme();
    }

    return loadDrawableFromResources(sourceContext, drawableId, theme);
  }

  public static Drawable loadDrawableFromResources(
      Context sourceContext, int drawableId, Resources.Theme theme) {
    return FontLoader.getDrawable(sourceContext.getResources(), drawableId, theme);
  }

  public static Drawable loadVectorDrawable(Context context, int drawableId, Resources.Theme theme) {
    if (theme != null) {
      // The wrapper applies the theme's resource configuration, so the drawable resolves against
      // that theme.
      ThemedContextWrapper wrapper = new ThemedContextWrapper(context, theme);
      wrapper.applyOverrideConfiguration(theme.getResources().getConfiguration());
      context = wrapper;
    }
    return ResourceCompat.getDrawable(context, drawableId);
  }
}
