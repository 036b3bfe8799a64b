/*
 * ApiServer: a small working replacement for the API server of the Cyvedor VR game store app
 * (every *.asp call listed in API.md), plus the images and game files its answers point to.
 * It uses only the JDK (com.sun.net.httpserver), listens on 127.0.0.1 only, and computes every
 * answer from its data file (stubs/server/data.txt, format described at its top) and the request.
 * State (users, comments, uploaded avatars, feedback) lives in memory, loaded fresh at each start.
 *
 * Standalone:  java stubs/server/com/cyvedor/stub/ApiServer.java [port] [dataFile]
 * In tests:    ApiServer.start(port) (src/test/java/com/cyvedor/StubServer.java)
 */
package com.cyvedor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance holds the whole store in memory, and its mutable state is read and changed under
 * the instance lock, taken in handle around api and face lookups and by the synchronized
 * aboutPage.
 */
public final class ApiServer {

    /** Data file used when none is given: relative to the working directory (the project root). */
    private static final String DEFAULT_DATA = "stubs/server/data.txt";

    // ---- data -------------------------------------------------------------------------------

    static final class Channel { int id, order; String name; }

    /**
     * One record of the data file; size is kept in bytes, and game files and size texts are
     * derived from it.
     */
    static final class Game {
        String id, name, subtitle, money, system, device, help, content;
        int channel, shots; long downcount, size;
        List<String[]> tags = new ArrayList<>();          // {name, style}
        List<Comment> comments = new ArrayList<>();       // newest first
    }

    /**
     * id comes from the shared counter nextCommentId, so comment ids are unique across all games,
     * loaded or posted.
     */
    static final class Comment { String userid, time, text; int id; }

    /**
     * token is what the user-only calls match on; pic is a path relative to the base URL,
     * img/user_<id>.png at first and face/<name> after an upload.
     */
    static final class User {
        String userid, mobile, pwd, username, sex, birthday, pic, token, vip, city, address, qianmin, device;
        List<String> favorites = new ArrayList<>(), follows = new ArrayList<>();
    }

    /**
     * Rows per page for game_item.asp and the my_* lists; a pagesize record replaces this default.
     */
    private int pageSize = 10;
    private final List<Channel> channels = new ArrayList<>();
    /**
     * Insertion order is the data file order, which game_item.asp pages through and its maxId cut
     * relies on.
     */
    private final Map<String, Game> games = new LinkedHashMap<>();
    /**
     * ids is a comma-separated list of game ids, split by ids() when the section is served.
     */
    private final List<String[]> sections = new ArrayList<>();  // {title, color, ids}
    /**
     * A banner's position in this list names its image: the first gets img/banner_1.png.
     */
    private final List<String[]> banners = new ArrayList<>();   // {open_type, img_dec, param}
    /**
     * Device id to name, in file order; the first key becomes the default device of newly
     * registered users.
     */
    private final Map<String, String> devices = new LinkedHashMap<>();
    /**
     * Keyed by the param that ad_gameitem_activity.asp receives; each value is a comma-separated
     * list of game ids.
     */
    private final Map<String, String> adLists = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /**
     * Each entry is "userid|contact|text"; only its size is ever reported back.
     */
    private final List<String> feedback = new ArrayList<>();
    /**
     * Uploaded avatar bytes, keyed by the file name that face/ URLs carry.
     */
    private final Map<String, byte[]> faces = new HashMap<>();
    private int nextCommentId = 1;
    /**
     * The one image sent for every img/ path, whatever name it asks for.
     */
    private final byte[] placeholder;

    private final HttpServer http;

    // ---- public API -------------------------------------------------------------------------

    /** Starts on 127.0.0.1:port (0 = any free port) with the data file {@link #DEFAULT_DATA}. */
    public static ApiServer start(int port) throws IOException {
        // The path is relative, so it resolves against the working directory of the JVM.
        return start(port, Paths.get(DEFAULT_DATA));
    }

    /** Starts on 127.0.0.1:port with the given data file; placeholder.png is read next to it. */
    public static ApiServer start(int port, Path dataFile) throws IOException {
        // Anything wrong in the data file or a missing placeholder.png throws here, before a
        // socket is bound.
        return new ApiServer(port, dataFile);
    }

