/*
 * Supplies, on each call, a fresh ImageView built in the context of the held AdviceView, sized
 * through LayoutParamsFactory and given a transparent background. Nothing is cached, so every
 * invoke yields a separate view.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.ui.component.AdviceView;

public final class AdviceIconFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final AdviceView adviceView;

    public AdviceIconFactory(AdviceView adviceView) {
        super(0);
        this.adviceView = adviceView;
    }

    @Override
    public final ImageView invoke() {
        ImageView imageView = new ImageView(this.adviceView.getContext());
        imageView.setLayoutParams(LayoutParamsFactory.create(imageView.getContext(), -2, -2, 0, 0, 0, 120));
        imageView.setBackgroundColor(0);
        return imageView;
    }
}
