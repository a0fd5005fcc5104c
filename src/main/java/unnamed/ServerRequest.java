package unnamed;

import android.util.Log;
import com.welmelor.lib.YoActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to a game server, sent off the UI thread as soon as it is made. A message (the
 * "key:value!key:value" text of its RequestParams) is posted as the body to http://host:port/;
 * without one the address is fetched with GET. The first line of the reply goes to the callback
 * on the update thread; a failed request calls nothing.
 */
final class ServerRequest extends Thread {
	/**
	 * The one setting that points the game's servers at another machine: the system property
	 * "unnamed.server", "host" or "host:port" (the port serves only addresses that name none, such as
	 * the server-time page). Unset, the hosts in the code are used.
	 */
	static final String SERVER = System.getProperty("unnamed.server");

	private final String url;
	private final InputCallback callback;
	private final RequestParams params;

	ServerRequest(String host, int port, InputCallback callback, RequestParams params) {
		this("http://" + host + ":" + port + "/", callback, params);
	}

	ServerRequest(String url, InputCallback callback, RequestParams params) {
		this.url = url;
		this.callback = callback;
		this.params = params;
		start();
	}

	@Override
	public void run() {
		try {
			URL address = new URL(url);
			if (SERVER != null) {
				String[] server = SERVER.split(":");
				int port = address.getPort() != -1 || server.length == 1 ? address.getPort() : Integer.parseInt(server[1]);
				address = new URL(address.getProtocol(), server[0], port, address.getFile());
			}
			HttpURLConnection connection = (HttpURLConnection) address.openConnection();
			if (params != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(params.text.getBytes("UTF-8"));
				}
			}
			try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
				final String reply = in.readLine();
				YoActivity.getInstance().runOnUpdateThread(() -> callback.onInput(reply == null ? "" : reply));
			}
		} catch (Exception e) {
			Log.e("ServerRequest", url + ": " + e);
		}
	}
}
