package ai.renteria.tracker.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a filter for a data variable in remote configuration
 *
 */
public class VariableFilter {

	@SerializedName("field")
	private String field;

	/**
	 * This is null when the JSON operator string matches no FilterOperator SerializedName.
	 */
	@SerializedName("operator")
	private FilterOperator operator;

	/**
	 * The value is held as a string for every operator, including ordering ones such as LESS_THAN.
	 */
	@SerializedName("value")
	private String value;

	/**
	 * Gets the name of the field to apply the filter to.
	 *
	 * @return The field name.
	 */
	public String getField() {
		return field;
	}

	/**
	 * Gets the operator to use for the filter comparison.
	 *
	 * @return The filter operator.
	 */
	public FilterOperator getOperator() {
		return operator;
	}

	/**
	 * Gets the value to compare the field against.
	 *
	 * @return The value for comparison.
	 */
	public String getValue() {
		return value;
	}
}