    /** Base URL ending in "/", e.g. http://127.0.0.1:PORT/ (the value for Config.APIURL). */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * The bound port, so after start(0) it reports the port the system picked.
     */
    public int port() { return http.getAddress().getPort(); }

    public static void main(String[] args) throws IOException {
        // First argument is the port (8080 without one), the second an optional data file.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Cyvedor API server replacement at " + s.url()
                + "  (run the app with -Dcyvedor.apiurl=" + s.url() + ")");
    }

    /**
     * load runs first, so a bad data file fails before the image is read or the socket is opened.
     */
    private ApiServer(int port, Path dataFile) throws IOException {
        load(dataFile);
        // placeholder.png must sit in the same folder as the data file.
        Path png = dataFile.toAbsolutePath().resolveSibling("placeholder.png");
        placeholder = Files.readAllBytes(png);
        // Binds to the loopback address only; a backlog of 0 lets the system choose its default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Handler threads are daemon threads, so they do not by themselves keep the JVM alive, and
        // a cached pool lets requests run in parallel up to the lock in handle.
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // A single root context sends every path to handle, which routes by itself.
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- loading ----------------------------------------------------------------------------

    private void load(Path file) throws IOException {
        // One record per line, with fields split on '|'; blank lines and lines starting with '#'
        // are skipped.
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            // The limit -1 keeps trailing empty fields, so a record whose last column is empty
            // still has that index and does not fail.
            String[] f = line.split("\\|", -1);
            // The first field names the record kind; a record with too few fields or a number that
            // does not parse throws out of load and so out of start.
            switch (f[0]) {
                case "pagesize": pageSize = Integer.parseInt(f[1]); break;
                case "channel": {
                    Channel c = new Channel();
                    // channel|id|name|order.
                    c.id = Integer.parseInt(f[1]); c.name = f[2]; c.order = Integer.parseInt(f[3]);
                    channels.add(c);
                    break;
                }
                case "game": {
                    Game g = new Game();
                    // game|id|channel|name|subtitle|downcount|sizeKB|tags|shots|money|system|device|help|content.
                    g.id = f[1]; g.channel = Integer.parseInt(f[2]); g.name = f[3]; g.subtitle = f[4];
                    // The file gives kilobytes: 2048 becomes 2097152 bytes, which sizeText shows
                    // as "2.00M" and sendGameFile serves byte for byte.
                    g.downcount = Long.parseLong(f[5]); g.size = Long.parseLong(f[6]) * 1024;
                    // Tags are ';'-separated "name,style" entries; an entry without a comma is
                    // dropped, and the limit 2 lets the style itself hold commas.
                    for (String t : f[7].split(";")) if (t.contains(",")) g.tags.add(t.split(",", 2));
                    g.shots = Integer.parseInt(f[8]); g.money = f[9]; g.system = f[10];
                    g.device = f[11]; g.help = f[12]; g.content = f[13];
                    // A repeated id replaces the earlier game but keeps its place in the
                    // LinkedHashMap.
                    games.put(g.id, g);
                    break;
                }
                case "section": sections.add(new String[] {f[1], f[2], f[3]}); break;
                case "banner": banners.add(new String[] {f[1], f[2], f[3]}); break;
                case "device": devices.put(f[1], f[2]); break;
                case "adlist": adLists.put(f[1], f[2]); break;
                case "user": {
                    User u = new User();
                    u.userid = f[1]; u.mobile = f[2]; u.pwd = f[3]; u.username = f[4]; u.sex = f[5];
                    u.birthday = f[6]; u.token = f[7]; u.vip = f[8]; u.city = f[9]; u.address = f[10];
                    // The picture is not in the file; it is derived from the user id.
                    u.qianmin = f[11]; u.device = f[12]; u.pic = "img/user_" + u.userid + ".png";
                    // Favorites and follows are comma-separated game ids in the order they are
                    // listed.
                    u.favorites = ids(f[13]); u.follows = ids(f[14]);
                    users.add(u);
                    break;
                }
                case "comment": {
                    Comment c = new Comment();
                    // comment|gameid|userid|time|text.
                    c.userid = f[2]; c.time = f[3]; c.text = f[4]; c.id = nextCommentId++;
                    // Inserted at the front, so a game listing its comments oldest first ends up
                    // newest first; the game must appear earlier in the file, or get returns null
                    // and loading fails.
                    games.get(f[1]).comments.add(0, c);
                    break;
                }
                default: throw new IOException("unknown record in " + file + ": " + line);
            }
        }
    }

    /**
     * Splits on commas, trims, and drops blanks: "3, 5,,7" gives [3, 5, 7], and an empty string
     * gives an empty list.
     */
    private static List<String> ids(String s) {
        List<String> l = new ArrayList<>();
        for (String id : s.split(",")) if (!id.trim().isEmpty()) l.add(id.trim());
        return l;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static final class Req {
        /**
         * Query parameters are added first and body fields after, so a body field replaces a query
         * field of the same name.
         */
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        /**
         * Base URL that every link in an answer is built on.
         */
        String base;
        /**
         * Gives "" for a missing parameter and trims the rest, so callers test isEmpty instead of
         * null.
         */
        String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
    }

    /**
     * status is the API status carried inside the JSON body; the HTTP code for any answered call
     * is 200.
     */
    private static final class Answer {
        final int status; final String message; final Map<String, Object> result;
        Answer(int status, String message, Map<String, Object> result) {
            this.status = status; this.message = message; this.result = result;
        }
    }

    /**
     * Static paths (files/, img/, face/, about.asp) are answered before any request body is read;
     * everything else goes through readRequest and api.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            // Leading slashes are stripped, so "//banner.asp" and "/banner.asp" both give
            // "banner.asp".
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            // After "files/" the rest is e.g. "12.apk".
            if (path.startsWith("files/")) { sendGameFile(ex, path.substring(6)); return; }
            if (path.startsWith("img/")) { send(ex, 200, "image/png", placeholder); return; }
            if (path.startsWith("face/")) {
                byte[] b;
                // The lock is needed because save_faceico.asp writes this map under the same lock.
                synchronized (this) { b = faces.get(path.substring(5)); }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", b);
                return;
            }
            // Sent as HTML, not as the JSON envelope; aboutPage takes the lock itself.
            if (path.equals("about.asp")) {
                send(ex, 200, "text/html; charset=utf-8", aboutPage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The body is read before the lock is taken, so a slow upload does not hold up other
            // requests.
            Req r = readRequest(ex);
            Answer a;
            // The lock serializes every API call, so registrations, comments and counters never
            // interleave.
            synchronized (this) { a = api(path, r); }
            // api gives null for a call it does not know.
            if (a == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            // Envelope {"status","message","result"}; a missing result is written as {} rather
            // than null.
            Map<String, Object> body = map("status", a.status, "message", a.message,
                    "result", a.result == null ? map() : a.result);
            send(ex, 200, "application/json; charset=utf-8", json(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Req readRequest(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host == null || host.isEmpty() ? url() : "http://" + host + "/";
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The whole body is read into memory before parsing.
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) all.write(buf, 0, n);
        byte[] body = all.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // Multipart is detected case-insensitively; any other non-empty body is parsed as a
        // URL-encoded form, whatever its type.
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            // Quotes are removed and anything after ';' dropped: boundary="abc"; x=y gives abc.
            if (b >= 0) parseMultipart(body, type.substring(b + 9).replace("\"", "").split(";")[0].trim(), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    /**
     * A pair without '=' gets the value "", '+' decodes to a space, and a later duplicate key
     * replaces an earlier one.
     */
    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets and
        // copyOfRange can cut the raw body with them.
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            // "--boundary--" is the closing delimiter and ends the parts.
            if (s.startsWith("--", start)) break;
            // A part's headers end at the first blank line.
            int headEnd = s.indexOf("\r\n\r\n", start);
            // The CRLF before the next delimiter belongs to the delimiter, so it is left out of
            // the content.
            int next = s.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
            // A malformed part stops parsing; parts already read are kept.
            if (headEnd < 0 || next < 0) break;
            String head = s.substring(start, headEnd);
            String name = attr(head, "name"), filename = attr(head, "filename");
            // Content starts after the four bytes of CRLFCRLF and stays raw bytes, so uploaded
            // images are not altered.
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (name != null) {
                // A filename attribute, even an empty one, makes the part a file; a repeated name
                // keeps the last part.
                if (filename != null) r.files.put(name, content);
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            // Skips the CRLF so that pos points at the next delimiter.
            pos = next + 2;
        }
    }

    /**
     * The ';' or whitespace required before the key keeps "name" from matching inside "filename";
     * only quoted values are found.
     */
    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /**
     * For HEAD, -1 tells HttpExchange that no body follows, so only the headers are sent.
     */
    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Serves files/<gameid>.apk: bytes computed from the game id, with HTTP Range support. */
    private void sendGameFile(HttpExchange ex, String name) throws IOException {
        // Only "<gameid>.apk" names a file; any other name is a 404.
        Game g = name.endsWith(".apk") ? games.get(name.substring(0, name.length() - 4)) : null;
        if (g == null) { send(ex, 404, "text/plain", "no such game file".getBytes(StandardCharsets.UTF_8)); return; }
        // With no Range header the whole file is sent, bytes 0 to size-1.
        long total = g.size, from = 0, to = total - 1;
        int code = 200;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the first range of a multi-range header is honoured.
        if (range != null && range.startsWith("bytes=")) {
            String spec = range.substring(6).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                // A suffix range "-500" on a 2048-byte file gives bytes 1548 to 2047.
                if (dash == 0) {
                    from = Math.max(0, total - Long.parseLong(spec.substring(1)));
                } else {
                    // "100-" runs to the end; "100-199" ends at 199, or earlier if the file is
                    // shorter.
                    from = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) to = Math.min(to, Long.parseLong(spec.substring(dash + 1)));
                }
            } catch (NumberFormatException e) {
                // Unparseable numbers force the 416 answer below.
                from = total;
            }
            if (from >= total || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            // Range "bytes=1000-" on 2048 bytes gives 206, Content-Range "bytes 1000-2047/2048"
            // and 1048 bytes.
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        long len = to - from + 1;
        // For HEAD the length goes into the header by hand, since -1 sends no body.
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, len);
        // Non-digits become '0' before parsing: id "g12" gives "012", seed 12.
        int seed = Integer.parseInt(g.id.replaceAll("\\D", "0"));
        byte[] buf = new byte[8192];
        try (OutputStream out = ex.getResponseBody()) {
            // The file is produced in 8 KB chunks, never held whole in memory.
            for (long p = from; p <= to; ) {
                int n = (int) Math.min(buf.length, to - p + 1);
                // Each byte depends only on its absolute offset and the seed, so a ranged or
                // resumed download gets exactly the bytes a full download has at those offsets.
                for (int i = 0; i < n; i++) buf[i] = (byte) (((p + i) * 31 + seed * 7) ^ ((p + i) >>> 8));
                out.write(buf, 0, n);
                p += n;
            }
        }
    }

    // ---- the API ----------------------------------------------------------------------------

    private static final int OK = 200, TOKEN_FAIL = 100, REFUSED = 201, NOT_FOUND = 404;

    /**
     * Public calls are answered in the first switch; the calls listed after it need a token; null
     * means an unknown call.
     */
    private Answer api(String call, Req r) {
        switch (call) {
            case "banner.asp": {
                List<Object> l = new ArrayList<>();
                for (int i = 0; i < banners.size(); i++) {
                    String[] b = banners.get(i);
                    String param = b[2];
                    // For web and subject banners a relative param gets the base URL in front:
                    // "page/a.html" becomes base + "page/a.html".
                    if ((b[0].equals("web") || b[0].equals("subject")) && !param.startsWith("http")) param = r.base + param;
                    l.add(map("img_url", r.base + "img/banner_" + (i + 1) + ".png", "img_dec", b[1],
                            "open_type", b[0], "param", param));
                }
                return ok("", map("array_banner", l));
            }
            case "game_main_grid_item.asp": {
                List<Object> l = new ArrayList<>();
                for (String[] s : sections) {
                    List<Object> rows = new ArrayList<>();
                    // Games appear in the section's listed order; an id that is not loaded makes
                    // gridRow throw, so the call answers 500.
                    for (String id : ids(s[2])) rows.add(gridRow(games.get(id), r));
                    l.add(map("header_title", s[0], "bg_color", s[1], "game_entity", rows));
                }
                return ok("", map("game_item", l));
            }
            case "game_channel.asp": {
                List<Object> l = new ArrayList<>();
                // selected is always 1.
                for (Channel c : channels) l.add(map("id", c.id, "name", c.name, "orderId", c.order, "selected", 1));
                return ok("", map("game_channel", l));
            }
            case "game_item.asp": {
                // the games of classId, page by page; with a non-empty maxId (a pull-down), only the
                // games before maxId in the class's order (the newer ones), so an up-to-date list gets none
                String cls = r.get("classId"), maxId = r.get("maxId");
                // A page below 1 or one that does not parse becomes page 1.
                int page = Math.max(1, parseInt(r.get("page"), 1));
                List<Game> match = new ArrayList<>();
                for (Game g : games.values())
                    if (cls.isEmpty() || cls.equals("0") || String.valueOf(g.channel).equals(cls)) match.add(g);
                List<Object> rows = new ArrayList<>();
                if (!maxId.isEmpty()) {
                    // Returns the games ahead of maxId: for [5, 4, 3] and maxId 4 only 5. A maxId
                    // that is not in the list returns every match, unpaged.
                    for (int i = 0; i < match.size() && !match.get(i).id.equals(maxId); i++) rows.add(listRow(match.get(i), r));
                    return ok("", map("game_item", rows));
                }
                // Page 2 with size 10 covers indexes 10 to 19; a page past the end gives an empty
                // list.
                for (int i = (page - 1) * pageSize; i < Math.min(match.size(), page * pageSize); i++)
                    rows.add(listRow(match.get(i), r));
                return ok("", map("game_item", rows));
            }
            case "game_search.asp": {
                // Case-insensitive substring match on name or subtitle.
                String key = r.get("key").toLowerCase(Locale.ROOT);
                if (key.isEmpty()) return new Answer(REFUSED, "\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u5b57", map());
                List<Object> rows = new ArrayList<>();
                for (Game g : games.values())
                    if (g.name.toLowerCase(Locale.ROOT).contains(key) || g.subtitle.toLowerCase(Locale.ROOT).contains(key))
                        rows.add(listRow(g, r));
                // No match is still status OK, with a message and an empty list.
                return ok(rows.isEmpty() ? "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u6e38\u620f" : "", map("game_item", rows));
            }
            case "ad_gameitem_activity.asp": {
                // An unknown param is answered with NOT_FOUND.
                String list = adLists.get(r.get("param"));
                if (list == null) return new Answer(NOT_FOUND, "\u6ca1\u6709\u8fd9\u4e2a\u6e38\u620f\u5408\u96c6", map());
                List<Object> rows = new ArrayList<>();
                for (String id : ids(list)) rows.add(gridRow(games.get(id), r));
                return ok("", map("game_item", rows));
            }
            case "game_info.asp": {
                Game g = games.get(r.get("gameid"));
                if (g == null) return new Answer(NOT_FOUND, "\u6ca1\u6709\u8fd9\u4e2a\u6e38\u620f", map());
                return ok("", gameInfo(g, r));
            }
            case "user_Reg.asp": {
                String mobile = r.get("mobile"), pwd = r.get("pwd");
                if (mobile.isEmpty() || pwd.isEmpty()) return new Answer(REFUSED, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u548c\u5bc6\u7801", map());
                // A mobile number can be registered only once.
                if (byMobile(mobile) != null) return new Answer(REFUSED, "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c\uff0c\u8bf7\u76f4\u63a5\u767b\u5f55", map());
                User u = new User();
                // The new id is the user count plus one.
                u.userid = String.valueOf(users.size() + 1);
                u.mobile = mobile; u.pwd = pwd;
                // The name is a fixed prefix plus the last four characters of the mobile number,
                // or all of it if shorter.
                u.username = "\u73a9\u5bb6" + mobile.substring(Math.max(0, mobile.length() - 4));
                u.sex = ""; u.birthday = ""; u.vip = "0"; u.city = ""; u.address = ""; u.qianmin = "";
                u.pic = "img/user_" + u.userid + ".png";
                // The first device in file order is the default, or "" when none are loaded.
                u.device = devices.isEmpty() ? "" : devices.keySet().iterator().next();
                // A random UUID without dashes, 32 hex characters, serves as the login token.
                u.token = UUID.randomUUID().toString().replace("-", "");
                users.add(u);
                return ok("\u6ce8\u518c\u6210\u529f", userJson(u, r));
            }
            case "user_login.asp": {
                // Login hands back the user's existing token; it does not issue a new one.
                User u = byMobile(r.get("mobile"));
                if (u == null) return new Answer(REFUSED, "\u8be5\u624b\u673a\u53f7\u5c1a\u672a\u6ce8\u518c", map());
                if (!u.pwd.equals(r.get("pwd"))) return new Answer(REFUSED, "\u5bc6\u7801\u9519\u8bef", map());
                return ok("\u767b\u5f55\u6210\u529f", userJson(u, r));
            }
            default:
                break;
        }
        // calls that belong to the user whose token is sent
        boolean userCall = call.startsWith("save_") || call.equals("post_coment.asp") || call.equals("feedback.asp")
                || call.equals("my_device.asp") || call.equals("my_favorite.asp") || call.equals("my_about.asp");
        // Anything else is unknown and ends as a 404 in handle.
        if (!userCall) return null;
        User u = null;
        // The token is compared against every user; with several matches the last one wins.
        for (User x : users) if (x.token.equals(r.get("token"))) u = x;
        // TOKEN_FAIL (100) asks the client to log in again.
        if (u == null) return new Answer(TOKEN_FAIL, "\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", map());
        switch (call) {
            case "post_coment.asp": {
                Game g = games.get(r.get("gameid"));
                if (g == null) return new Answer(NOT_FOUND, "\u6ca1\u6709\u8fd9\u4e2a\u6e38\u620f", map());
                // The game is checked before the text, so an unknown game gives NOT_FOUND even
                // with empty text.
                if (r.get("comm").isEmpty()) return new Answer(REFUSED, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", map());
                Comment c = new Comment();
                c.userid = u.userid; c.text = r.get("comm"); c.id = nextCommentId++;
                // The time uses the server's default time zone.
                c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                // Added at the front, so game_info.asp lists it first.
                g.comments.add(0, c);
                return ok("\u8bc4\u8bba\u6210\u529f", commentJson(c, r));
            }
            case "save_username.asp": return save(u, "username", r);
            case "save_qianmin.asp": return save(u, "qianmin", r);
            case "save_sex.asp": return save(u, "sex", r);
            case "save_birthday.asp": return save(u, "birthday", r);
            case "save_faceico.asp": {
                byte[] img = r.files.get("file");
                if (img == null || img.length == 0) return new Answer(REFUSED, "\u6ca1\u6709\u6536\u5230\u5934\u50cf\u56fe\u7247", map());
                // The counter spans all users' uploads, e.g. u3_1.jpg then u5_2.jpg; older images
                // stay in the map and stay reachable.
                String name = "u" + u.userid + "_" + (faces.size() + 1) + ".jpg";
                faces.put(name, img);
                // From now on pic and every comment icon of this user point at the upload.
                u.pic = "face/" + name;
                return ok("\u5934\u50cf\u5df2\u66f4\u65b0", map("pic", r.base + u.pic));
            }
            case "feedback.asp": {
                if (r.get("comment").isEmpty()) return new Answer(REFUSED, "\u53cd\u9988\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", map());
                feedback.add(u.userid + "|" + r.get("comment_contact") + "|" + r.get("comment"));
                // The count covers all users' feedback and is sent as a string.
                return ok("\u611f\u8c22\u60a8\u7684\u53cd\u9988", map("count", String.valueOf(feedback.size())));
            }
            case "my_device.asp": {
                List<Object> l = new ArrayList<>();
                for (Map.Entry<String, String> d : devices.entrySet()) l.add(map("id", d.getKey(), "name", d.getValue()));
                return ok("", map("default_device", u.device, "game_device", l));
            }
            case "save_device.asp": {
                String d = r.get("device");
                // Only ids of loaded devices can be set.
                if (!devices.containsKey(d)) return new Answer(REFUSED, "\u6ca1\u6709\u8fd9\u4e2a\u8bbe\u5907", map());
                u.device = d;
                return ok("\u5df2\u8bbe\u7f6e\u9ed8\u8ba4\u8bbe\u5907\uff1a" + devices.get(d), map("default_device", d));
            }
            case "my_favorite.asp":
            case "my_about.asp": {
                // a page of the user's games: with maxId (a pull-up) the ones after it, with sinceId
                // (a pull-down) only the ones before it, so an up-to-date list gets none
                List<String> all = call.equals("my_favorite.asp") ? u.favorites : u.follows;
                String maxId = r.get("maxId"), sinceId = r.get("sinceId");
                // Starts just after maxId; a maxId not in the list gives indexOf -1 and so index
                // 0.
                int from = maxId.isEmpty() ? 0 : all.indexOf(maxId) + 1;
                // For [a, b, c, d]: maxId b gives [c, d]; sinceId c gives [a, b]. If maxId lies
                // after sinceId, from exceeds to, subList throws and the call answers 500.
                int to = sinceId.isEmpty() ? Math.min(all.size(), from + pageSize) : Math.max(0, all.indexOf(sinceId));
                List<Object> rows = new ArrayList<>();
                for (String id : all.subList(from, to)) {
                    // Ids that name no loaded game are skipped, so a page can hold fewer rows than
                    // pageSize.
                    Game g = games.get(id);
                    if (g != null) rows.add(map("gameid", g.id, "game_icon", icon(g, r), "game_name", g.name,
                            "game_subtitle", g.subtitle));
                }
                return ok("", map("game_item", rows));
            }
            default:
                return null;
        }
    }

    /**
     * An empty message becomes "ok", so every successful answer carries some text.
     */
    private static Answer ok(String message, Map<String, Object> result) {
        return new Answer(OK, message.isEmpty() ? "ok" : message, result);
    }

    /**
     * Gives def for text that is not an integer, including "".
     */
    private static int parseInt(String s, int def) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    private User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /**
     * Used to fill in comment authors; a comment whose user is gone yields null here.
     */
    private User byId(String id) {
        for (User u : users) if (u.userid.equals(id)) return u;
        return null;
    }

    /**
     * The field name is also the request parameter read; an empty value is refused and nothing
     * changes.
     */
    private static Answer save(User u, String field, Req r) {
        String v = r.get(field);
        if (v.isEmpty()) return new Answer(REFUSED, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", map());
        switch (field) {
            case "username": u.username = v; break;
            case "qianmin": u.qianmin = v; break;
            case "sex": u.sex = v; break;
            // Only "birthday" reaches this branch from api.
            default: u.birthday = v; break;
        }
        return ok("\u4fdd\u5b58\u6210\u529f", map(field, v));
    }

    /**
     * Every icon URL ends up in the img/ branch of handle, which sends the placeholder.
     */
    private static String icon(Game g, Req r) { return r.base + "img/icon_" + g.id + ".png"; }

    private Channel channel(int id) {
        for (Channel c : channels) if (c.id == id) return c;
        return null;
    }

    /**
     * Bytes to megabytes with two decimals: 2097152 gives "2.00M"; Locale.ROOT keeps the '.'
     * separator.
     */
    private static String sizeText(long bytes) {
        return String.format(Locale.ROOT, "%.2fM", bytes / 1048576.0);
    }

    /**
     * Counts and ids go out as strings, not numbers.
     */
    private Map<String, Object> gridRow(Game g, Req r) {
        return map("gametitle", g.name, "gameid", g.id, "gameImg", icon(g, r), "gameSubtitle", g.subtitle,
                "clickCount", String.valueOf(g.downcount));
    }

    private Map<String, Object> listRow(Game g, Req r) {
        StringBuilder tags = new StringBuilder();
        // Tags are joined as "name,style|name,style".
        for (String[] t : g.tags) tags.append(tags.length() == 0 ? "" : "|").append(t[0]).append(',').append(t[1]);
        Channel c = channel(g.channel);
        return map("gameIcon", icon(g, r), "gameName", g.name, "gameDowncount", String.valueOf(g.downcount),
                "gameFilesize", sizeText(g.size), "gameSubtitle", g.subtitle,
                "gameDownurl", r.base + "files/" + g.id + ".apk", "gameId", g.id,
                "gameClass", c == null ? "" : c.name, "gameTag", tags.toString());
    }

    private Map<String, Object> gameInfo(Game g, Req r) {
        List<Object> shots = new ArrayList<>();
        // Screenshot URLs are numbered 1 to shots; a shots of 0 gives an empty list.
        for (int i = 1; i <= g.shots; i++) shots.add(r.base + "img/shot_" + g.id + "_" + i + ".png");
        List<Object> comments = new ArrayList<>();
        // Comments are sent in stored order, newest first.
        for (Comment c : g.comments) comments.add(commentJson(c, r));
        Channel c = channel(g.channel);
        return map("game_name", g.name, "game_icon", icon(g, r), "game_downcount", String.valueOf(g.downcount),
                "game_filesize", sizeText(g.size), "game_subtitle", g.subtitle,
                "game_downurl", r.base + "files/" + g.id + ".apk", "game_content", g.content,
                "game_class_id", String.valueOf(g.channel), "game_class_name", c == null ? "" : c.name,
                "game_system", g.system, "game_device", g.device, "game_help", g.help, "game_money", g.money,
                "game_sreen_img", shots,
                "game_comment", map("comment_count", String.valueOf(g.comments.size()), "comment_result", comments));
    }

    private Map<String, Object> commentJson(Comment c, Req r) {
        User u = byId(c.userid);
        // An unknown author gives an empty username and icon instead of failing.
        return map("userid", c.userid, "username", u == null ? "" : u.username,
                "user_icon", u == null ? "" : r.base + u.pic, "comment", c.text, "post_time", c.time,
                "comment_id", String.valueOf(c.id));
    }

    private static Map<String, Object> userJson(User u, Req r) {
        return map("userid", u.userid, "username", u.username, "mobile", u.mobile, "sex", u.sex,
                "birthday", u.birthday, "pic", r.base + u.pic, "token", u.token, "vip", u.vip,
                "address", u.address, "city", u.city, "qianmin", u.qianmin);
    }

    /**
     * Counts of loaded games, channels and devices, read under the lock like the API state.
     */
    private synchronized String aboutPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>\u5173\u4e8e\u6211\u4eec</title></head><body>"
                + "<h2>VR \u6e38\u620f\u5546\u5e97</h2><p>\u6536\u5f55 " + games.size() + " \u6b3e VR \u6e38\u620f\uff0c\u5206\u4e3a " + channels.size()
                + " \u4e2a\u9891\u9053\uff0c\u652f\u6301 " + devices.size() + " \u79cd VR \u773c\u955c\u3002</p></body></html>";
    }

    // ---- JSON writing -----------------------------------------------------------------------

    private static Map<String, Object> map(Object... kv) {
        // Arguments alternate key, value; a LinkedHashMap keeps that order in the JSON, and an odd
        // count throws.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String json(Object v) {
        StringBuilder b = new StringBuilder();
        json(v, b);
        return b.toString();
    }

    /**
     * Numbers and booleans are written bare, maps as objects keyed by String.valueOf(key), lists
     * as arrays, and anything else as its toString() in quotes.
     */
    private static void json(Object v, StringBuilder b) {
        if (v == null) {
            b.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            b.append(v);
        } else if (v instanceof Map) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) b.append(',');
                first = false;
                json(String.valueOf(e.getKey()), b);
                b.append(':');
                json(e.getValue(), b);
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            for (int i = 0; i < ((List<?>) v).size(); i++) {
                if (i > 0) b.append(',');
                json(((List<?>) v).get(i), b);
            }
            b.append(']');
        } else {
            b.append('"');
            // Characters from 0x20 up, non-ASCII included, are written as they are; handle encodes
            // the whole text as UTF-8.
            for (char c : v.toString().toCharArray()) {
                switch (c) {
                    case '"': b.append("\\\""); break;
                    case '\\': b.append("\\\\"); break;
                    case '\n': b.append("\\n"); break;
                    case '\r': b.append("\\r"); break;
                    case '\t': b.append("\\t"); break;
                    default:
                        if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                        else b.append(c);
                }
            }
            b.append('"');
        }
    }
}
