/*
 * Ties a view to a replaceable coroutine scope exposed through getScope.
 */
package uz.myid.android.sdk;

import android.view.View;

public final class ViewStateHolder2 implements HasCoroutineScope {

    public final View view;

    /**
     * Volatile, so a scope set by setState on one thread is seen by getScope on another.
     */
    public volatile CoroutineScope4 state;

    public ViewStateHolder2(View view, CoroutineScope4 state) {
        super();
        this.view = view;
        this.state = state;
    }

    @Override
    public CoroutineScope4 getScope() {
        return this.state;
    }

    public void setState(CoroutineScope4 state) {
        this.state = state;
    }

}
