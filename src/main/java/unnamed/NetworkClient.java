package unnamed;

/**
 * The ranking list of the game server at a host, on the server's port 4010.
 */
final class NetworkClient {
	private final String host;

	NetworkClient(String host) {
		this.host = host;
	}

	/**
	 * Asks for the ranking; the reply ("@" and the entries) goes to the callback.
	 */
	void send(InputCallback callback) {
		new ServerRequest(host, 4010, callback, new RequestParams("o:RANK"));
	}
}
