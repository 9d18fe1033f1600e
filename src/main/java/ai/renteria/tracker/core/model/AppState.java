package ai.renteria.tracker.core.model;

/**
 * Represents the various operational states the application can be in.
 * <p>
 * This enum is used to track the lifecycle state of the application.
 */
public enum AppState {

	/**
	 * Indicates that the application's main activities or components are visible
	 * to the user and in the foreground.
	 */
	FOREGROUND,

	/**
	 * Indicates that the application's main activities or components are not
	 * visible to the user, e.g., the user has navigated to another app or has
	 * minimized the application.
	 */
	BACKGROUND,

	/**
	 * Represents a state where the application is not running or its process
	 * has been terminated.
	 */
	TERMINATED;
}
