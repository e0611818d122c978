// Part of the stand-in for the app's backend server (stubs/server): a small working replacement of the server the app
// calls, on the JDK's HTTP server, keeping its data in SQLite filled from stubs/server/seed/. This file: start-up,
// routing, request parsing, the database, DES, JSON and placeholder images. Api.java answers the calls.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandIn {
    /** The DES keys the app's callers use; a key longer than 8 bytes uses its first 8. */
    static final String[] KEYS = {"CHANGEME", "changeme", "YOUR_KEY", "KEY_HERE", "XXXXXXXX", "DES_KEY_", "YOUR_DES_KEY"};
    static final String TEXT = "text/plain; charset=utf-8", JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static final String[] SEEDS = {"standin.sql", "app_tables.sql"};
    private static Connection conn;
    private static String url;

    /** Starts the one stand-in of this JVM on a free port with a fresh database; returns its base URL. */
    public static synchronized String startOnce() {
        if (url == null) url = start(0);
        return url;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    static String start(int port) {
        try {
            db();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException { serve(ex); }
            });
            s.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable r) { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }
            }));
            s.start();
            return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs one parameterised SQL statement on the stand-in's database; returns the rows it yields (none for updates). */
    public static List<Map<String, String>> query(String sql, String... params) {
        return q(sql, (Object[]) params);
    }

    static synchronized List<Map<String, String>> q(String sql, Object... ps) {
        try (PreparedStatement st = db().prepareStatement(sql)) {
            for (int i = 0; i < ps.length; i++) st.setObject(i + 1, ps[i]);
            List<Map<String, String>> out = new ArrayList<Map<String, String>>();
            if (!st.execute()) return out;
            try (ResultSet rs = st.getResultSet()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    Map<String, String> m = new LinkedHashMap<String, String>();
                    for (int c = 1; c <= md.getColumnCount(); c++) m.put(md.getColumnLabel(c), rs.getString(c));
                    out.add(m);
                }
            }
            return out;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage() + " in " + sql, e);
        }
    }

    static Map<String, String> one(String sql, Object... ps) {
        List<Map<String, String>> r = q(sql, ps);
        return r.isEmpty() ? null : r.get(0);
    }

    /** Runs an INSERT; returns the new row's id. */
    static synchronized String ins(String sql, Object... ps) {
        q(sql, ps);
        return one("select last_insert_rowid() id").get("id");
    }

    static boolean has(String table) {
        return one("select 1 from sqlite_master where type='table' and name=?", table) != null;
    }

    private static synchronized Connection db() {
        if (conn != null) return conn;
        try {
            conn = new org.sqlite.JDBC().connect("jdbc:sqlite::memory:", new Properties());
            for (String f : SEEDS) conn.createStatement().executeUpdate(seed(f));
            return conn;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in database: " + e, e);
        }
    }

    /** A seed file: from -Dstandin.seed, stubs/server/seed under the working directory, or the class path. */
    private static String seed(String name) throws IOException {
        for (String dir : new String[]{System.getProperty("standin.seed", ""), "stubs/server/seed"}) {
            File f = new File(dir, name);
            if (!dir.isEmpty() && f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = StandIn.class.getResourceAsStream("/seed/" + name);
        if (in == null) throw new IOException("seed file not found: " + name);
        return new String(read(in), StandardCharsets.UTF_8);
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        Object[] r;
        try {
            String path = ex.getRequestURI().toString().replaceFirst("^[A-Za-z]+://[^/]*", "").replaceAll("[?#].*", "").replaceAll("/+", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            Map<String, String> p = new HashMap<String, String>();
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), p, files);
            else form(new String(body, StandardCharsets.UTF_8), p);
            if (p.containsKey("Safety")) p.put("Safety", p.get("Safety").replace(' ', '+'));
            synchronized (StandIn.class) {
                r = route(path, ex.getRequestMethod().equals("POST"), p, files, base);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = new Object[]{500, TEXT, String.valueOf(e)};
        }
        byte[] out = r[2] instanceof byte[] ? (byte[]) r[2] : String.valueOf(r[2]).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (String) r[1]);
        ex.sendResponseHeaders((Integer) r[0], out.length == 0 ? -1 : out.length);
        OutputStream o = ex.getResponseBody();
        o.write(out);
        o.close();
    }

    /** Answers one request: {HTTP status, content type, body (String or byte[])}. */
    private static Object[] route(String path, boolean post, Map<String, String> p, Map<String, byte[]> files, String base) throws Exception {
        Matcher m = Pattern.compile("/(BasedInterface|Userscenter|pic|img|download)/([A-Za-z0-9_.]+)").matcher(path);
        if (!m.matches()) return new Object[]{404, TEXT, "not found"};
        String kind = m.group(1), name = m.group(2);
        Api a = new Api(p, files, base);
        if (kind.equals("BasedInterface")) return a.call(name);
        if (kind.equals("Userscenter") && name.equals("Feedback")) return a.feedback(post);
        if (kind.equals("Userscenter") && name.equals("Service")) return a.service();
        if (kind.equals("download")) return a.download(name);
        if (kind.equals("pic") && name.matches("[0-9a-fA-F]{6}\\.png"))
            return new Object[]{200, "image/png", png(Integer.parseInt(name.substring(0, 6), 16), 160, 90)};
        if (kind.equals("img")) {
            Map<String, String> i = one("select Mime from image where id=?", name);
            if (i != null) return new Object[]{200, i.get("Mime"), blob(name)};
        }
        return new Object[]{404, TEXT, "not found"};
    }

    private static synchronized byte[] blob(String id) throws SQLException {
        try (PreparedStatement st = db().prepareStatement("select Data from image where id=?")) {
            st.setString(1, id);
            try (ResultSet rs = st.executeQuery()) { return rs.next() ? rs.getBytes(1) : new byte[0]; }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        in.close();
        return o.toByteArray();
    }

    /** Adds the fields of an application/x-www-form-urlencoded text (Volley adds a trailing '&'). */
    static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            into.put(urldec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : urldec(kv.substring(e + 1)));
        }
    }

    private static String urldec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** Splits a multipart/form-data body: text parts into p, parts with a file name into files. */
    static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = find(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int head = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = head < 0 ? -1 : find(body, delim, head + 4);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (n.find()) {
                if (headers.toLowerCase().contains("filename=")) files.put(n.group(1), content);
                else p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int find(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- DES, as the app does it: DES/CBC/PKCS5Padding, key = IV = the key's first 8 bytes, UTF-8, Base64 ----

    static String enc(String text, String key) throws Exception {
        return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String dec(String text, String key) throws Exception {
        return new String(des(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static Cipher des(int mode, String key) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "DES"), new IvParameterSpec(k));
        return c;
    }

    // ---- JSON ----

    /** Writes maps, lists and strings (anything else as its text; null as ""). */
    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        if (o instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                b.append(b.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.append('}').toString();
        }
        if (o instanceof List) {
            b.append('[');
            for (Object e : (List<?>) o) b.append(b.length() > 1 ? "," : "").append(json(e));
            return b.append(']').toString();
        }
        String s = o == null ? "" : o.toString();
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static final Pattern VALUE_END = Pattern.compile("\\s*(?:[}\\]]|,?\\s*\"[A-Za-z_][A-Za-z0-9_]*\"\\s*:)");

    /**
     * Reads an array of flat objects (App_Uploads' JsonData). The app builds it by concatenation without escaping, so a
     * string ends at the quote that is followed by '}', ']' or a next "key": (with or without a comma).
     */
    static List<Map<String, String>> rows(String s) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        int i = s.indexOf('[') + 1, n = s.length();
        if (i == 0) throw new IllegalArgumentException("no array");
        Map<String, String> m = null;
        while (i < n) {
            char c = s.charAt(i);
            if (c == '{') { m = new LinkedHashMap<String, String>(); i++; continue; }
            if (c == '}') { if (m != null) out.add(m); m = null; i++; continue; }
            if (c == ']' && m == null) break;
            if (c != '"' || m == null) { i++; continue; }
            int e = s.indexOf('"', i + 1), colon = s.indexOf(':', e);
            if (e < 0 || colon < 0) break;
            String key = s.substring(i + 1, e);
            i = colon + 1;
            while (i < n && Character.isWhitespace(s.charAt(i))) i++;
            StringBuilder v = new StringBuilder();
            if (i < n && s.charAt(i) == '"') {
                for (i++; i < n; i++) {
                    c = s.charAt(i);
                    if (c == '"' && (i + 1 == n || VALUE_END.matcher(s).region(i + 1, n).lookingAt())) { i++; break; }
                    if (c == '\\' && i + 1 < n && "\"\\/nrt".indexOf(s.charAt(i + 1)) >= 0
                            && !(s.charAt(i + 1) == '"' && (i + 2 == n || VALUE_END.matcher(s).region(i + 2, n).lookingAt()))) {
                        c = s.charAt(++i);
                        v.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c);
                    } else {
                        v.append(c);
                    }
                }
            } else {
                while (i < n && ",}]".indexOf(s.charAt(i)) < 0) v.append(s.charAt(i++));
            }
            m.put(key, v.toString());
        }
        return out;
    }

    // ---- misc ----

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

    /** A solid-colour RGB PNG (placeholder art for banners and shop pictures). */
    static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < h; y++) z.write(row);
        z.close();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", raw.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(o);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
