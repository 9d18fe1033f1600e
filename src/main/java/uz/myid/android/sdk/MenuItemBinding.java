/*
 * Holds typed references to the views of the menu item layout. inflate builds the layout,
 * optionally adds it to a parent, and hands it to bind. bind finds each child by id and either
 * returns a binding or reports a missing id.
 */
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
 * Every field is final and set once by the constructor, so a binding always reflects one inflated
 * view tree.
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
	 * Views are looked up in a fixed order, and viewId keeps the last id tried. The failure message
	 * therefore names the first missing view. rootView itself must be a FrameLayout or the cast
	 * fails.
	 */
	public static MenuItemBinding bind(View rootView) {
		int viewId = ResourceIds19.button;
		EvoButton buttonView = (EvoButton) ViewFinder.findChildViewById(rootView, viewId);
		if (buttonView != null) {
			viewId = ResourceIds19.icon;
			AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, viewId);
			if (iconView != null) {
				viewId = ResourceIds19.container;
				LinearLayout containerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, viewId);
				if (containerLayout != null) {
					viewId = ResourceIds19.title;
					TextView titleTextView = (TextView) ViewFinder.findChildViewById(rootView, viewId);
					if (titleTextView != null) {
						viewId = ResourceIds19.subtitle;
						TextView subtitleTextView = (TextView) ViewFinder.findChildViewById(rootView, viewId);
						if (subtitleTextView != null) {
							viewId = ResourceIds19.value;
							TextView valueTextView = (TextView) ViewFinder.findChildViewById(rootView, viewId);
							if (valueTextView != null) {
								viewId = ResourceIds19.caption;
								TextView captionTextView = (TextView) ViewFinder.findChildViewById(rootView, viewId);
								if (captionTextView != null) {
									// rootView is cast only after all seven children are found.
									return new MenuItemBinding((FrameLayout) rootView, buttonView, iconView, containerLayout, titleTextView, subtitleTextView, valueTextView, captionTextView);
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the numeric id into its resource name for the message.
		ErrorReporter2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
		// Reached only if fail returns without throwing; the caller then gets null.
		return null;
	}

	public static MenuItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
		// Inflated without attaching, so the parent's layout params are applied. Attachment
		// happens only on request below. When attachToParent is true, viewGroup must be non-null.
		View view = layoutInflater.inflate(ResourceIds8.menuItem, viewGroup, false);
		if (attachToParent) {
			viewGroup.addView(view);
		}
		return bind(view);
	}
}
