package unnamed;

/**
 * The server-time page at a fixed address.
 */
final class ServerTimeRequest {
	private final String url;

	ServerTimeRequest(String url) {
		this.url = url;
	}

	/**
	 * Fetches the page; its text ("@yyyy-MM-dd HH;mm;ss") goes to the callback on the update thread.
	 */
	void request(InputCallback callback) {
		new ServerRequest(url, callback, null);
	}
}
