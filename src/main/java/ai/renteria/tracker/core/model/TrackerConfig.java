package ai.renteria.tracker.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Map;

/**
 * Represents the top-level container for the tracker's configuration.
 * <p>
 * This class is deserialized from JSON and holds the settings
 * that define the tracker's behavior, including event triggers and data
 * variable collection rules.
 * </p>
 */
public class TrackerConfig {

	/**
	 * Gson fills these fields from JSON. A key missing from the JSON leaves its field null,
	 * because nothing here sets defaults.
	 */
	@SerializedName("transactionApiUrl")
	private String apiUrl;

	@SerializedName("configs")
	private Config[] configs;


	/**
	 * Gets the URL for the transaction API.
	 *
	 * @return The transaction API endpoint.
	 */
	public String getApiUrl() {
		return apiUrl;
	}

	/**
	 * Gets a complete array of all the configurations for this tracker.
	 *
	 * @return An array of {@link Config} objects.
	 */
	public Config[] getConfigs() {
		// This returns the internal array, so changes the caller makes to it show up in this
		// config.
		return configs;
	}

	/**
	 * Checks if any of the configurations contain any of the specified event types.
	 *
	 * @param eventTypes An array of event types to search for.
	 * @return {@code true} if at least one trigger matching any of the types exists, {@code false} otherwise.
	 */
	public boolean hasTriggers(TrackerEventType[] eventTypes) {
		// configs and every config's triggers must be non-null. An empty eventTypes array gives
		// false, and null entries in it never match.
		return Arrays.stream(configs).anyMatch( config -> Arrays.stream(eventTypes).anyMatch( config::hasTrigger) );
	}

	/**
	 * Checks if any of the configurations contain any of the specified variable types.
	 *
	 * @param variableTypes An array of variable types to search for.
	 * @return {@code true} if at least one variable matching any of the types exists, {@code false} otherwise.
	 */
	public boolean hasVariable(TrackerVariableType[] variableTypes) {
		// configs and every config's variables must be non-null. An empty variableTypes array
		// gives false.
		return Arrays.stream(configs).anyMatch( config -> Arrays.stream(variableTypes).anyMatch( config::hasVariable) );
	}

	/**
	 * Checks if any of the configurations contain a variable with the specified type.
	 *
	 * @param variableTypes The variable type to search for.
	 * @return {@code true} if the variable exists, {@code false} otherwise.
	 */
	public boolean hasVariable(TrackerVariableType variableTypes) {
		// The single type is wrapped in an array, and a null type yields false through
		// Config.hasVariable.
		return hasVariable(new TrackerVariableType[]{variableTypes});
	}

	/**
	 * Defines a single configuration block within the tracker.
	 */
	public static class Config {

		@SerializedName("triggers")
		private TriggerConfig[] triggers;

		@SerializedName("variables")
		private VariableConfig[] variables;

		@SerializedName("event")
		private EventConfig event;

		@SerializedName("platform")
		private String platform;

		@SerializedName("name")
		private String name;

		/**
		 * Gets the event settings for this configuration.
		 *
		 * @return The {@link EventConfig} object.
		 */
		public EventConfig getEvent() {
			return event;
		}

		/**
		 * Gets the name of this configuration.
		 *
		 * @return The configuration's name.
		 */
		public String getName() {
			return name;
		}

		/**
		 * Gets the target platform for this configuration.
		 *
		 * @return The platform name.
		 */
		public String getPlatform() {
			return platform;
		}

		/**
		 * Retrieves a specific trigger configuration by its type.
		 *
		 * @param type The event type to find.
		 * @return The matching {@link TriggerConfig} or {@code null} if not found.
		 */
		public TriggerConfig getTrigger(TrackerEventType type) {
			// When several triggers share a type, the first one in array order is returned.
			// triggers must be non-null.
			for (TriggerConfig trigger : triggers) {
				if (trigger.getType() == type) {
					return trigger;
				}
			}
			return null;
		}

		/**
		 * Gets all trigger configurations in this block.
		 *
		 * @return An array of {@link TriggerConfig} objects.
		 */
		public TriggerConfig[] getTriggers() {
			return triggers;
		}

