/*
 * Supplies a new TextView on each invoke. The view is created from the AdviceView's context and
 * laid out to wrap its content. The regular font, the primary color and a 16 text size are applied
 * before it is returned.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.ui.component.AdviceView;

public final class AdviceTextCreator extends Lambda<TextView> implements Function0<TextView> {
    public final AdviceView adviceView;

    public AdviceTextCreator(AdviceView adviceView) {
        super(0);
        this.adviceView = adviceView;
    }

    @Override
    public final TextView invoke() {
        TextView textView = ViewFactory.createTextView(this.adviceView.getContext());
        Context textViewContext = textView.getContext();
        textView.setLayoutParams(LayoutParamsFactory.create(textViewContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16, 0, 0, 112));

        int fontRes = R.font.myid_regular;
        textView.setTypeface(FontLoader.getFont(textView.getContext(), fontRes));

        Context colorContext = textView.getContext();
        int colorRes = R.color.myidColorPrimary;
        int color = ColorResolver.getColor(colorContext, colorRes);
        textView.setTextColor(color);

        // The one-argument setTextSize uses scaled pixels, so this size follows the user's font
        // scale setting.
        float textSize = 16.0F;
        textView.setTextSize(textSize);

        return textView;
    }
}
