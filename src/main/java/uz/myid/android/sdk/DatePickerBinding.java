/*
 * Holds typed references to the views of the date_picker layout so callers can reach them without
 * repeated lookups. inflate creates the layout and hands its root to bind. bind looks up each
 * required child by id and builds the binding only once every lookup succeeds. The root
 * ConstraintLayout is stored twice, as rootView and as contentContainer, and getRoot returns it.
 * When a child is missing, bind reports that child's resource name and returns null instead of a
 * binding.
 */
package uz.myid.android.sdk;

import air.com.ssdsoftwaresolutions.clickuz.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.DatePicker;
import uz.click.evo.utils.views.EvoButton;

/** A class that provides the layout for the date picker. */
public final class DatePickerBinding implements RootViewProvider {
	/**
	 * Same object as contentContainer, because bind passes the root view for both constructor
	 * arguments.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final EvoButton btnSubmit;

	@NonNull
	public final ConstraintLayout contentContainer;

	@NonNull
	public final DatePicker datePicker;

	@NonNull
	public final LinearLayout datePickerContainer;

	@NonNull
	public final Guideline endGuide;

	@NonNull
	public final Guideline startGuide;

	@NonNull
	public final AppCompatImageView startIv;

	@NonNull
	public final AppCompatImageView endIv;

	@NonNull
	public final LinearLayout clStartDateContainer;

	@NonNull
	public final DatePicker datePickerEnd;

	@NonNull
	public final LinearLayout clEndDateContainer;

	@NonNull
	public final TextView titleTv;

	@NonNull
	public final TextView descriptionTv;

	@NonNull
	public final DatePicker datePickerStart;

	@NonNull
	public final LinearLayout llDates;

	public DatePickerBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull EvoButton btnSubmit,
			@NonNull ConstraintLayout contentContainer,
			@NonNull DatePicker datePicker,
			@NonNull LinearLayout datePickerContainer,
			@NonNull Guideline endGuide,
			@NonNull Guideline startGuide,
			@NonNull AppCompatImageView startIv,
			@NonNull AppCompatImageView endIv,
			@NonNull LinearLayout clStartDateContainer,
			@NonNull DatePicker datePickerEnd,
			@NonNull LinearLayout clEndDateContainer,
			@NonNull TextView titleTv,
			@NonNull TextView descriptionTv,
			@NonNull DatePicker datePickerStart,
			@NonNull LinearLayout llDates) {
		this.rootView = rootView;
		this.btnSubmit = btnSubmit;
		this.contentContainer = contentContainer;
		this.datePicker = datePicker;
		this.datePickerContainer = datePickerContainer;
		this.endGuide = endGuide;
		this.startGuide = startGuide;
		this.startIv = startIv;
		this.endIv = endIv;
		this.clStartDateContainer = clStartDateContainer;
		this.datePickerEnd = datePickerEnd;
		this.clEndDateContainer = clEndDateContainer;
		this.titleTv = titleTv;
		this.descriptionTv = descriptionTv;
		this.datePickerStart = datePickerStart;
		this.llDates = llDates;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
		// Overload with no parent, so the layout is inflated detached and without parent layout
		// params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DatePickerBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflated root can take layout params from it.
		// attachToRoot stays false and attaching is done by the addView call below, so bind always
		// receives the layout's own root.
		View root = inflater.inflate(R.layout.date_picker, parent, false);
		if (attachToParent) {
			// Here parent is dereferenced, so attachToParent true requires a non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DatePickerBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its id before testing the result. When a break leaves this block, id
		// therefore names the first view that was not found. Views are checked in the order
		// written, and the first miss ends the search.
		missingId: {
			id = R.id.btn_submit;
			EvoButton btnSubmit = (EvoButton) ViewFinder.findView(rootView, id);
			if (btnSubmit == null) {
				break missingId;
			}

			// The root itself is the content container, so no lookup is needed and this step has
			// no null check. The cast requires the layout's root to be a ConstraintLayout.
			ConstraintLayout contentContainer = (ConstraintLayout) rootView;

			id = R.id.date_picker;
			DatePicker datePicker = (DatePicker) ViewFinder.findView(rootView, id);
			if (datePicker == null) {
				break missingId;
			}

			id = R.id.date_picker_container;
			LinearLayout datePickerContainer = (LinearLayout) ViewFinder.findView(rootView, id);
			if (datePickerContainer == null) {
				break missingId;
			}

			id = R.id.end_guide;
			Guideline endGuide = (Guideline) ViewFinder.findView(rootView, id);
			if (endGuide == null) {
				break missingId;
			}

			id = R.id.start_guide;
			Guideline startGuide = (Guideline) ViewFinder.findView(rootView, id);
			if (startGuide == null) {
				break missingId;
			}

			id = R.id.start_iv;
			AppCompatImageView startIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
			if (startIv == null) {
				break missingId;
			}

			id = R.id.end_iv;
			AppCompatImageView endIv = (AppCompatImageView) ViewFinder.findView(rootView, id);
			if (endIv == null) {
				break missingId;
			}

			id = R.id.cl_start_date_container;
			LinearLayout clStartDateContainer = (LinearLayout) ViewFinder.findView(rootView, id);
			if (clStartDateContainer == null) {
				break missingId;
			}

			id = R.id.date_picker_end;
			DatePicker datePickerEnd = (DatePicker) ViewFinder.findView(rootView, id);
			if (datePickerEnd == null) {
				break missingId;
			}

			id = R.id.cl_end_date_container;
			LinearLayout clEndDateContainer = (LinearLayout) ViewFinder.findView(rootView, id);
			if (clEndDateContainer == null) {
				break missingId;
			}

			id = R.id.title_tv;
			TextView titleTv = (TextView) ViewFinder.findView(rootView, id);
			if (titleTv == null) {
				break missingId;
			}

			id = R.id.description_tv;
			TextView descriptionTv = (TextView) ViewFinder.findView(rootView, id);
			if (descriptionTv == null) {
				break missingId;
			}

			id = R.id.date_picker_start;
			DatePicker datePickerStart = (DatePicker) ViewFinder.findView(rootView, id);
			if (datePickerStart == null) {
				break missingId;
			}

			id = R.id.ll_dates;
			LinearLayout llDates = (LinearLayout) ViewFinder.findView(rootView, id);
			if (llDates == null) {
				break missingId;
			}

			// Reached only when all fourteen lookups returned non-null; the root is passed as both
			// the first and third arguments.
			return new DatePickerBinding(
					contentContainer,
					btnSubmit,
					contentContainer,
					datePicker,
					datePickerContainer,
					endGuide,
					startGuide,
					startIv,
					endIv,
					clStartDateContainer,
					datePickerEnd,
					clEndDateContainer,
					titleTv,
					descriptionTv,
					datePickerStart,
					llDates);
		}
		// Turns the failing id into its resource name for the message, so a missing title_tv is
		// reported by name rather than as a raw integer. Callers must handle the null returned
		// after reporting.
		String missingId = rootView.getResources().getResourceName(id);
		ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
		return null;
	}
}