		/**
		 * Gets all variable configurations in this block.
		 *
		 * @return An array of {@link VariableConfig} objects.
		 */
		public VariableConfig[] getVariables() {
			return variables;
		}

		/**
		 * Checks if this configuration contains a specific event type.
		 *
		 * @param type The event type to search for.
		 * @return {@code true} if the trigger exists, {@code false} otherwise.
		 */
		public boolean hasTrigger(TrackerEventType type) {
			// Without this guard, a null type would match any trigger whose type did not
			// deserialize and was left null.
			if (type == null) {
				return false;
			}
			return Arrays.stream(triggers).anyMatch(trigger -> trigger.getType() == type);
		}

		/**
		 * Checks if this configuration contains a specific variable type.
		 *
		 * @param type The variable type to search for.
		 * @return {@code true} if the variable exists, {@code false} otherwise.
		 */
		public boolean hasVariable(TrackerVariableType type) {
			// Without this guard, a null type would match any variable whose type did not
			// deserialize and was left null.
			if (type == null) {
				return false;
			}
			return Arrays.stream(variables).anyMatch(variable -> variable.getType() == type);
		}
	}

	/**
	 * Defines the configuration for a variable collected by the tracker.
	 */
	public static class VariableConfig {
		@SerializedName("filters")
		private VariableFilter[] filters;

		@SerializedName("inPermissions")
		private String[] inPermissions;

		@SerializedName("name")
		private String name;

		/**
		 * This is null when the JSON type string matches no TrackerVariableType constant name or
		 * SerializedName.
		 */
		@SerializedName("type")
		private TrackerVariableType type;

		/**
		 * Gets the filters applied to this variable.
		 *
		 * @return an array of filters.
		 */
		public VariableFilter[] getFilters() {
			return filters;
		}

		/**
		 * Gets the permissions associated with this variable.
		 *
		 * @return An array of in-permission strings.
		 */
		public String[] getInPermissions() {
			return inPermissions;
		}

		/**
		 * Gets the name of the variable.
		 *
		 * @return The variable's name.
		 */
		public String getName() {
			return name;
		}

		/**
		 * Gets the type of the variable.
		 *
		 * @return The variable as a {@link TrackerVariableType}.
		 */
		public TrackerVariableType getType() {
			return type;
		}
	}

	/**
	 * Defines the configuration for a trigger that causes an event to be fired.
	 */
	public static class TriggerConfig {

		@SerializedName("filters")
		private VariableFilter[] filters;

		@SerializedName("name")
		private String name;

		/**
		 * Gson matches the JSON string against SerializedName where one is present, e.g.
		 * "APP_CALL_START", and otherwise against the constant name. Anything else leaves the type
		 * null.
		 */
		@SerializedName("type")
		private TrackerEventType type;

		/**
		 * Gets the filters applied to this trigger.
		 *
		 * @return an array of filters.
		 */
		public VariableFilter[] getFilters() {
			return filters;
		}

		/**
		 * Gets the name of the trigger.
		 *
		 * @return The trigger's name.
		 */
		public String getName() {
			return name;
		}

		/**
		 * Gets the type of the trigger.
		 *
		 * @return The trigger as a {@link TrackerEventType}.
		 */
		public TrackerEventType getType() {
			return type;
		}
	}

	/**
	 * Defines the configuration for an event to be sent to the backend.
	 */
	public static class EventConfig {

		@SerializedName("keyMapping")
		private String keyMapping;

		@SerializedName("name")
		private String name;

		@SerializedName("variableMappings")
		private Map<String, String> variableMappings;

		/**
		 * Gets the key mapping for the event.
		 *
		 * @return The key mapping string.
		 */
		public String getKeyMapping() {
			return keyMapping;
		}

		/**
		 * Gets the name of the event to be sent.
		 *
		 * @return The event's name.
		 */
		public String getName() {
			return name;
		}

		/**
		 * Gets the variable mappings for the event.
		 *
		 * @return A map of variable mappings.
		 */
		public Map<String, String> getVariableMappings() {
			return variableMappings;
		}
	}
}
