// Stand-in of the app's backend for tests and the start: the HTTP server and its dispatch by transaction code.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers POST /api/&lt;code&gt; and /car/&lt;code&gt; with the JSON of the code registered under that
 * name; any GET: a .html path gives a small page, a .apk path the file a version names, any other
 * path a blank PNG. One server per JVM on 127.0.0.1:{@link #PORT}.
 */
public final class StubServer {

    public static final int PORT = 18089;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    /** Rows per page of every paged list; pages count from 0. */
    public static final int PAGE_SIZE = 5;

    public interface Code {
        JSONObject answer(JSONObject req) throws Exception;
    }

    private static StubServer server;

    public final Data data = new Data();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private byte[] png;

    private StubServer() {
    }

    public static synchronized StubServer start() {
        if (server != null) {
            return server;
        }
        final StubServer s = new StubServer();
        CoreCodes.register(s);
        ProductCodes.register(s);
        WorkCodes.register(s);
        CustomerCodes.register(s);
        MoneyCodes.register(s);
        CarCodes.register(s);
        // Threads inherit daemon status from their creator, so the server's own dispatcher thread
        // is started from a daemon thread and never keeps the JVM alive.
        final IOException[] error = new IOException[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                    http.createContext("/", s::handle);
                    http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                        Thread t = new Thread(r, "stub-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    http.start();
                } catch (IOException e) {
                    error[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw new IllegalStateException("stub server cannot listen on " + PORT, error[0]);
        }
        log("listening on " + BASE + " with " + s.codes.size() + " codes");
        server = s;
        return s;
    }

    public void on(String code, Code c) {
        codes.put(code, c);
    }

    public static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("status", "0");
        return o;
    }

    public static JSONObject fail(String msg) {
        JSONObject o = new JSONObject();
        o.put("status", "1");
        o.put("msg", msg);
        return o;
    }

    public static void log(String line) {
        System.out.println("[stub] " + line);
    }

    /** The request field as trimmed text, "" when absent. */
    public static String arg(JSONObject req, String key) {
        String v = req.getString(key);
        return v == null ? "" : v.trim();
    }

    /**
     * Puts page number "page" (0-based text; "" is 0) of rows under key, with pagecount and count,
     * into answer and returns it.
     */
    public static JSONObject page(JSONObject answer, String key, List<?> rows, String page) {
        int p = page.isEmpty() ? 0 : Integer.parseInt(page);
        int from = Math.min(p * PAGE_SIZE, rows.size());
        answer.put(key, rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
        answer.put("pagecount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.put("count", rows.size());
        return answer;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod())) {
                String[] parts = path.split("/");
                if (parts.length == 3 && ("api".equals(parts[1]) || "car".equals(parts[1]))) {
                    send(ex, 200, "application/json; charset=utf-8",
                            post(parts[2], read(ex.getRequestBody())).toJSONString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            } else if (path.endsWith(".html")) {
                log("GET " + path);
                WorkCodes.visited(data, path.substring(1));
                String name = path.substring(path.lastIndexOf('/') + 1);
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + name + "</title></head><body><p>" + name + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".apk")) {
                log("GET " + path);
                File apk = apk(path.substring(1));
                if (apk != null) {
                    send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
            } else {
                send(ex, 200, "image/png", png());
            }
        } finally {
            ex.close();
        }
    }

    private JSONObject post(String code, String body) {
        Code c = codes.get(code);
        JSONObject answer;
        if (c == null) {
            answer = fail("unknown code");
        } else {
            try {
                JSONObject req = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
                synchronized (data) {
                    answer = c.answer(req);
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
                answer = fail(e.toString());
            }
        }
        log(code + " " + body + " -> " + answer.getString("status"));
        return answer;
    }

    /** The file named by the version whose url is this path, if it names one that exists. */
    private File apk(String path) {
        synchronized (data) {
            JSONObject v = data.find("versions", "url", path);
            String file = v == null ? null : v.getString("file");
            return file == null || !new File(file).isFile() ? null : new File(file);
        }
    }

    private synchronized byte[] png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 4; x++) {
                for (int y = 0; y < 4; y++) {
                    img.setRGB(x, y, 0xEEEEEE);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
