/*
 * Factory interface that creates a ShutdownController for a root view. The companion's FACTORY
 * forwards the view to WindowRecomposer_androidKt.d.
 */
package uz.myid.android.sdk;

import android.view.View;

import androidx.compose.ui.platform.WindowRecomposer_androidKt;

public interface Recomposable {
    Companion companion = Companion.INSTANCE;

    ShutdownController createRecomposer(View rootView);

    final class Companion {
        public static final Recomposable FACTORY;
        public static final Companion INSTANCE = new Companion();

        static {
            FACTORY = Companion::createWindowRecomposer;
        }

        public static ShutdownController createWindowRecomposer(View view) {
            return WindowRecomposer_androidKt.d(view, null, null, 3, null);
        }

        public final Recomposable getFactory() {
            return FACTORY;
        }
    }
}
