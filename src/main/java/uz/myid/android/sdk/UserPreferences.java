/*
 * Contract for reading and writing stored user settings, covering session data, account identity,
 * tokens, security switches, device flags and display choices such as theme, dark mode, language
 * and currency. Only the method set is defined, and the interface itself fixes no storage,
 * defaults or threading. Callers must keep the getter and setter pairs straight, since the two
 * sets do not mirror each other.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;

public interface UserPreferences {

	long getSessionExpiry();

	String getUserName();

	String getEmail();

	boolean isLoggedIn();

	boolean isOnboardingDone();

	void setThemeIndex(int value);

	void setDarkMode(boolean value);

	/**
	 * There is no matching getter; callers can only read isPinSet and isPinEnabled.
	 */
	void setPinCode(String value);

	void setLocationEnabled(boolean value);

	void setBiometricEnabled(boolean value);

	void setAutoLogin(boolean value);

	void setLanguage(String value);

	void setCurrency(String value);

	void setRemember(boolean value);

	void setDeviceId(String value);

	void setOnboardingDone(boolean value);

	/**
	 * No getter for this value is declared in the interface.
	 */
	void setSecretKey(String value);

	void setPhoneNumber(String phone);

	void setSplashSeen(boolean value);

	void setSessionExpiry(long value);

	void setCameraEnabled(boolean value);

	void setVibrateEnabled(boolean value);

	void setPreferredCurrency(String value);

	void setTutorialShown(boolean value);

	void setHapticEnabled(boolean value);

	void setSoundEnabled(boolean value);

	int getThemeIndex();

	void setUserPhone(String value);

	boolean isVerified();

	boolean isFirstLaunch();

	boolean isBiometricEnabled();

	void setLaunchCount(int value);

	/**
	 * Which stored values are removed depends on the implementation.
	 */
	void clearAll();

	boolean isRemembered();

	void setEmail(String email);

	String getUserPhone();

	void setOtpEnabled(boolean value);

	boolean isAutoLogin();

	void setLastSyncTime(long value);

	String getRegion();

	void setNotificationsEnabled(boolean value);

	/**
	 * No setter for the auth token is declared, unlike getRefreshToken and setRefreshToken.
	 */
	String getAuthToken();

	String getCurrency();

	void setReminderEnabled(boolean value);

	boolean isSplashSeen();

	void setFirstRun(boolean value);

	String getRefreshToken();

	void setPushEnabled(boolean enabled);

	boolean isDarkMode();

	void setRefreshToken(String value);

	boolean isLocationEnabled();

	void setAnalyticsEnabled(boolean enabled);

	boolean isPinEnabled();

	boolean isAppLocked();

	String getSessionId();

	int getLoginAttempts();

	boolean isPinSet();

	boolean isTutorialShown();

	long getLastSyncTime();

	boolean isCameraEnabled();

	boolean isTermsAccepted();

	boolean isAnalyticsEnabled();

	String getDeviceId();

	long getLastOtpTime();

	/**
	 * Returned as BigDecimal rather than a floating type, so decimal amounts are represented
	 * exactly.
	 */
	BigDecimal getBalance();

	String getPreferredCurrency();
}
