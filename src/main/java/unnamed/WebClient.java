package unnamed;

/**
 * The game server's web endpoint: base address, app file id, name, and the action it is asked for.
 */
final class WebClient {
	final String baseUrl;
	final String app;
	final String name;
	String action;

	WebClient() {
		this(null, null, null);
	}

	WebClient(String baseUrl, String app, String name) {
		this.baseUrl = baseUrl;
		this.app = app;
		this.name = name;
	}
}
