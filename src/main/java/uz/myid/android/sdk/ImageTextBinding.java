/*
 * Binds a frame layout that holds an image view and a text view to typed fields. inflate builds
 * the layout detached, adds it to the parent only on request, then calls bind. bind looks up each
 * child by id; if one is absent, it reports the first missing id and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageTextBinding implements RootViewProvider {
	public final AppCompatImageView iconImage;
	public final TextView labelText;
	public final FrameLayout rootView;

	public ImageTextBinding(FrameLayout rootView, AppCompatImageView iconImage, TextView labelText) {
		this.rootView = rootView;
		this.iconImage = iconImage;
		this.labelText = labelText;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	public static ImageTextBinding bind(View view) {
		// holds the id of the view being looked up, reported if it is missing
		int id = ResourceIds19.iconImage;
		AppCompatImageView iconImage = ViewFinder.findChildViewById(view, id);
		if (iconImage != null) {
			id = ResourceIds19.labelText;
			TextView labelText = ViewFinder.findChildViewById(view, id);
			if (labelText != null) {
				// Reached only when both children are found. The root must be a FrameLayout,
				// because the cast is unchecked.
				return new ImageTextBinding((FrameLayout) view, iconImage, labelText);
			}
		}
		// id still holds the last id tried, so the message names the first missing child;
		// iconImage is checked before labelText.
		String missingId = view.getResources().getResourceName(id);
		ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
		return null;
	}

	public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with false means parent only supplies layout params; the view is added by hand
		// below. parent must be non-null when attachToParent is true.
		View root = inflater.inflate(ResourceIds8.layoutImageText, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
