// Stand-in for the app's backend (see README): a JDK HttpServer on 127.0.0.1 answering every endpoint the app calls.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's backend (see README): JDK HttpServer + Gson on 127.0.0.1, a free port.
 * Answers every ApiManager endpoint from its in-memory {@link Store}, serves placeholder PNGs under img/,
 * plain HTML pages under h5/ and the Taobao authorisation page auth/taobao?...&state=userId_token.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Gson NULLS = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Routes routes;
    private volatile boolean failAll;

    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        store = new Store(baseUrl());
        routes = new Routes(store);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the phone (still given after it was used), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** While set, every endpoint answers an error envelope (code 500). */
    public void setFailAll(boolean fail) {
        failAll = fail;
    }

    public static void main(String[] args) {
        System.out.println("Stub server running at " + start().baseUrl());
    }

    static String envelope(int code, String msg, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        e.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        e.addProperty("current_time", Store.fmt(Store.now()));
        return NULLS.toJson(e);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI u = ex.getRequestURI();
            String path = ((u.getScheme() == null && u.getAuthority() != null ? u.getAuthority() : "") + u.getPath()).replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("img/")) {
                Matcher m = SIZE.matcher(path);
                boolean sized = m.find();
                int w = sized ? Math.min(1000, Integer.parseInt(m.group(1))) : 100, h = sized ? Math.min(1400, Integer.parseInt(m.group(2))) : 100;
                send(ex, 200, "image/png", png(w, h, path.hashCode()));
                return;
            }
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (body.trim().startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                        if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                } catch (RuntimeException ignored) {
                    // not a JSON object: the raw body is still handed on
                }
            } else if (!body.trim().startsWith("\"")) {
                form(body, p);
            }
            Routes.Req r = new Routes.Req(p, body);
            String auth = ex.getRequestHeaders().getFirst("authorization");
            String out;
            synchronized (store) {
                if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    r.token = auth.substring(7).trim();
                    r.user = store.tokens.get(r.token);
                }
                if (path.startsWith("auth/taobao")) {
                    send(ex, 200, "text/html; charset=utf-8", authPage(r.s("state")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out = routes.dispatch(path, r, failAll);
            }
            if (out != null) {
                send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("h5/")) {
                send(ex, 200, "text/html; charset=utf-8", html(path.substring(3), "").getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json; charset=utf-8", envelope(404, "接口不存在", null).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", envelope(500, "服务器错误", null).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** Loading the auth URL with state "userId_token" authorises that user's Taobao channel. */
    private String authPage(String state) {
        int i = state == null ? -1 : state.indexOf('_');
        Store.User u = i < 0 ? null : store.tokens.get(state.substring(i + 1));
        if (u == null || !u.id.equals(state.substring(0, i))) return html("auth", "授权失败：登录已失效，请重新登录");
        store.authorizeTaobao(u);
        return html("auth", "授权成功，请返回APP");
    }

    private String html(String page, String text) {
        String[] seg = page.split("/");
        String title;
        JsonObject g = seg.length > 1 ? store.goodsByGoodsId(seg[1]) : null;
        switch (seg[0]) {
            case "goods": case "item": title = g != null ? Store.str(g, "title") : "商品详情"; break;
            case "coupon": title = "领券购买 " + (g != null ? Store.str(g, "title") : ""); break;
            case "shop": title = "店铺首页"; break;
            case "protocol": title = "协议 " + (seg.length > 1 ? seg[1] : ""); break;
            case "auth": title = "淘宝授权"; break;
            default: title = "活动页 " + page;
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3><p>").append(text).append("</p>");
        if (g != null) g.getAsJsonArray("imgs").forEach(e -> b.append("<img width=\"100%\" src=\"").append(e.getAsString()).append("\">"));
        return b.append("</body></html>").toString();
    }

    /** A solid-colour RGB PNG, the colour taken from the seed. */
    static byte[] png(int w, int h, int seed) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (70 + (seed & 0x7f));
            row[2 + 3 * x] = (byte) (70 + ((seed >> 8) & 0x7f));
            row[3 + 3 * x] = (byte) (70 + ((seed >> 16) & 0x7f));
        }
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
