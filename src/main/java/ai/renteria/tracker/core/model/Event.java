package ai.renteria.tracker.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a trackable event to be sent to the backend.
 * <p>
 * This class encapsulates all the information about a single event, including its name,
 * a transaction key, and a map of associated variables. It is typically
 * constructed using the inner {@link Builder} class.
 * </p>
 */
public class Event {

	/**
	 * Gson writes these three fields under the names given here, so renaming the Java fields does
	 * not change the JSON.
	 */
	@SerializedName("name")
	private final String name;

	@SerializedName("key")
	private final String key;

	@SerializedName("variables")
	private final Map<String, Object> variables;

	/**
	 * Constructor that initializes the Event object from a Builder.
	 * A timestamp-based default key is used when the builder has none.
	 *
	 * @param builder The Builder instance used to construct the Event.
	 */
	public Event(Builder builder) {
		this.name = builder.name;
		// Without a key, the fallback is "default_" plus the build time in ms; a build at 1234 ms
		// gives "default_1234". Two events built in the same millisecond get the same key.
		this.key = builder.key != null ? builder.key : "default_" + System.currentTimeMillis();
		// Copying detaches the event from the builder, so variables added after build() do not
		// appear here. The copy is shallow, so mutable values are still shared.
		this.variables = new HashMap<>(builder.variables);
	}

	/**
	 * Gets the transaction key for this event.
	 *
	 * @return The event's key.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Gets the name of the event.
	 *
	 * @return The event's name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets a defensive copy of the event's variables.
	 * <p>
	 * This prevents external modification of the variable map.
	 * </p>
	 *
	 * @return A new HashMap containing the event's variables.
	 */
	public Map<String, Object> getVariables() {
		return new HashMap<>(variables);
	}


	/**
	 * A builder for creating {@link Event} instances.
	 */
	public static class Builder {
		String key;
		/**
		 * A later put with the same variable name overwrites the earlier one, whether it comes
		 * from addVariable or from addAllVariables.
		 */
		final Map<String, Object> variables = new HashMap<>();
		final String name;

		/**
		 * Constructs a new Builder with a custom event name.
		 *
		 * @param name The name of the event.
		 */
		public Builder(String name) {
			this.name = name;
		}

		/**
		 * Constructs a new Builder with a standard event type.
		 *
		 * @param eventType The type of the event.
		 */
		public Builder(TrackerEventType eventType) {
			// This uses the wire value, so PHONE_CALL_START gives the name "APP_CALL_START" rather
			// than the constant name.
			this.name = eventType.getValue();
		}

		/**
		 * Adds all variables from a given map to the event.
		 *
		 * @param variables A map of variables to add.
		 * @return The Builder instance for chaining.
		 */
		public Builder addAllVariables(Map<String, Object> variables) {
			// A null map throws NullPointerException from putAll.
			this.variables.putAll(variables);
			return this;
		}

		/**
		 * Adds a single variable to the event.
		 *
		 * @param key   The name of the variable.
		 * @param value The value of the variable.
		 * @return The Builder instance for chaining.
		 */
		public Builder addVariable(String key, Object value) {
			this.variables.put(key, value);
			return this;
		}

		/**
		 * Builds and returns the {@link Event} object.
		 *
		 * @return A new Event instance.
		 */
		public Event build() {
			return new Event(this);
		}

		/**
		 * Sets the key for the event.
		 *
		 * @param key The key for the event.
		 * @return The Builder instance for chaining.
		 */
		public Builder setKey(String key) {
			this.key = key;
			return this;
		}
	}
}
