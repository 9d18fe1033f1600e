package ai.renteria.tracker.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Defines a set of standard event types for the tracker.
 * <p>
 * This enum categorizes various application and device events.
 */
public enum TrackerEventType {

	/**
	 * The user has opened the application.
	 */
	APPLICATION_OPEN,


	/**
	 * Represents a change in the application's state (e.g., FOREGROUND to BACKGROUND).
	 */
	APP_STATE_CHANGE,

	/**
	 * Represents a change in the network connection status.
	 */
	NETWORK_CHANGE,

	/**
	 * Represents a change in the device's charging state.
	 */
	CHARGING_STATE_CHANGE,

	/**
	 * Represents a change in the system's theme mode (e.g., dark mode versus light mode).
	 */
	THEME_CHANGE,

	/**
	 * Represents a phone call event.
	 */
	@SerializedName("APP_CALL_START")
	PHONE_CALL_START("APP_CALL_START"),

	/**
	 * Gson reads and writes the SerializedName. It must match the constructor argument so that
	 * fromString() and JSON agree.
	 */
	@SerializedName("APP_CALL_END")
	PHONE_CALL_END("APP_CALL_END"),

	@SerializedName("APP_CALL_RING")
	PHONE_CALL_RING("APP_CALL_RING"),

	@SerializedName("APP_CALL_REJECT")
	PHONE_CALL_REJECT("APP_CALL_REJECT"),

	@SerializedName("APP_CALL_APPROVE")
	PHONE_CALL_APPROVE("APP_CALL_APPROVE"),

	/**
	 * Represents the start of a VoIP (Voice over IP) call event.
	 */
	VOIP_CALL_START,

	/**
	 * Represents the end of a VoIP (Voice over IP) call event.
	 */
	VOIP_CALL_END,

	/**
	 * Represents the start of a screen recording session.
	 */
	SCREEN_RECORD_START,

	/**
	 * Represents the end of a screen recording session.
	 */
	SCREEN_RECORD_END,

	/**
	 * Represents the start of a screen sharing session.
	 */
	SCREEN_SHARE_START,

	/**
	 * Represents the end of a screen sharing session.
	 */
	SCREEN_SHARE_END,


	/**
	 * Represents the change of SIM card.
	 */
	SIM_CARD_CHANGE,

	/**
	 * Represents a change in the device's debugger attachment status.
	 */
	DEBUGGER_ATTACHED,

	DEBUGGER_DETACHED,


	/**
	 * The application's integrity has been compromised (e.g., tampering).
	 */
	TAMPER_DETECTED,

	/**
	 * The user has taken a screenshot of the application's screen.
	 */
	SCREENSHOT_TAKEN,

	/**
	 * An overlay has been detected.
	 */
	OVERLAY_DETECTED,

	/**
	 * A custom, user-defined event.
	 */
	CUSTOM;



	/**
	 * This is the wire string for the type: the constant name, or the APP_CALL_* string for the
	 * phone call types.
	 */
	private final String value;

	/**
	 * Initializes the TrackerEventType by setting its value to its default string representation.
	 */
	TrackerEventType() {
		// toString() is not overridden in this enum, so it returns the constant name.
		this.value = this.toString();
	}

	/**
	 * Initializes the TrackerEventType with a custom string value.
	 *
	 * @param value The custom string value for the event type.
	 */
	TrackerEventType(String value) {
		this.value = value;
	}

	/**
	 * Converts a string to its corresponding TrackerEventType enum. If no match is found,
	 * it defaults to {@link #CUSTOM}.
	 *
	 * @param text The string representation of the event type.
	 * @return The matching TrackerEventType or {@link #CUSTOM} if no match is found.
	 */
	public static TrackerEventType fromString(String text) {
		// Matching is against value, not the constant name, and ignores case. "app_call_end" gives
		// PHONE_CALL_END, while "PHONE_CALL_END" falls through to CUSTOM. A null text never
		// matches.
		for (TrackerEventType eventType : TrackerEventType.values()) {
			if (eventType.value.equalsIgnoreCase(text)) {
				return eventType;
			}
		}
		// Unknown or null input is not rejected; it maps to CUSTOM.
		return CUSTOM;
	}

	/**
	 * Gets the string value of the TrackerEventType.
	 *
	 * @return The string representation of the event type.
	 */
	public String getValue() {
		return value;
	}
}
