/*
 * Supplier that resolves the face graphic view from the identification screen by looking up
 * R.id.graphicView each time it is invoked. The result is not cached, so each call repeats the
 * lookup.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.presentation.identification.IdentificationScreen;
import uz.myid.android.sdk.ui.component.FaceGraphicView;

public final class GraphicViewProvider extends Lambda<FaceGraphicView> implements Function0<FaceGraphicView> {
    public final IdentificationScreen screen;

    public GraphicViewProvider(IdentificationScreen identificationScreen) {
        super(0);
        this.screen = identificationScreen;
    }

    @Override
    public final FaceGraphicView invoke() {
        // The cast fails if the view with that id is not a FaceGraphicView.
        return (FaceGraphicView) this.screen.findViewById(R.id.graphicView);
    }
}
