// Stand-in for the video API at media.example, which can't be reached from here: a small HTTP
// server on 127.0.0.1 that answers the app's own URLs from a catalog folder. The app keeps its
// URLs; the JVM's http.proxyHost and http.proxyPort point it here (proxyThisJvm).
package videoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The folder holds catalog.tsv, a line per video: category id, title, thumbnail file and video
 * file, separated by tabs; and those files. api.php?cat_id=N lists category N, api.php?all_videos
 * lists all, /files/NAME serves a file of the folder; anything else is 404.
 */
public class VideoApiServer {
    private final File folder;
    private final List<String[]> catalog = new ArrayList<>();
    private final HttpServer server;

    public VideoApiServer(File folder) throws IOException {
        this.folder = folder;
        for (String line : Files.readAllLines(new File(folder, "catalog.tsv").toPath())) {
            if (!line.trim().isEmpty()) {
                catalog.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Sends this JVM's plain HTTP requests, whatever their host, to this server. */
    public void proxyThisJvm() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String query = uri.getRawQuery();
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] body = null;
        String type = "application/json";
        if (path.endsWith("/api.php") && query != null
                && (query.equals("all_videos") || query.startsWith("cat_id="))) {
            StringBuilder json = new StringBuilder("{\"ALL_IN_ONE_VIDEO\":[");
            for (String[] video : catalog) {
                if (query.equals("all_videos") || query.equals("cat_id=" + video[0])) {
                    if (json.charAt(json.length() - 1) == '}') {
                        json.append(',');
                    }
                    json.append("{\"video_title\":").append(quote(video[1]))
                            .append(",\"video_thumbnail_s\":").append(quote(files + video[2]))
                            .append(",\"video_url\":").append(quote(files + video[3])).append('}');
                }
            }
            body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/files/")) {
            File file = new File(folder, path.substring("/files/".length()));
            if (file.isFile() && file.getParentFile().equals(folder)) {
                body = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(file.getName());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
