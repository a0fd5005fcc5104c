// Stand-in for the game's servers: the server-time page, the score/ranking server and the wallet's balance server.
package unnamed;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves on 127.0.0.1 (point the game at it with -Dunnamed.server=127.0.0.1:scorePort) and answers
 * from what it is sent and its clock. A GET gives the server time, "@yyyy-MM-dd HH;mm;ss". A posted
 * message ("key:value" pairs joined by '!'; a pair without ':' is the uid):
 * "o:ADDPT!uid:U" adds a point to U and gives U's points ("e..." without a uid); "o:RANK" gives "@"
 * and, most points first, "rank!uid!name!lv!hp!atk!def!job!looking!equip@" for each uploaded
 * player (a field not sent is 0); "U!name:..!job:..!looking:..!equip:.." uploads U and gives "ok". On the balance port the
 * body is a wallet account id and the reply its balance (YoAccount), or "false".
 */
public final class GameServerStandIn {
	private final Map<String, Integer> points = new HashMap<>();
	private final Map<String, Map<String, String>> players = new LinkedHashMap<>();
	private final List<HttpServer> servers = new ArrayList<>();

	public GameServerStandIn(int scorePort, int balancePort) throws IOException {
		for (int port : new int[] { scorePort, balancePort }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", exchange -> {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
				byte[] reply = (exchange.getRequestMethod().equals("GET") ? "@" + new SimpleDateFormat("yyyy-MM-dd HH;mm;ss").format(new Date())
						: port == balancePort ? YoAccount.balanceOf(body) : answer(body)).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, reply.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(reply);
				}
			});
			server.start();
			servers.add(server);
		}
	}

	/** Runs on the code's ports, 4010 and 4000. */
	public static void main(String[] args) throws IOException {
		new GameServerStandIn(4010, 4000);
	}

	public void stop() {
		for (HttpServer server : servers)
			server.stop(0);
	}

	synchronized String answer(String message) {
		Map<String, String> pairs = new HashMap<>();
		for (String pair : message.split("!")) {
			int colon = pair.indexOf(':');
			if (colon < 0)
				pairs.putIfAbsent("uid", pair);
			else
				pairs.put(pair.substring(0, colon), pair.substring(colon + 1));
		}
		String op = pairs.get("o"), uid = pairs.getOrDefault("uid", "");
		if ("RANK".equals(op)) {
			List<String> uids = new ArrayList<>(players.keySet());
			uids.sort((a, b) -> points.getOrDefault(b, 0) - points.getOrDefault(a, 0));
			StringBuilder list = new StringBuilder("@");
			for (int i = 0; i < uids.size(); i++) {
				Map<String, String> p = players.get(uids.get(i));
				list.append(i + 1).append('!').append(uids.get(i));
				for (String key : new String[] { "name", "lv", "hp", "atk", "def", "job", "looking", "equip" })
					list.append('!').append(p.getOrDefault(key, "0"));
				list.append('@');
			}
			return list.toString();
		}
		if (uid.isEmpty())
			return "error: no uid";
		if ("ADDPT".equals(op))
			return "" + points.merge(uid, 1, Integer::sum);
		if (op != null)
			return "error: unknown o:" + op;
		players.put(uid, pairs);
		return "ok";
	}
}
