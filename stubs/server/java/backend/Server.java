// Backend replacement (stand-in) for the app's HTTP server: the JDK HTTP server on a loopback port in front of
// Backend; it parses form, query and multipart requests and serves uploaded files back under /uploads/.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves /api/ and /uploads/ on a loopback port (0 picks a free one), backed by a Backend seeded
 * from seed.json (the classpath resource first, else the file under stubs/server) and a new temp
 * upload folder. An /api/ request gets its query, then its form or multipart body, merged into one
 * Req whose token comes from the header and otherwise from the parameter, and answers 200 with
 * JSON, using a code-0 envelope when Backend returns null. /uploads/ sends the file Backend
 * resolves, or 404.
 */
public class Server {
    /** The state and handlers; tests call backend.payNotify(orderNo) and backend.smsCode(mobile, event). */
    public final Backend backend;
    private final HttpServer http;

    private Server(HttpServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend listening on http://127.0.0.1:" + s.getPort());
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with fresh state from seed.json. */
    public static Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Server s = new Server(http, new Backend(loadSeed(), Files.createTempDirectory("cardriver-uploads")));
        http.createContext("/api/", s::api);
        http.createContext("/uploads/", s::file);
        http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static JSONObject loadSeed() throws IOException {
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("seed.json")) {
            byte[] b = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/seed.json"));
            return JSON.parseObject(new String(b, UTF_8));
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Backend.Req r = new Backend.Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) multipart(new String(body, ISO_8859_1), b.group(1), r);
        else form(new String(body, UTF_8), r.p);
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = token != null && !token.isEmpty() ? token : r.p.get("token");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
        System.out.println("[api] " + name);
        JSONObject reply = backend.handle(name, r);
        if (reply == null) reply = Backend.env(0, "接口不存在", null);
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply,
                SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        Path f = backend.uploadFile(ex.getRequestURI().getPath());
        if (f == null) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** a=1&b=2 (URL-encoded, UTF-8) into p. */
    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** multipart/form-data, read as ISO-8859-1 so bytes survive: text parts into r.p, the part "file" into r.file. */
    private static void multipart(String body, String boundary, Backend.Req r) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (fileName == null) {
                if (name != null) r.p.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            } else if ("file".equals(name)) {
                Matcher t = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                r.file = content.getBytes(ISO_8859_1);
                r.fileName = new String(fileName.getBytes(ISO_8859_1), UTF_8);
                r.fileType = t.find() ? t.group(1) : "";
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
