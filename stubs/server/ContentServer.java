// Stands in for the app's remote content servers (template API, template files, image and video search, more-apps list); it is not the real server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers every request from the files in its data folder: config.json, templates.json (written
 * back by POST /api/template), cards.json, images.json, videos.json, moreapps.json, files/ and
 * uploads/. It binds to the loopback address only and never opens a connection itself.
 * Strings in the data that start with "/files/" are turned into full URLs on this server, except
 * in /api/cards, whose callers put their own host in front of the path.
 */
public class ContentServer {
    private static final String[][] RENDITIONS = {{"large", "1080"}, {"medium", "720"}, {"small", "540"}, {"tiny", "360"}};

    private final File dataDir;
    private final int port;
    private final Object storeLock = new Object();
    private HttpServer http;
    private ExecutorService executor;

    public ContentServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ContentServer server = new ContentServer(dir, port);
        server.start();
        System.out.println("ContentServer serving " + dir + " at " + server.url());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = base(ex);
            boolean get = method.equals("GET"), post = method.equals("POST");
            if (get && path.equals("/api/collections")) collections(ex, base);
            else if (get && path.equals("/api/collection")) collection(ex, base, q.getOrDefault("cat", ""));
            else if (post && path.equals("/api/template")) addTemplate(ex);
            else if (post && path.equals("/api/upload")) upload(ex, base, q.getOrDefault("name", ""));
            else if (get && path.equals("/api/cards")) cards(ex, q.getOrDefault("package", ""));
            else if (get && path.equals("/api/images")) images(ex, base, q);
            else if (get && path.equals("/api/videos")) videos(ex, base, q);
            else if (get && path.equals("/api/moreapps")) sendJson(ex, 200, expand(readJson("moreapps.json"), base));
            else if (get && path.startsWith("/files/")) file(ex, base, path.substring("/files/".length()));
            else error(ex, 404, "no such endpoint: " + method + " " + path);
        } catch (Exception e) {
            try {
                error(ex, 500, String.valueOf(e));
            } catch (IOException ignored) { // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    /** The base URL as the client reached us (Host header), so an emulator's 10.0.2.2 works too. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && host.matches("[A-Za-z0-9.:\\[\\]-]+") ? "http://" + host : url();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    // ---- templates ----

    @SuppressWarnings("unchecked")
    private Map<String, Object> templates() throws IOException {
        File f = new File(dataDir, "templates.json");
        return f.exists() ? (Map<String, Object>) readJson("templates.json") : new LinkedHashMap<>();
    }

    private void collections(HttpExchange ex, String base) throws IOException {
        Object version = asMap(readJson("config.json")).get("supportVersionCode");
        Object all;
        synchronized (storeLock) {
            all = expand(templates(), base);
        }
        sendJson(ex, 200, obj("supportVersionCode", version, "collections", all));
    }

    private void collection(HttpExchange ex, String base, String cat) throws IOException {
        Object list;
        synchronized (storeLock) {
            list = templates().getOrDefault(cat, new ArrayList<>());
        }
        sendJson(ex, 200, obj("templates", expand(list, base)));
    }

    @SuppressWarnings("unchecked")
    private void addTemplate(HttpExchange ex) throws IOException {
        Object body;
        try {
            body = new Reader(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).value();
        } catch (RuntimeException e) {
            error(ex, 400, "body is not JSON: " + e.getMessage());
            return;
        }
        if (!(body instanceof Map) || !(((Map<String, Object>) body).get("category") instanceof String)
                || ((String) ((Map<String, Object>) body).get("category")).isBlank()) {
            error(ex, 400, "a template object with a \"category\" is needed");
            return;
        }
        String cat = (String) ((Map<String, Object>) body).get("category");
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        synchronized (storeLock) {
            Map<String, Object> all = templates();
            List<Object> list = (List<Object>) all.computeIfAbsent(cat, k -> new ArrayList<>());
            list.add(obj("_id", id, "template", body));
            StringBuilder sb = new StringBuilder();
            write(sb, all, 0, 2);
            Path tmp = new File(dataDir, "templates.json.tmp").toPath();
            Files.writeString(tmp, sb.append('\n').toString());
            Files.move(tmp, new File(dataDir, "templates.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        sendJson(ex, 200, obj("_id", id));
    }

    // ---- uploads and files ----

    private void upload(HttpExchange ex, String base, String name) throws IOException {
        name = name.replaceAll(".*[/\\\\]", "");
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
            error(ex, 400, "a plain file name is needed in ?name=");
            return;
        }
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (bytes.length == 0) {
            error(ex, 400, "empty body");
            return;
        }
        File dir = new File(dataDir, "uploads");
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), bytes);
        sendJson(ex, 200, obj("location", base + "/files/uploads/" + name));
    }

    private void file(HttpExchange ex, String base, String rel) throws IOException {
        if (rel.startsWith("zips/") && rel.endsWith(".zip")) {
            byte[] zip = cardZip(rel.substring(5, rel.length() - 4), base);
            if (zip == null) error(ex, 404, "no such zip: " + rel);
            else send(ex, 200, "application/zip", zip);
            return;
        }
        File f = resolve(rel);
        if (f == null || !f.isFile()) {
            error(ex, 404, "no such file: " + rel);
            return;
        }
        send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
    }

    /** uploads/... comes from data/uploads, everything else from data/files; null if outside. */
    private File resolve(String rel) throws IOException {
        File root = rel.startsWith("uploads/") ? new File(dataDir, "uploads") : new File(dataDir, "files");
        if (rel.startsWith("uploads/")) rel = rel.substring("uploads/".length());
        File f = new File(root, rel).getCanonicalFile();
        return f.getPath().startsWith(root.getCanonicalPath() + File.separator) ? f : null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- cards (TemplateDetail) ----

    private void cards(HttpExchange ex, String pkg) throws IOException {
        Map<String, Object> data = asMap(readJson("cards.json"));
        Object app = asMap(data.get("apps")).get(pkg);
        List<Object> cats = new ArrayList<>();
        if (app != null) {
            for (Object c : (List<?>) data.get("categories")) {
                Map<String, Object> cat = asMap(c);
                List<Object> items = new ArrayList<>();
                for (Object t : (List<?>) cat.get("templates")) {
                    Map<String, Object> tm = asMap(t);
                    items.add(obj("id", tm.get("id"), "masterapp_id", app, "card_id", cat.get("id"), "status", 1,
                            "template_name", tm.get("template_name"), "template_thumb_img", tm.get("template_thumb_img"),
                            "template_zip", "/files/zips/" + tm.get("zip") + ".zip"));
                }
                cats.add(obj("id", cat.get("id"), "masterapp_id", app, "status", 1, "card_thumb_img", cat.get("card_thumb_img"),
                        "card_category_name", cat.get("card_category_name"), "Template", items));
            }
        }
        sendJson(ex, 200, obj("flag", app != null, "code", app != null ? 200 : 404,
                "message", app != null ? "success" : "unknown package: " + pkg,
                "data", obj("background", new ArrayList<>(), "sticker", new ArrayList<>(), "CardCategory", cats)));
    }

    /** A zip with template.json (the card's template object) and thumb.png; null if unknown. */
    private byte[] cardZip(String name, String base) throws IOException {
        for (Object c : (List<?>) asMap(readJson("cards.json")).get("categories")) {
            for (Object t : (List<?>) asMap(c).get("templates")) {
                Map<String, Object> tm = asMap(t);
                if (!name.equals(tm.get("zip"))) continue;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    StringBuilder sb = new StringBuilder();
                    write(sb, expand(tm.get("template"), base), 0, 0);
                    zip.putNextEntry(new ZipEntry("template.json"));
                    zip.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                    File thumb = resolve(String.valueOf(tm.get("template_thumb_img")).replaceFirst("^/files/", ""));
                    if (thumb != null && thumb.isFile()) {
                        zip.putNextEntry(new ZipEntry("thumb.png"));
                        zip.write(Files.readAllBytes(thumb.toPath()));
                    }
                }
                return bytes.toByteArray();
            }
        }
        return null;
    }

    // ---- image and video search ----

    private void images(HttpExchange ex, String base, Map<String, String> q) throws IOException {
        List<Object> hits = new ArrayList<>();
        for (Object o : search("images.json", q.get("q"))) {
            Map<String, Object> rec = asMap(o);
            String url = base + "/files/" + rec.get("file");
            int[] size = pngSize(new File(dataDir, "files/" + rec.get("file")));
            hits.add(obj("id", rec.get("id"), "tags", rec.get("tags"), "previewURL", url, "webformatURL", url,
                    "largeImageURL", url, "imageWidth", size[0], "imageHeight", size[1]));
        }
        sendJson(ex, 200, page(hits, q));
    }

    private void videos(HttpExchange ex, String base, Map<String, String> q) throws IOException {
        List<Object> hits = new ArrayList<>();
        for (Object o : search("videos.json", q.get("q"))) {
            Map<String, Object> rec = asMap(o), renditions = new LinkedHashMap<>();
            for (String[] r : RENDITIONS) {
                String rel = rec.get("clip") + "_" + r[1] + ".mp4";
                File f = new File(dataDir, "files/" + rel);
                if (!f.isFile()) continue;
                int h = Integer.parseInt(r[1]);
                renditions.put(r[0], obj("url", base + "/files/" + rel, "width", h * 16 / 9, "height", h,
                        "size", f.length(), "thumbnail", base + "/files/img/" + rec.get("picture_id") + ".png"));
            }
            hits.add(obj("id", rec.get("id"), "tags", rec.get("tags"), "duration", rec.get("duration"),
                    "picture_id", rec.get("picture_id"), "videos", renditions));
        }
        sendJson(ex, 200, page(hits, q));
    }

    /** Records whose tags hold every word of the query (case-insensitive); all for an empty one. */
    private List<Object> search(String file, String query) throws IOException {
        List<Object> out = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        for (Object o : (List<?>) readJson(file)) {
            List<String> tags = List.of(String.valueOf(asMap(o).get("tags")).toLowerCase(Locale.ROOT).split("[\\s,]+"));
            boolean all = true;
            for (String w : words) all &= w.isEmpty() || tags.contains(w);
            if (all) out.add(o);
        }
        return out;
    }

    private static Map<String, Object> page(List<Object> hits, Map<String, String> q) {
        int page = Math.max(1, intParam(q.get("page"), 1));
        int per = Math.min(200, Math.max(1, intParam(q.get("per_page"), 20)));
        long from = (long) (page - 1) * per;
        return obj("total", hits.size(), "totalHits", hits.size(),
                "hits", from >= hits.size() ? new ArrayList<>() : hits.subList((int) from, (int) Math.min(hits.size(), from + per)));
    }

    private static int intParam(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static int[] pngSize(File f) throws IOException {
        byte[] b = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
        if (b.length < 24 || b[1] != 'P' || b[2] != 'N' || b[3] != 'G') return new int[] {0, 0};
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b, 16, 8);
        return new int[] {bb.getInt(), bb.getInt()};
    }

    // ---- helpers ----

    private Object readJson(String name) throws IOException {
        return new Reader(Files.readString(new File(dataDir, name).toPath())).value();
    }

    /** An ordered JSON object from key, value, key, value... */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** A copy in which every string starting with "/files/" becomes a full URL on this server. */
    private static Object expand(Object o, String base) {
        if (o instanceof String && ((String) o).startsWith("/files/")) return base + o;
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) o) out.add(expand(e, base));
            return out;
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) out.put((String) e.getKey(), expand(e.getValue(), base));
            return out;
        }
        return o;
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        sendJson(ex, code, obj("error", message));
    }

    private static void sendJson(HttpExchange ex, int code, Object value) throws IOException {
        StringBuilder sb = new StringBuilder();
        write(sb, value, 0, 0);
        send(ex, code, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- minimal JSON ----

    /** Writes JSON; containers nested less than {@code lines} deep put each member on its own line. */
    private static void write(StringBuilder sb, Object v, int depth, int lines) {
        boolean nl = depth < lines;
        String pad = "\n" + "  ".repeat(depth + 1), end = nl ? "\n" + "  ".repeat(depth) : "";
        if (v instanceof Map) {
            sb.append('{');
            int i = 0;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(i++ > 0 ? "," : "").append(nl ? pad : i > 1 ? " " : "");
                quote(sb, String.valueOf(e.getKey()));
                sb.append(": ");
                write(sb, e.getValue(), depth + 1, lines);
            }
            sb.append(i > 0 ? end : "").append('}');
        } else if (v instanceof List) {
            sb.append('[');
            int i = 0;
            for (Object e : (List<?>) v) {
                sb.append(i++ > 0 ? "," : "").append(nl ? pad : i > 1 ? " " : "");
                write(sb, e, depth + 1, lines);
            }
            sb.append(i > 0 ? end : "").append(']');
        } else if (v instanceof String) {
            quote(sb, (String) v);
        } else {
            sb.append(v); // Number, Boolean or null
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        sb.append('"');
    }

    /** Parses JSON into LinkedHashMap, ArrayList, String, Long/Double, Boolean and null. */
    private static final class Reader {
        private final String s;
        private int i;

        Reader(String s) {
            this.s = s;
        }

        Object value() {
            Object v = any();
            skip();
            if (i != s.length()) throw fail("trailing text");
            return v;
        }

        private Object any() {
            skip();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (peek('}')) return m;
                do {
                    skip();
                    String k = string();
                    skip();
                    expect(':');
                    m.put(k, any());
                    skip();
                } while (peek(','));
                expect('}');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (peek(']')) return l;
                do {
                    l.add(any());
                    skip();
                } while (peek(','));
                expect(']');
                return l;
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw fail("unexpected character");
            try {
                return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
            } catch (NumberFormatException e) {
                throw fail("bad number");
            }
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (i < s.length() && s.charAt(i) != '"') {
                char c = s.charAt(i++);
                if (c != '\\') { sb.append(c); continue; }
                if (i >= s.length()) break;
                char e = s.charAt(i++);
                int k = "nrtbf".indexOf(e);
                if (k >= 0) sb.append("\n\r\t\b\f".charAt(k));
                else if (e != 'u') sb.append(e);
                else if (i + 4 > s.length()) throw fail("bad escape");
                else sb.append((char) Integer.parseInt(s.substring(i, (i += 4)), 16));
            }
            expect('"');
            return sb.toString();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean peek(char c) {
            if (i < s.length() && s.charAt(i) == c) { i++; return true; }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) throw fail("expected '" + c + "'");
        }

        private IllegalArgumentException fail(String why) {
            return new IllegalArgumentException(why + " at " + i);
        }
    }
}
