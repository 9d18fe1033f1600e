package air.com.ssdsoftwaresolutions.clickuz.internet;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * The one HTTP client that ServerCommunication and SMSQuery share. Requests run on several
 * threads at once, so it is built on a pooling connection manager, with 30 s timeouts.
 */
public class AppHTTPClient {

	private static final int TIMEOUT_MS = 30000;

	private static HttpClient client;

	public static synchronized HttpClient getHttpClient() {
		if (client == null) {
			RequestConfig config = RequestConfig.custom()
					.setConnectTimeout(TIMEOUT_MS)
					.setConnectionRequestTimeout(TIMEOUT_MS)
					.setSocketTimeout(TIMEOUT_MS)
					.build();
			client = HttpClientBuilder.create()
					.setDefaultRequestConfig(config)
					.setMaxConnTotal(10)
					.setMaxConnPerRoute(5)
					.build();
		}
		return client;
	}
}
