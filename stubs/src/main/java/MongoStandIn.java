import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * The MongoDB stand-in for the running showcase: the project ships no MongoDB server, so this starts
 * mongo-java-server, in memory, on the host and port of the system properties mongo.host and
 * mongo.port (127.0.0.1:27017 unless set), and serves until the process is stopped. Its data is
 * gone when it stops.
 */
public class MongoStandIn {

	public static void main(String[] args) {
		String host = System.getProperty("mongo.host", "127.0.0.1");
		int port = Integer.parseInt(System.getProperty("mongo.port", "27017"));
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind(host, port);
		System.out.println("MongoDB stand-in listening on " + host + ":" + port);
	}
}
