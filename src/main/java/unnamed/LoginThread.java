package unnamed;

final class LoginThread extends Thread {

	private ShopScene scene;

	LoginThread(ShopScene script) {
		super();

		this.scene = script;
	}

	@Override
	public final void run() {
		// Saves the account file on this thread once it is started.
		scene.account.save();
	}
}
