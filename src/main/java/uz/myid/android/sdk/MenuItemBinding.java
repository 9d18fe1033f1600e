package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.EvoButton;

/**
 * Holds the views of the menu item layout, looked up once at bind time.
 */
public final class MenuItemBinding implements RootViewProvider {
	public final EvoButton button;
	public final AppCompatImageView icon;
	public final LinearLayout container;
	public final TextView titleText;
	public final TextView subtitleText;
	public final FrameLayout root;
	public final TextView valueText;
	public final TextView captionText;

	public MenuItemBinding(
			FrameLayout nativeRoot,
			EvoButton buttonView,
			AppCompatImageView iconView,
			LinearLayout containerLayout,
			TextView titleTextView,
			TextView subtitleTextView,
			TextView valueTextView,
			TextView captionTextView
	) {
		this.root = nativeRoot;
		this.button = buttonView;
		this.icon = iconView;
		this.container = containerLayout;
		this.titleText = titleTextView;
		this.subtitleText = subtitleTextView;
		this.valueText = valueTextView;
		this.captionText = captionTextView;
	}

	@Override
	public FrameLayout getRoot() {
		return root;
	}

	/**
	 * Views are looked up in a fixed order, and i keeps the last id tried. The failure message
	 * therefore names the first missing view. rootView itself must be a FrameLayout or the cast
	 * fails.
	 */
	public static MenuItemBinding bind(View rootView) {
		int i = ResourceIds19.button;
		EvoButton evoButton = (EvoButton) ViewFinder.findChildViewById(rootView, i);
		if (evoButton != null) {
			i = ResourceIds19.icon;
			AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, i);
			if (appCompatImageView != null) {
				i = ResourceIds19.container;
				LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, i);
				if (linearLayout != null) {
					i = ResourceIds19.title;
					TextView textView = (TextView) ViewFinder.findChildViewById(rootView, i);
					if (textView != null) {
						i = ResourceIds19.subtitle;
						TextView textView2 = (TextView) ViewFinder.findChildViewById(rootView, i);
						if (textView2 != null) {
							i = ResourceIds19.value;
							TextView textView3 = (TextView) ViewFinder.findChildViewById(rootView, i);
							if (textView3 != null) {
								i = ResourceIds19.caption;
								TextView textView4 = (TextView) ViewFinder.findChildViewById(rootView, i);
								if (textView4 != null) {
									return new MenuItemBinding((FrameLayout) rootView, evoButton, appCompatImageView, linearLayout, textView, textView2, textView3, textView4);
								}
							}
						}
					}
				}
			}
		}
		ErrorReporter2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
		return null;
	}

	public static MenuItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		// Inflated without attaching, so the parent's layout params are applied. Attachment
		// happens only on request below. When z is true, viewGroup must be non-null.
		View viewInflate = layoutInflater.inflate(ResourceIds8.menuItem, viewGroup, false);
		if (z) {
			viewGroup.addView(viewInflate);
		}
		return bind(viewInflate);
	}
}
