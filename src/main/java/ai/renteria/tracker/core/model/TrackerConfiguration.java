package ai.renteria.tracker.core.model;

import unnamed.ArgumentFailer;

/**
 * Holds the settings used to configure the tracker.
 * <p>
 * Instances are created through the {@link Builder}, which provides a fluent interface
 * for setting up the essential parameters of the tracker, such as API credentials,
 * service URL, and operational settings like logging and timeouts. Validation is
 * performed in the builder.
 *
 */
public class TrackerConfiguration {

	/**
	 * All fields are final and set at build time. sslPins keeps the builder's array reference, so
	 * later changes to that array are visible here.
	 */
	private final String apiUrl;
	private final String apiKey;
	private final String[] sslPins;
	private final String tenant;
	private final boolean enableLogging;
	private final int requestTimeoutMs;
	private final int queueProcessIntervalMs;
	private final boolean unsafeMode;

	/**
	 * The constructor, called by the Builder's {@code build()} method.
	 *
	 * @param builder The {@link Builder} instance containing all the desired settings.
	 */
	public TrackerConfiguration(Builder builder) {
		// This constructor is public and performs no checks of its own; the checks live in the
		// Builder methods.
		this.tenant = builder.tenant;
		this.apiKey = builder.apiKey;
		this.apiUrl = builder.apiUrl;
		this.sslPins = builder.sslPins;
		this.requestTimeoutMs = builder.requestTimeoutMs;
		this.queueProcessIntervalMs = builder.queueProcessIntervalMs;
		this.enableLogging = builder.enableLogging;
		this.unsafeMode = builder.unsafeMode;
	}

	/**
	 * Gets the API key for authentication.
	 *
	 * @return The API key.
	 */
	public String getApiKey() {
		return apiKey;
	}

	/**
	 * Gets the base URL of the API.
	 *
	 * @return The API URL.
	 */
	public String getApiUrl() {
		return apiUrl;
	}

	/**
	 * Gets the interval in milliseconds at which the request queue is processed.
	 *
	 * @return The queue processing interval.
	 */
	public int getQueueProcessIntervalMs() {
		return queueProcessIntervalMs;
	}

	/**
	 * Gets the timeout for network requests in milliseconds.
	 *
	 * @return The request timeout.
	 */
	public int getRequestTimeoutMs() {
		return requestTimeoutMs;
	}

	/**
	 * Gets the SSL pins for certificate pinning.
	 *
	 * @return An array of SSL pin strings.
	 */
	public String[] getSslPins() {
		return sslPins;
	}

	/**
	 * Gets the unique identifier for the tracker instance.
	 *
	 * @return The tracker tenant.
	 */
	public String getTenant() {
		return tenant;
	}

	/**
	 * Checks if logging is enabled.
	 *
	 * @return {@code true} if logging is enabled, {@code false} otherwise.
	 */
	public boolean isLoggingEnabled() {
		return enableLogging;
	}

	/**
	 * Checks if unsafe mode is enabled.
	 *
	 * @return {@code true} if unsafe mode is enabled, {@code false} otherwise.
	 */
	public boolean isUnsafeMode() {
		return unsafeMode;
	}

	/**
	 * Builder for creating {@link TrackerConfiguration} instances with validation.
	 */
	public static class Builder {

		final String apiKey;
		String[] sslPins;
		/**
		 * The defaults are a request timeout of 30_000 ms = 30 s and a queue interval of 5_000 ms
		 * = 5 s. sslPins stays null unless setSslPins is called.
		 */
		int requestTimeoutMs = 30_000;
		int queueProcessIntervalMs = 5_000; // Default to process every 5 seconds
		final String apiUrl;
		boolean enableLogging = false;
		boolean unsafeMode = false;
		final String tenant;

		/**
		 * Initializes the builder with the required credentials.
		 *
		 * @param tenant The unique identifier for the tracker instance.
		 * @param apiKey The API key for authentication.
		 * @param apiUrl The base URL of the API.
		 */
		public Builder(String tenant, String apiKey, String apiUrl) {
			// Because of trim(), a whitespace-only value such as "  " counts as empty.
			if (tenant == null || tenant.trim().isEmpty()) {
				ArgumentFailer.fail("Tenant cannot be null or empty");
			}
			if (apiKey == null || apiKey.trim().isEmpty()) {
				ArgumentFailer.fail("API key cannot be null or empty");
			}
			if (apiUrl == null || apiUrl.trim().isEmpty()) {
				ArgumentFailer.fail("Service URL cannot be null or empty");
			}
			this.tenant = tenant;
			this.apiKey = apiKey;
			this.apiUrl = apiUrl;
		}

		/**
		 * Builds the {@link TrackerConfiguration} object.
		 *
		 * @return A new {@link TrackerConfiguration} instance with the specified settings.
		 */
		public TrackerConfiguration build() {
			// A builder can be built more than once. Each result takes the settings current at
			// that moment, but all results share the same sslPins array.
			return new TrackerConfiguration(this);
		}

		/**
		 * Enables or disables logging.
		 * @param enabled {@code true} to enable logging, {@code false} to disable it.
		 * @return The builder instance for chaining.
		 */
		public Builder setLoggingEnabled(boolean enabled) {
			this.enableLogging = enabled;
			return this;
		}


		/**
		 * Sets the queue process interval in milliseconds.
		 * @param interval The interval at which the request queue is processed.
		 * @return The builder instance for chaining.
		 */
		public Builder setQueueProcessInterval(int interval) {
			// Zero and negative intervals are rejected. The value is in milliseconds, e.g. 2_000
			// for 2 s.
			if (interval <= 0) {
				ArgumentFailer.fail("Queue process interval must be positive");
			}
			this.queueProcessIntervalMs = interval;
			return this;
		}

		/**
		 * Sets the request timeout in milliseconds.
		 * @param timeoutMs The timeout for network requests.
		 * @return The builder instance for chaining.
		 */
		public Builder setRequestTimeout(int timeoutMs) {
			// Zero and negative timeouts are rejected. The value is in milliseconds, e.g. 10_000
			// for 10 s.
			if (timeoutMs <= 0) {
				ArgumentFailer.fail("Request timeout must be positive");
			}
			this.requestTimeoutMs = timeoutMs;
			return this;
		}

		/**
		 * Sets the SSL pins for certificate pinning.
		 * @param sslPins An array of SSL pin strings.
		 * @return The builder instance for chaining.
		 */
		public Builder setSslPins(String[] sslPins) {
			// The array is stored as given, with no copy and no check. Passing null clears any
			// earlier pins.
			this.sslPins = sslPins;
			return this;
		}

		/**
		 * Enables or disables unsafe mode.
		 * @param unsafeMode {@code true} to enable unsafe mode, {@code false} to disable it.
		 * @return The builder instance for chaining.
		 */
		public Builder setUnsafeMode(boolean unsafeMode) {
			this.unsafeMode = unsafeMode;
			return this;
		}

	}
}
