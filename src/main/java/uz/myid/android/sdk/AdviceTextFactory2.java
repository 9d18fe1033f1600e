/*
 * Builds, on demand, the text view that an AdviceView shows. Each invoke takes a TextView from
 * ViewFactory using the AdviceView's context, then sets its layout parameters, font, colour and
 * size. The view starts hidden.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import uz.myid.android.sdk.ui.component.AdviceView;

public final class AdviceTextFactory2 extends Lambda<TextView> implements Function0<TextView> {
    public final AdviceView view;

    public AdviceTextFactory2(AdviceView v) {
        super(0);
        this.view = v;
    }

    public final TextView invoke() {
        TextView textView = ViewFactory.createTextView(view.getContext());
        // Full width and content height. The four numbers are the margins passed to
        // LayoutParamsFactory.create, in that factory's order and units.
        textView.setLayoutParams(LayoutParamsFactory.create(textView.getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 20, 0, 104));
        // The 16 goes through ViewFactory.dpToPx before being used as the gap between the text and
        // any compound drawable.
        textView.setCompoundDrawablePadding(ViewFactory.dpToPx(textView.getContext(), 16));
        textView.setTypeface(FontLoader.getFont(textView.getContext(), R.font.myid_regular));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.BLACK);
        // The one-argument setTextSize takes scaled pixels.
        textView.setTextSize(16.0F);
        // GONE takes no layout space, so the view only shows once something else makes it visible.
        textView.setVisibility(View.GONE);
        return textView;
    }
}
