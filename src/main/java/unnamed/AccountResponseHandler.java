package unnamed;

/**
 * Takes the wallet server's reply to a balance query and hands the shop's callback the balance,
 * or "false" when the reply is not a number.
 */
final class AccountResponseHandler implements InputCallback {
	private final InputCallback callback;

	AccountResponseHandler(YoAccount account, InputCallback callback, String accountId) {
		this.callback = callback;
	}

	@Override
	public void onInput(String reply) {
		callback.onInput(reply.matches("\\d+") ? reply : "false");
	}
}
