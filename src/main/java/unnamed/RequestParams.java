package unnamed;

/**
 * A message to a game server: "key:value" pairs joined by '!', such as "o:ADDPT!uid:name".
 */
final class RequestParams {
	final String text;

	RequestParams(String text) {
		this.text = text;
	}
}
