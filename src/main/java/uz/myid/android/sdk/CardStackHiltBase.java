/*
 * RecyclerView base that injects its dependencies through a Hilt ViewComponentManager during
 * construction. getComponentManager creates the manager lazily on first use, and
 * generatedComponent delegates to it. inject casts that component to CardStackComponent and passes
 * it the result of ActivityUnwrapper.unwrap on this view, cast to CardStackView.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import uz.click.evo.utils.layoutmanagers.stackcard.CardStackView;

public abstract class CardStackHiltBase extends RecyclerView implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public CardStackHiltBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout editor previews skip injection, since isInEditMode is true there.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set before the injection call, so repeated calls do nothing.
        if (!this.injected) {
            this.injected = true;
            ((CardStackComponent) generatedComponent()).injectCardStack((CardStackView) ActivityUnwrapper.unwrap(this));
        }
    }
}
