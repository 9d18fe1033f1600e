/*
 * LinearLayout base that injects itself through a Hilt ViewComponentManager from its constructor,
 * except in the layout editor's edit mode. The manager is created lazily, and inject runs at most
 * once, casting the generated component to CardViewInjector and this view to CardView.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import uz.click.evo.utils.views.CardView;

public abstract class HiltCardView extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Edit mode skips injection, so the view can render with no component.
        if (isInEditMode()) {
            return;
        }
        inject();
    }

    public final ViewComponentManager getComponentManager() {
        // Lazy creation without a lock.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Flag is set before injecting, so repeat calls return at the guard.
        this.injected = true;
        ((CardViewInjector) generatedComponent()).injectCardView((CardView) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
