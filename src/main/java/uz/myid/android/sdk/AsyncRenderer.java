/*
 * Contract for a suspending renderer that also exposes its View.
 */
package uz.myid.android.sdk;

import android.view.View;

import kotlin.coroutines.Continuation;

public interface AsyncRenderer {
    Object render(RenderRequest renderRequest, Continuation continuation);

    View getView();
}
