/*
 * Serves a Swarm-style HTTP API from a folder and answers ENS lookups from a records file.
 */
package go;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a Swarm node's HTTP API and for an Ethereum JSON-RPC endpoint answering ENS's
 * eth_call (see the README):
 *   java -cp target/classes go.NodeServer PORT FOLDER [RECORDS]
 */
public final class NodeServer {
    static final String REGISTRY = "0x00000000000c2e074ec69a0bfb2997ba6c7d2e1e";
    /** This chain's one resolver. */
    static final String RESOLVER = "0x0000000000000000000000000000000000005e75";
    /** EIP-1577 contenthash prefix of a Swarm reference. */
    static final String SWARM = "e40101fa011b20";

    private final HttpServer server;
    private final Path folder;
    private final List<String> peers;
    private final Map<String, String> records = new HashMap<>();

    public NodeServer(int port, Path folder, List<String> peers, Path records) throws IOException {
        this.folder = folder;
        this.peers = peers;
        for (String line : records == null ? List.<String>of() : Files.readAllLines(records)) {
            String[] f = line.trim().toLowerCase().replace("0x", "").split("\\s+");
            if (f.length == 2) {
                this.records.put(f[0], f[1]);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new NodeServer(Integer.parseInt(args[0]), Paths.get(args[1]), List.of(), args.length > 2 ? Paths.get(args[2]) : null);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] bzz = path.split("/", 4);
        String type = "application/json";
        byte[] body = null;
        // Every POST is answered as eth_call, whatever its path or "method", unlike a JSON-RPC
        // node, which dispatches on the method.
        if (ex.getRequestMethod().equals("POST")) {
            body = rpc(new String(ex.getRequestBody().readAllBytes())).getBytes();
        } else if (path.equals("/health")) {
            body = "{\"status\":\"ok\",\"version\":\"stand-in\"}".getBytes();
        } else if (path.equals("/peers")) {
            body = ("{\"peers\":[" + String.join(",", peers.stream().map(p -> "{\"address\":\"" + p + "\"}").toList()) + "]}").getBytes();
        } else if (bzz.length > 2 && bzz[1].equals("bzz")) {
            // A bare reference answers its index.html.
            Path file = folder.resolve(bzz[2]).resolve(bzz.length < 4 || bzz[3].isEmpty() ? "index.html" : bzz[3]);
            type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(file.toString()), "application/octet-stream");
            body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        ex.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : type);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? 9 : body.length);
        ex.getResponseBody().write(body == null ? "not found".getBytes() : body);
        ex.close();
    }

    /** Answers eth_call to the registry's resolver(bytes32) and the resolver's contenthash(bytes32). */
    private String rpc(String request) {
        String to = find(request, "\"to\"\\s*:\\s*\"(0x[0-9a-fA-F]*)\"").toLowerCase();
        String data = find(request, "\"data\"\\s*:\\s*\"0x([0-9a-fA-F]*)\"").toLowerCase();
        String ref = data.length() >= 72 ? records.get(data.substring(8, 72)) : null;
        String result = "";
        if (to.equals(REGISTRY) && data.startsWith("0178b8bf")) {
            // Every recorded name gets the same fixed resolver, unlike ENS, where each name points
            // to its own resolver.
            result = word(ref == null ? "" : RESOLVER.substring(2));
        } else if (to.equals(RESOLVER) && data.startsWith("bc1c58d1")) {
            String hash = ref == null ? "" : SWARM + ref;
            result = word("20") + word(Integer.toHexString(hash.length() / 2)) + hash + "0".repeat((64 - hash.length() % 64) % 64);
        }
        return "{\"jsonrpc\":\"2.0\",\"id\":" + find(request, "\"id\"\\s*:\\s*(\"[^\"]*\"|\\d+)") + ",\"result\":\"0x" + result + "\"}";
    }

    private static String word(String hex) {
        return "0".repeat(64 - hex.length()) + hex;
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
