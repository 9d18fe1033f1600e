package ai.renteria.tracker.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * These are the names of the variables a config may request. Gson maps each constant by its name,
 * except EVENT_NAME, which appears in JSON as "CURRENT_TRIGGER_NAME". Renaming a constant
 * therefore changes the string configs must send.
 */
public enum TrackerVariableType {
	// App Lifecycle
	APP_STATE,

	ARCH,

	BATTERY_LEVEL,

	BRIGHTNESS,

	CDID,

	COUNTRY,

	DEVICE_MODEL,

	ELAPSED_TIME,


	/**
	 * A boolean flag indicating if the device's CPU architecture includes any x86 or x86_64 ABIs.
	 */
	HAS_X86_ABI,

	/**
	 * A boolean flag indicating if the device is currently charging.
	 */
	IS_CHARGING,

	/**
	 * A boolean flag indicating if a debugger is currently attached to the application.
	 */
	IS_DEBUGGER_ATTACHED,


	/**
	 * A boolean flag indicating if the device is a phone.
	 */
	IS_PHONE,

	/**
	 * A boolean flag indicating if the device is rooted.
	 */
	IS_ROOTED,

	/**
	 * A boolean flag indicating if the device is likely an emulator or simulator.
	 */
	IS_SIMULATOR,

	/**
	 * A boolean flag indicating if the device is a tablet.
	 */
	IS_TABLET,

	LANGUAGE,

	NODE_NAME,

	OS_VERSION,


	PHONE_HOST,

	PHONE_RADIO_VERSION,

	PLATFORM,

	RAM_SIZE,

	REGION,

	// Display Info
	RESOLUTION_HEIGHT,

	RESOLUTION_WIDTH,


	THEME_MODE,

	TIME_ZONE,

	TIMESTAMP,

	UNIQUE_DEVICE_ID,



	ANDROID_ID,


	// Network Info
	CARRIER,

	IP_ADDRESS,

	IS_VPN,

	MAC_ADDRESS,

	NETWORK_TYPE,

	REACHABLE,

	/**
	 * Among the Wi-Fi entries, only WIFI_SSID has an explicit collection strategy (FAST). The
	 * others fall to the REAL_TIME default.
	 */
	WIFI_SSID,        // The name of the network the device is connected to.

	WIFI_BSSID,    // The MAC address of the access point.

	WIFI_CHANNEL, // The channel/frequency.

	WIFI_FREQUENCY,


	WIFI_SIGNAL_STRENGTH, // The strength of the Wi-Fi signal.

	CELL_ID,

	CELL_LAC, // Location Area Code

	CELL_SIGNAL_STRENGTH,

	CELL_NETWORK_TYPE,

	HAS_ESIM_SUPPORT,

	IS_USING_ESIM,

	SIM_SLOT_COUNT,

	ACTIVE_SUBSCRIPTION_COUNT,

	GPS_ACCURACY_HORIZONTAL,

	GPS_ACCURACY_VERTICAL,

	GPS_ALTITUDE,

	GPS_BEARING,

	GPS_SPEED,

	GPS_PROVIDER,

	// Overlay Detection
	IS_OVERLAY_DETECTED, // Is another app drawing over our screen?

	CAN_DRAW_OVERLAYS, // Does this app have the permission to draw over others?


	// Call Info
	CALL_DURATION,
	CALL_IS_INCOMING,
	CALL_NUMBER,
	IS_CONTACT,
	IS_IN_CALL,
	IS_IN_VOIP_CALL,


	SIM_SERIAL_HASH,


	APP_SIGNATURE_HASH,


	// Power Info
	CHARGING_TYPE,


	// Generic event arguments
	CUSTOM_TRIGGER_ARGS,


	// Event info
	@SerializedName("CURRENT_TRIGGER_NAME")
	EVENT_NAME("CURRENT_TRIGGER_NAME"),
	SCREEN_RECORD_DURATION,
	SCREEN_RECORD_STATUS,
	SCREEN_SHARE_DURATION,
	SCREEN_SHARE_STATUS,

	// Motion and location
	GYRO_X,
	GYRO_Y,
	GYRO_Z,
	LAST_KNOWN_LAT,
	LAST_KNOWN_LON,
	ORIENTATION,
	TILT_STATUS,

	// Security and environment
	ADB_ENABLED,
	EMULATOR_FAMILY,
	FRIDA_DETECTED,
	REMOTE_CONTROL_ACTIVE,
	REMOTE_SESSION_STATUS,
	RUNTIME_TAMPERED,
	SELINUX_STATUS,
	STAGEFRIGHT_VULNERABLE,

	// Hooking framework detection
	MAGISK_DETECTED,
	ZYGISK_DETECTED,
	SHAMIKO_DETECTED,
	LSPOSED_DETECTED,
	MOUNT_TAMPER_DETECTED,

	SECURITY_THREAT_FLAGS,
	SECURITY_RISK_SCORE,
	FRIDA_BYPASS_ATTEMPT,



	APP_LIST,

	CONTACT_LIST,

	SDK_VERSION;


	private final String value;

	/**
	 * Initializes the TrackerVariableType.
	 * The value is set to the enum's name.
	 */
	TrackerVariableType() {
		// name() cannot be overridden, so for these entries value always equals the constant name.
		this.value = this.name();
	}

	/**
	 * Initializes the TrackerVariableType with a custom string value.
	 *
	 * @param value The custom string value.
	 */
	TrackerVariableType(String value) {
		// Only EVENT_NAME uses this constructor, and its value must match its SerializedName.
		this.value = value;
	}

	/**
	 * Gets the string value of the TrackerVariableType.
	 *
	 * @return The string representation of the variable type.
	 */
	public String getValue() {
		return value;
	}
}
