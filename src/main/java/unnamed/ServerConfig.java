/*
 * Lazily creates one shared WebClient, set up with a base address, two fixed strings and the
 * action "ticket", and hands it out through getConnection.
 */
package unnamed;

public final class ServerConfig
{
    private static ServerConfig instance;
    private WebClient connection;

    static {
        ServerConfig.instance = null;
    }

    private ServerConfig() {
        this.connection = new WebClient("http://game-server.example/php/", "BigRPG", "ThePub");
        this.connection.action = "ticket";
    }

    public static ServerConfig getInstance() {
        if (ServerConfig.instance == null) {
            ServerConfig.instance = new ServerConfig();
        }
        return ServerConfig.instance;
    }

    public final WebClient getConnection() {
        return this.connection;
    }
}
