package ai.renteria.tracker.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A data class to hold information about a native event and the variables that came with it.
 */
public class NativeEventData {

	/**
	 * Keys are enum constants, so each variable type appears at most once per event.
	 */
	private final Map<TrackerVariableType, Object> data;

	private final TrackerEventType eventType;

	/**
	 * The timestamp is supplied by the caller rather than read from the clock here.
	 */
	private final long timestamp;

	/**
	 * Constructs a new NativeEventData object.
	 *
	 * @param eventType The type of event that occurred.
	 * @param data A map of the variables and their new values.
	 * @param timestamp The time of the event.
	 */
	public NativeEventData(TrackerEventType eventType, Map<TrackerVariableType, Object> data, long timestamp) {
		this.eventType = eventType;
		// The map is copied both on the way in and on the way out. Neither the caller's map nor a
		// returned map can change this event, but the values themselves are shared.
		this.data = new HashMap<>(data);
		this.timestamp = timestamp;
	}

	/**
	 * Gets a copy of the data associated with this native event.
	 *
	 * @return A new HashMap containing the variables and their values.
	 */
	public Map<TrackerVariableType, Object> getData() {
		return new HashMap<>(data);
	}

	/**
	 * Gets the type of the native event.
	 *
	 * @return The event's type.
	 */
	public TrackerEventType getEventType() {
		return eventType;
	}

	/**
	 * Gets the timestamp of the native event.
	 *
	 * @return The event's timestamp.
	 */
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return "NativeEventData{" + "eventType=" + eventType + ", data=" + data + ", timestamp=" + timestamp + '}';
	}
}
