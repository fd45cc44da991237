/*
 * Stand-in for the company's backend, for the tests and the start command. It is not the real
 * service: one small HTTP server on 127.0.0.1 that answers the paths the app calls on its hosts
 * (member, verify/SMS and carsafe API in MemberApi, the loan module's API in LoanApi) in the
 * shapes the app parses, keeping members, codes, contacts, addresses, cars, orders, messages,
 * borrows and bank cards in memory for the run. The app's URLs keep their hosts: start() sets
 * http.proxyHost/http.proxyPort so every plain-http request of the JVM goes here, with the
 * absolute URI in the request line (https URLs would need TLS and are not served). Company
 * decisions (credit audit, insurance pricing, the car box's telemetry) are not rebuilt: the
 * answers come from what is stored, and a test moves them on
 * through the methods at the end of this class.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    /**
     * A route answers a JsonElement (JSON), a byte[] (PNG image / stored file) or a String (HTML);
     * null means nothing is there (404).
     */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static long nextId = 1000;

    private final Map<String, Route> routes = new HashMap<>();
    /** Last code sent by SMS (or e-mail) per phone number (or address). */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Image captcha text per verify sid or loan captchaId. */
    final Map<String, String> captchas = new HashMap<>();
    /** Uploaded files by name, served back on GET. */
    final Map<String, byte[]> files = new HashMap<>();

    final MemberApi member = new MemberApi(this);
    final LoanApi loan = new LoanApi(this);
    final OcrApi ocr = new OcrApi(this);

    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() {
        member.register();
        loan.register();
        ocr.register();
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port) and points the JVM's http proxy at it. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        openHttpsAsHttp();
        return s;
    }

    private static boolean httpsAsHttp;

    /**
     * The loan module's hosts are https; this server has no TLS, so for the run https URLs are
     * opened as plain http, which the proxy setting then sends here.
     */
    private static synchronized void openHttpsAsHttp() {
        if (httpsAsHttp) {
            return;
        }
        httpsAsHttp = true;
        java.net.URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL u) throws IOException {
                return new java.net.URL("http", u.getHost(), u.getPort(), u.getFile()).openConnection();
            }
        });
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route == null && path.startsWith("/file/")) {
                route = r -> files.get(r.path.substring(6));
            } else if (route == null && path.startsWith("/app/member/")) {
                route = r -> files.get(r.path.substring(12));
            } else if (route == null && path.startsWith("/client/agreement/")) {
                route = r -> "<html><body><h3>" + r.path.substring(18) + "</h3></body></html>";
            }
            Object out = null;
            if (route != null) {
                Req req = new Req(ex);
                synchronized (this) {
                    out = route.handle(req);
                }
            }
            if (out == null) {
                System.err.println("backend: no route for " + ex.getRequestMethod() + " " + ex.getRequestURI());
                send(ex, 404, "application/json", error(404, "no route: " + path).toString().getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof byte[]) {
                byte[] bytes = (byte[]) out;
                send(ex, 200, bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "application/octet-stream", bytes);
            } else if (out instanceof String) {
                send(ex, 200, "text/html;charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", error(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static JsonObject error(int code, String message) {
        return obj("code", code, "message", message, "info", message);
    }

    /** One request: query and form (urlencoded or multipart) parameters in one map, uploads apart. */
    static final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0]);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** A parameter, or "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String cookie(String name) {
            for (String c : header("Cookie").split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
            return "";
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String data = part.substring(split + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                String name = attr(head, "name");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    uploads.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            int start = i + key.length() + 3;
            return i < 0 ? "" : head.substring(start, head.indexOf('"', start));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- small shared helpers ----

    /** A JSON object from name/value pairs; values go through Gson (null stays JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** A string member of a JSON object, "" when absent or null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Sends a new SMS (or e-mail) code to the phone (or address) and returns it. */
    String sendCode(String to) {
        String code = digits(6);
        smsCodes.put(to, code);
        return code;
    }

    /** Makes a new 4-digit captcha for the key and returns it as a PNG image. */
    byte[] newCaptcha(String key) throws IOException {
        String text = digits(4);
        captchas.put(key, text);
        return png(text);
    }

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** Draws digits with a 3x5 dot font, 4 pixels per dot. */
    static byte[] png(String text) throws IOException {
        int scale = 4;
        BufferedImage img = new BufferedImage((text.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int c = 0; c < text.length(); c++) {
            String glyph = FONT[text.charAt(c) - '0'];
            for (int dot = 0; dot < 15; dot++) {
                if (glyph.charAt(dot) == '1') {
                    int x0 = (1 + c * 4 + dot % 3) * scale, y0 = (1 + dot / 3) * scale;
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            img.setRGB(x0 + dx, y0 + dy, 0x333333);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Keeps an upload and returns the name it is served under. */
    String keepFile(byte[] data) {
        String name = newId() + ".jpg";
        files.put(name, data == null ? new byte[0] : data);
        return name;
    }

    // ---- calls for tests ----

    /** The JSON of the last report the app sent to a loan path (e.g. "/ct/u"), or null. */
    public synchronized String lastReport(String path) {
        JsonObject json = loan.reports.get(path);
        return json == null ? null : json.toString();
    }

    /** The last code sent to this phone by SMS (or to this e-mail address), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The text of the image captcha last drawn for a verify sid or a loan captchaId, or null. */
    public synchronized String captchaCode(String sidOrCaptchaId) {
        return captchas.get(sidOrCaptchaId);
    }

    /** Moves the loan customer's latest borrow to another state (e.g. "SignContract", "Repayment"). */
    public synchronized void setBorrowState(String phone, String borrowState) {
        loan.setBorrowState(phone, borrowState);
    }

    /** Adds a store to the list of stores the loan module's apply form picks from. */
    public synchronized void addStore(String name, String address, String tel, String openTime, String closeTime) {
        loan.addStore(name, address, tel, openTime, closeTime);
    }

    /** Adds a model to the car catalogue the loan module's car picker shows (prefix = the brand's letter, e.g. "B"). */
    public synchronized void addCarModel(String prefix, String brand, String series, String model, String year, String gear, String liter) {
        loan.addCarModel(prefix, brand, series, model, year, gear, liter);
    }

    /** Stores today's driving data of a member's car box (time in ms, the rest as the app shows them). */
    public synchronized void setDriveDay(String phone, long timeMs, String mileage, String speedMax, String speedAvg) {
        member.setDriveDay(phone, timeMs, mileage, speedMax, speedAvg);
    }

    /** Puts a quote on an insurance order (it becomes payable) and sends the member a quote message. */
    public synchronized void quoteInsurance(String orderId, String companyName, String premium) {
        member.quoteInsurance(orderId, companyName, premium);
    }

    /** Sets an order's status code (e.g. "YZF" once a test made the payment stand-in answer paid). */
    public synchronized void setOrderStatus(String orderId, String status) {
        member.setOrderStatus(orderId, status);
    }
}
