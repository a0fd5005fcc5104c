// Stand-in for the YoCash wallet SDK's account (YoAccount): this device has no wallet and no balance.
package unnamed;

import com.welmelor.lib.YoActivity;

/**
 * The wallet account of this device. The service is reachable, but the account id is "null" (no
 * wallet) and the balance 0; nothing in the program can change either, only a test (by reflection).
 */
public final class YoAccount {
	private static String accountId = "null";
	private static int balance;

	public final Client client = new Client();
	public final Storage storage = new Storage();

	public YoAccount(YoActivity activity) {
	}

	/** Reads this device's account into storage. */
	public void load() {
	}

	/** Takes amount from the balance; the callback gets the new balance, or "false" when it is short. */
	public void request(TransactionType type, String amount, InputCallback callback) {
		String reply;
		synchronized (YoAccount.class) {
			int price = Integer.parseInt(amount);
			reply = accountId.equals("null") || balance < price ? "false" : "" + (balance -= price);
		}
		YoActivity.getInstance().runOnUpdateThread(() -> callback.onInput(reply));
	}

	/** The balance of an account as the wallet server reports it: "false" for an unknown account. */
	static synchronized String balanceOf(String id) {
		return !accountId.equals("null") && accountId.equals(id) ? "" + balance : "false";
	}

	public static final class Client {
		public boolean isConnected() {
			return true;
		}
	}

	public static final class Storage {
		public String getString(String key) {
			return accountId;
		}
	}
}
