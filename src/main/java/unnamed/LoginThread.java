package unnamed;

final class LoginThread extends Thread {

	private HireScene scene;

	LoginThread(HireScene script) {
		super();

		this.scene = script;
	}

	@Override
	public final void run() {
		// Runs the account login on this thread once it is started.
		scene.account.login();
	}
}
