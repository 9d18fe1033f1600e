/*
 * Turns SDK session parameters into the Intent that starts the SDK flow, and falls back to an
 * error-result intent whenever a step is missing or throws. parseResult passes the result code and
 * intent to handleResult and yields Unit.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

public final class SdkActivityContract extends ActivityResultContract {
	@Override
	public Intent createIntent(Context context, Object input) {
		// The input must be an SdkSessionParams; any other type throws ClassCastException.
		return buildIntent(context, (SdkSessionParams) input);
	}

	public Intent buildIntent(Context context, SdkSessionParams sessionParams) {
		AppComponentProvider appComponentProviderSdk = SdkHolder.INSTANCE.getSdk();
		// When SdkHolder holds no SDK, the error intent is returned at once.
		if (appComponentProviderSdk == null) {
			return new ErrorResultIntentFactory().createErrorIntent(context);
		}
		DeviceInfo deviceInfoLoadDeviceInfo = new DeviceInfoProvider(context).loadDeviceInfo();
		if (deviceInfoLoadDeviceInfo != null) {
			SdkAnalytics analytics;
			SdkPreferences preferences;
			SdkLocale locale;
			String sessionId;
			String returnUrl;
			// Reads every dependency first, so a failure in any getter or in PreferencesFactory
			// returns the error intent before intent building starts.
			try {
				analytics = appComponentProviderSdk.getAnalytics();
				preferences = PreferencesFactory.create(appComponentProviderSdk.getPreferences(), context);
				locale = appComponentProviderSdk.getLocale();
				sessionId = sessionParams.getSessionId();
				returnUrl = sessionParams.getReturnUrl();
			} catch (Exception e) {
				return new ErrorResultIntentFactory().createErrorIntent(context);
			}
			try {
				Intent intent = deviceInfoLoadDeviceInfo.buildIntent(context, locale, preferences, analytics, sessionId, returnUrl);
				// A null intent, like a null DeviceInfo, falls through to the error intent below.
				if (intent != null) {
					return intent;
				}
			} catch (Exception e2) {
				return new ErrorResultIntentFactory().createErrorIntent(context);
			}
		}
		// A failure while creating the error intent is retried once
		try {
			return new ErrorResultIntentFactory().createErrorIntent(context);
		} catch (Exception e3) {
			return new ErrorResultIntentFactory().createErrorIntent(context);
		}
	}

	@Override
	public Object parseResult(int i, Intent intent) {
		handleResult(i, intent);
		return Unit.INSTANCE;
	}

	public void handleResult(int resultCode, Intent intent) {
	}
}
