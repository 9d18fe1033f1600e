/*
 * Binds a linear layout with twelve required children to typed fields: two image views, two nested
 * linear layouts, a progress bar and seven text views. inflate builds the layout without attaching
 * it, adds it to the parent only when asked, then calls bind. bind looks up the children one at a
 * time in a fixed order. It returns a binding only when all twelve are found; otherwise it reports
 * the first missing id and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ProfileInfoBinding implements RootViewProvider {
	public final AppCompatImageView avatarImage;
	public final ImageView badgeImage;
	public final LinearLayout contentContainer;
	public final TextView dateText;
	public final TextView emailText;
	public final LinearLayout headerContainer;
	public final TextView nameText;
	public final TextView phoneText;
	public final ProgressBar progressBar;
	public final LinearLayout rootView;
	public final TextView statusText;
	public final TextView subtitleText;
	public final TextView titleText;

	/**
	 * Stores the views as given. The argument order differs from the field declaration order and
	 * instead follows bind's lookup order, so a new view must be added in matching positions in
	 * both places.
	 */
	public ProfileInfoBinding(LinearLayout rootView, AppCompatImageView avatarImage, ImageView badgeImage,
			LinearLayout headerContainer, LinearLayout contentContainer, ProgressBar progressBar,
			TextView titleText, TextView subtitleText, TextView nameText, TextView phoneText, TextView emailText,
			TextView statusText, TextView dateText) {
		this.rootView = rootView;
		this.avatarImage = avatarImage;
		this.badgeImage = badgeImage;
		this.headerContainer = headerContainer;
		this.contentContainer = contentContainer;
		this.progressBar = progressBar;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.nameText = nameText;
		this.phoneText = phoneText;
		this.emailText = emailText;
		this.statusText = statusText;
		this.dateText = dateText;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static ProfileInfoBinding bind(View view) {
		// holds the id of the view being looked up, reported if it is missing
		int id = ResourceIds19.avatarImage;
		// The order of this chain decides which id is reported: when several views are missing,
		// only the earliest one checked is named and later ones are never searched.
		AppCompatImageView avatarImage = ViewFinder.findChildViewById(view, id);
		if (avatarImage != null) {
			id = ResourceIds19.badgeImage;
			ImageView badgeImage = ViewFinder.findChildViewById(view, id);
			if (badgeImage != null) {
				id = ResourceIds19.headerContainer;
				LinearLayout headerContainer = ViewFinder.findChildViewById(view, id);
				if (headerContainer != null) {
					id = ResourceIds19.contentContainer;
					LinearLayout contentContainer = ViewFinder.findChildViewById(view, id);
					if (contentContainer != null) {
						id = ResourceIds19.progressBar;
						ProgressBar progressBar = ViewFinder.findChildViewById(view, id);
						if (progressBar != null) {
							id = ResourceIds19.titleText;
							TextView titleText = ViewFinder.findChildViewById(view, id);
							if (titleText != null) {
								id = ResourceIds19.subtitleText;
								TextView subtitleText = ViewFinder.findChildViewById(view, id);
								if (subtitleText != null) {
									id = ResourceIds19.nameText;
									TextView nameText = ViewFinder.findChildViewById(view, id);
									if (nameText != null) {
										id = ResourceIds19.phoneText;
										TextView phoneText = ViewFinder.findChildViewById(view, id);
										if (phoneText != null) {
											id = ResourceIds19.emailText;
											TextView emailText = ViewFinder.findChildViewById(view, id);
											if (emailText != null) {
												id = ResourceIds19.statusText;
												TextView statusText = ViewFinder.findChildViewById(view, id);
												if (statusText != null) {
													id = ResourceIds19.dateText;
													TextView dateText = ViewFinder.findChildViewById(view, id);
													if (dateText != null) {
														// Reached only after all twelve lookups succeed. The
														// root must be a LinearLayout, because the cast is
														// unchecked.
														return new ProfileInfoBinding((LinearLayout) view, avatarImage, badgeImage,
																headerContainer, contentContainer, progressBar, titleText,
																subtitleText, nameText, phoneText, emailText, statusText,
																dateText);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// id still holds the failed lookup's value. For example, if nameText is absent, the
		// message ends with nameText's resource name even though phoneText through dateText were
		// never checked.
		String missingId = view.getResources().getResourceName(id);
		ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
		return null;
	}

	public static ProfileInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		int layoutId = ResourceIds8.layoutProfileInfo;
		// Passing false means parent only supplies layout params; the view is added by hand below,
		// and parent must be non-null when attachToParent is true.
		View root = inflater.inflate(layoutId, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
