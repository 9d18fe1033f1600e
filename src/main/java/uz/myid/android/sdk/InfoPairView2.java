/*
 * Shows a read-only label and value side by side in one row and mirrors that pair into a form
 * element's payment details and confirmation list. The constructor builds two half-width text
 * views and marks the element valid with the configured value. It then registers itself as the
 * element's update listener and runs update once, so the first visibility state is applied at
 * once. Each update re-reads the label, value and visibility flags from the element's options and
 * writes the value into paymentDetails. It then either adds additionalInfo to the element's
 * confirmation list and calls onShown, or clears that list and calls onHidden.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import unnamed.UnsupportedThrower;
import uz.click.evo.data.local.dto.pay.AdditionalInfo;
import uz.click.evo.data.local.dto.pay.ElementType;
import uz.click.evo.data.local.dto.pay.InfoPairStyles;
import uz.click.evo.data.local.dto.pay.InfoPairTextConfigs;
import uz.click.evo.data.remote.response.services.form.FormElement;
import uz.click.evo.data.remote.response.services.form.UpdateListener;

public final class InfoPairView2 extends LinearLayout implements UpdateListener {
   public final AdditionalInfo additionalInfo;
   public final FormElement formElement;
   public final HiddenListener hiddenListener;
   public TextView labelView;
   /**
    * Passed to the element through setPaymentDetials; update writes the element's name with its
    * current configured value into this map on every call.
    */
   public final HashMap paymentDetails;
   public TextView valueView;

   public InfoPairView2(Context context, FormElement element, HiddenListener listener) {
      super(context);
      this.formElement = element;
      this.hiddenListener = listener;
      // bit mask 112 selects the default values for the three arguments before it
      this.additionalInfo = new AdditionalInfo("", "", ElementType.INFO_PAIR_TEXT, element.getName(), null, null, false, 112, null);
      this.paymentDetails = new HashMap();
      element.setPaymentDetials(this.paymentDetails);
      // Orientation 0 is horizontal, so the label and value sit in one row.
      this.setOrientation(0);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the text.
      LayoutParams params = new LayoutParams(-1, -2);
      this.setLayoutParams(params);
      params = new LayoutParams(-1, -2);
      this.setLayoutParams(params);
      this.setPadding(ContextColors.dpToPx(context, 16), 0, ContextColors.dpToPx(context, 16), 0);
      TextView textView = new TextView(context);
      this.labelView = textView;
      InfoPairTextConfigs configs = InfoPairTextConfigs.INSTANCE;
      textView.setText(configs.getLabel(element.getOptions()));
      // 8388611 is Gravity.START, so the label hugs the leading edge; the value uses 8388613,
      // Gravity.END.
      this.labelView.setGravity(8388611);
      this.labelView.setTextColor(FontLoader.getColor(context.getResources(), ResourceIds18.textColor, null));
      // Unit 1 is scaled pixels (sp), so the size follows the user's font scale.
      this.labelView.setTextSize(1, 14.0F);
      this.labelView.setTypeface(FontLoader.getFont(context, FontRes.regular));
      // Width 0 with weight 50 on both views splits the row evenly after the 20dp gap.
      params = new LayoutParams(0, -2);
      params.weight = 50.0F;
      params.setMarginEnd(ContextColors.dpToPx(context, 20));
      this.labelView.setLayoutParams(params);
      this.addView(this.labelView);
      textView = new TextView(context);
      this.valueView = textView;
      // Reports the element's name as the view id resource name, so accessibility tooling can find
      // the value view by form field name.
      textView.setAccessibilityDelegate(new AccessibilityDelegate() {
         @Override
         public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setViewIdResourceName(InfoPairView2.this.getFormElement().getName());
         }
      });
      this.valueView.setText(configs.getValue(element.getOptions()));
      this.valueView.setGravity(8388613);
      this.valueView.setTextColor(FontLoader.getColor(context.getResources(), ResourceIds18.textColor, null));
      InfoPairStyles style = configs.getStyle(element.getOptions());
      // The style only picks the size: NORMAL gives 14sp and BOLD gives 18sp, and any other style
      // goes to UnsupportedThrower.
      switch(style) {
         case NORMAL:
            this.valueView.setTextSize(1, 14.0F);
            break;
         case BOLD:
            this.valueView.setTextSize(1, 18.0F);
            break;
         default:
            UnsupportedThrower.throwUnsupported();
            throw null;
      }

      // Both styles use the bold font.
      this.valueView.setTypeface(FontLoader.getFont(context, FontRes.bold));
      params = new LayoutParams(0, -2);
      params.weight = 50.0F;
      this.valueView.setLayoutParams(params);
      this.addView(this.valueView);
      // Hands TRUE to the element's valid holder and the configured value to its value holder, so
      // a field with no input never blocks the form.
      element.getValid().n(Boolean.TRUE);
      element.getValue().n(configs.getValue(element.getOptions()));
      element.setUpdateListener(this);
      // Called after the listener is set so the map, confirmation list and hidden listener reflect
      // the options straight away; the argument is not read.
      this.update("");
   }

   public final FormElement getFormElement() {
      return this.formElement;
   }

   public final HiddenListener getHiddenListener() {
      return this.hiddenListener;
   }

   @Override
   public void update(String value) {
      TextView label = this.labelView;
      InfoPairTextConfigs configs = InfoPairTextConfigs.INSTANCE;
      label.setText(configs.getLabel(this.formElement.getOptions()));
      this.valueView.setText(configs.getValue(this.formElement.getOptions()));
      // Clearing first keeps repeated updates from adding additionalInfo to the list more than
      // once.
      this.formElement.getAdantional().clear();
      if(!configs.isHidden(this.formElement.getOptions())) {
         // The value goes into paymentDetails whether shown or hidden; only the confirmation entry
         // and the callback differ.
         this.paymentDetails.put(this.formElement.getName(), configs.getValue(this.formElement.getOptions()));
         // A visible pair can still be left off the confirmation list when its confirmation flag
         // is hidden.
         if(!configs.isConfirmationHidden(this.formElement.getOptions())) {
            this.formElement.getAdantional().add(this.additionalInfo);
         }

         // The labels are set on the same additionalInfo object that was just added, so that entry
         // carries the current text.
         this.additionalInfo.setKeyLabel(configs.getLabel(this.formElement.getOptions()));
         this.additionalInfo.setValueLabel(configs.getValue(this.formElement.getOptions()));
         this.hiddenListener.onShown(this);
      } else {
         this.paymentDetails.put(this.formElement.getName(), configs.getValue(this.formElement.getOptions()));
         this.formElement.getAdantional().clear();
         this.hiddenListener.onHidden(this);
      }

   }
}
