// Stand-in for the app's backend: its store, seeded from stubs/server/data/*.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Routes.ApiErr;

import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/** In-memory state of the stub backend, seeded from stubserver/*.json. Tests may read and change it. */
public class Store {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();

    public static class User {
        public String id, name, avatar, phone = "", role = "r0", invite_code, inviter_id, relation_id = "", push_id = "",
                wechat_account = "", real_name = "", alipay_account = "", created_at, direct_teams_count, orders_count;
        public transient String openid;
        public transient double balance;
        public transient int points, days;
        public transient long created, lastLogin;
        public final transient long[] resetAt = new long[3];
        public final transient LinkedHashSet<String> favs = new LinkedHashSet<>();
    }

    public static class Order {
        public String tk_create_time, tk_paid_time, user_name, user_avatar, trade_id, order_type, item_id, item_link,
                item_title, item_img, item_price, estimate_amount, tk_status, tk_paid_price, platform_amount = "0.00", gid, shopType;
        public transient String userId;
        public transient long at;
    }

    public static class Msg {
        public String id, created_at, title, content, img_url = "", url = "";
        public int type;
        public transient String userId;
        public transient boolean read;
        public transient long at;
    }

    public static class Earn {
        public String id, user_id, amount, action = "income", balance, remark, created_at;
        public JsonObject attach = new JsonObject(), user = new JsonObject();
        public transient long at;
    }

    public static class Withdraw {
        public String amount, created_at, receive_method, receive_account, real_name, audit_status = "0";
        public transient String userId;
    }

    final String base;
    public final List<JsonObject> goods = new ArrayList<>(), categories = new ArrayList<>(), topics = new ArrayList<>(),
            brands = new ArrayList<>(), brandCategories = new ArrayList<>();
    public final JsonObject modules, cms, config;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Msg> notices = new ArrayList<>(), messages = new ArrayList<>();
    public final List<Earn> earns = new ArrayList<>();
    public final List<Withdraw> withdrawals = new ArrayList<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>(), tpwds = new HashMap<>();
    final Random rnd = new Random();
    int seq = 1, nextUserId = 20001;

    Store(String base) {
        this.base = base;
        config = read("config").getAsJsonObject();
        modules = read("modules").getAsJsonObject();
        cms = read("cms").getAsJsonObject();
        JsonObject b = read("brands").getAsJsonObject();
        b.getAsJsonArray("brands").forEach(e -> brands.add(e.getAsJsonObject()));
        b.getAsJsonArray("categories").forEach(e -> brandCategories.add(e.getAsJsonObject()));
        read("categories").getAsJsonArray().forEach(e -> categories.add(e.getAsJsonObject()));
        for (JsonElement e : read("topics").getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            t.addProperty("endAt", now() + t.get("hours").getAsLong() * HOUR);
            topics.add(t);
        }
        read("goods").getAsJsonArray().forEach(e -> goods.add(enrich(e.getAsJsonObject())));
        for (JsonElement e : read("users").getAsJsonArray()) {
            User u = SEED.fromJson(e, User.class);
            u.created = now() - u.days * DAY;
            u.created_at = fmt(u.created);
            if (u.avatar == null) u.avatar = img("avatar" + u.id, 100, 100);
            double opening = u.balance;
            u.balance = 0;
            users.put(u.id, u);
            if (opening > 0) credit(u, opening, null, u, "平台奖励", u.created);
        }
        for (JsonElement e : read("orders").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            addOrder(users.get(str(o, "user")), str(o, "goods"), str(o, "status"), now() - o.get("hours").getAsLong() * HOUR, str(o, "trade"));
        }
        JsonObject m = read("messages").getAsJsonObject();
        m.getAsJsonArray("notices").forEach(e -> notices.add(msg(e.getAsJsonObject())));
        m.getAsJsonArray("messages").forEach(e -> messages.add(msg(e.getAsJsonObject())));
    }

    JsonElement read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name + ".json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/server/data", name + ".json"));
            return JsonParser.parseString(text.replace("{base}", base));
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    // ---- goods ----
    JsonObject enrich(JsonObject g) {
        String gid = str(g, "goodsId");
        double orig = dbl(g, "originalPrice"), coupon = dbl(g, "couponPrice"), actual = orig - coupon;
        g.addProperty("actualPrice", money(actual));
        g.addProperty("commissionAmount", money(actual * dbl(g, "commissionRate") / 100));
        g.addProperty("mainPic", img("goods" + gid, 400, 400));
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= 3; i++) imgs.add(img("goods" + gid + "p" + i, 400, 400));
        g.add("imgs", imgs);
        g.addProperty("html", base + "h5/goods/" + gid);
        g.addProperty("itemLink", base + "h5/item/" + gid);
        g.addProperty("shortUrl", base + "h5/item/" + gid);
        g.addProperty("couponLink", coupon > 0 ? base + "h5/coupon/" + gid : "");
        g.addProperty("shopLogo", img("shop" + str(g, "sellerId"), 100, 100));
        g.addProperty("couponStartTime", fmt(dayStart(now(), 0)));
        g.addProperty("couponEndTime", fmt(dayStart(now(), 7) - 1000));
        g.addProperty("yunfeixian", g.has("remote") && g.get("remote").getAsBoolean() ? 1 : 0);
        JsonObject b = brand(str(g, "brandId"));
        if (b != null) g.addProperty("brandName", str(b, "brandName"));
        return g;
    }

    public JsonObject goodsById(String id) {
        return goods.stream().filter(g -> str(g, "id").equals(id)).findFirst().orElse(null);
    }

    public JsonObject goodsByGoodsId(String gid) {
        return goods.stream().filter(g -> str(g, "goodsId").equals(gid)).findFirst().orElse(null);
    }

    JsonObject brand(String id) {
        return brands.stream().filter(b -> str(b, "brandId").equals(id)).findFirst().orElse(null);
    }

    // ---- users, tokens, SMS ----
    public synchronized User userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(u.phone)).findFirst().orElse(null);
    }

    User newUser(String phone, String openid) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone == null ? "" : phone;
        u.openid = openid;
        u.name = phone != null ? "用户" + phone.substring(7) : "微信用户" + u.id;
        u.avatar = img("avatar" + u.id, 100, 100);
        do {
            u.invite_code = Long.toString(100000 + rnd.nextInt(2000000000), 36).toUpperCase(Locale.US);
        } while (users.values().stream().anyMatch(x -> u.invite_code.equals(x.invite_code)));
        u.created = now();
        u.created_at = fmt(u.created);
        users.put(u.id, u);
        return u;
    }

    /** Issues a new access token for the user (tests may use it to seed a logged-in session). */
    public synchronized String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** Marks the user as authorised for the Taobao channel (a non-zero relation_id). */
    public synchronized void authorizeTaobao(User u) {
        if (Routes.Req.clean(u.relation_id) == null || u.relation_id.equals("0")) u.relation_id = "25" + u.id;
    }

    String sendSms(String phone) throws ApiErr {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiErr(422, "手机号格式不正确");
        String[] s = sms.get(phone);
        if (s == null || now() - Long.parseLong(s[1]) > 60_000) {
            s = new String[]{String.format("%06d", rnd.nextInt(1_000_000)), String.valueOf(now())};
            sms.put(phone, s);
        }
        lastSms.put(phone, s[0]);
        System.out.println("[stubserver] SMS code for " + phone + ": " + s[0]);
        return s[0];
    }

    void checkSms(String phone, String code) throws ApiErr {
        if (code == null) throw new ApiErr(422, "请输入验证码");
        String[] s = phone == null ? null : sms.get(phone);
        if (s == null || !s[0].equals(code)) throw new ApiErr(422, "验证码错误");
        sms.remove(phone);
        if (now() - Long.parseLong(s[1]) > 300_000) throw new ApiErr(422, "验证码已过期，请重新获取");
    }

    JsonObject session(User u, String token) {
        u.lastLogin = now();
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", 365 * 24 * 3600);
        JsonObject o = new JsonObject();
        o.add("token", t);
        o.add("user", StubServer.GSON.toJsonTree(fresh(u)));
        o.addProperty("message_count", messages.stream().filter(m -> u.id.equals(m.userId) && !m.read).count());
        return o;
    }

    User fresh(User u) {
        u.direct_teams_count = String.valueOf(direct(u).size());
        u.orders_count = String.valueOf(ordersOf(u).size());
        return u;
    }

    List<User> direct(User u) {
        return users.values().stream().filter(x -> u.id.equals(x.inviter_id)).collect(Collectors.toList());
    }

    List<User> indirect(User u) {
        List<User> out = new ArrayList<>();
        for (User d : direct(u)) out.addAll(direct(d));
        return out;
    }

    List<User> team(User u) {
        List<User> out = direct(u);
        out.addAll(indirect(u));
        return out;
    }

    // ---- orders and money ----
    List<Order> ordersOf(User u) {
        return orders.stream().filter(o -> u.id.equals(o.userId)).collect(Collectors.toList());
    }

    List<Order> teamOrders(User u) {
        List<String> ids = team(u).stream().map(x -> x.id).collect(Collectors.toList());
        return orders.stream().filter(o -> ids.contains(o.userId)).collect(Collectors.toList());
    }

    /** Adds an order of the given goods for the user; status 3 (settled) credits the buyer and two levels of inviters. */
    public synchronized Order addOrder(User u, String goodsId, String status, long at, String tradeId) {
        JsonObject g = goodsByGoodsId(goodsId);
        Order o = new Order();
        o.userId = u.id;
        o.at = at;
        o.tk_create_time = o.tk_paid_time = fmt(at);
        o.user_name = u.name;
        o.user_avatar = u.avatar;
        o.trade_id = tradeId != null ? tradeId : String.valueOf(1790300000000000L + seq++);
        o.item_id = goodsId;
        o.gid = str(g, "id");
        o.shopType = str(g, "shopType");
        o.order_type = "1".equals(o.shopType) ? "1" : "0";
        o.item_link = base + "h5/item/" + goodsId;
        o.item_title = str(g, "title");
        o.item_img = base.substring("http:".length()) + "img/goods" + goodsId + "_400x400.png";
        o.item_price = str(g, "originalPrice");
        o.tk_paid_price = str(g, "actualPrice");
        o.estimate_amount = str(g, "commissionAmount");
        o.tk_status = status;
        orders.add(o);
        if ("3".equals(status)) {
            double amt = Double.parseDouble(o.estimate_amount);
            credit(u, amt, o, u, "自购佣金", at);
            User up = users.get(String.valueOf(u.inviter_id));
            for (int level = 0; level < 2 && up != null; level++, up = users.get(String.valueOf(up.inviter_id)))
                credit(up, amt * 0.1, o, u, "团队补贴", at);
        }
        return o;
    }

    void credit(User u, double amt, Order o, User buyer, String remark, long at) {
        u.balance += amt;
        Earn e = new Earn();
        e.id = String.valueOf(seq++);
        e.user_id = u.id;
        e.amount = money(amt);
        e.balance = money(u.balance);
        e.remark = remark;
        e.at = at;
        e.created_at = fmt(at);
        if (o != null) {
            e.attach.addProperty("trade_id", o.trade_id);
            e.attach.addProperty("settle_amount", o.estimate_amount);
            e.attach.addProperty("service_fee", "0.00");
            e.attach.addProperty("service_fee_rate", "0");
            if (u != buyer) e.attach.addProperty("subsidy_amount", money(amt));
        }
        e.user.addProperty("name", buyer.name);
        e.user.addProperty("avatar", buyer.avatar);
        earns.add(e);
    }

    /** Own or team income in [from, to): sums estimate_amount of valid orders (team orders at 10 %). */
    double income(User u, boolean team, long from, long to) {
        return (team ? teamOrders(u) : ordersOf(u)).stream().filter(o -> !"13".equals(o.tk_status) && o.at >= from && o.at < to)
                .mapToDouble(o -> Double.parseDouble(o.estimate_amount) * (team ? 0.1 : 1)).sum();
    }

    long count(List<Order> list, long from, long to) {
        return list.stream().filter(o -> !"13".equals(o.tk_status) && o.at >= from && o.at < to).count();
    }

    /** {from, to} of a period label: 今日/today, 昨日/yesterday, 本月/month, 上月/lastMonth (anything else: today). */
    static long[] period(String label) {
        long n = now();
        switch (label == null ? "" : label) {
            case "昨日": case "yesterday": return new long[]{dayStart(n, -1), dayStart(n, 0)};
            case "本月": case "month": return new long[]{monthStart(n, 0), monthStart(n, 1)};
            case "上月": case "lastMonth": return new long[]{monthStart(n, -1), monthStart(n, 0)};
            default: return new long[]{dayStart(n, 0), dayStart(n, 1)};
        }
    }

    // ---- messages ----
    Msg msg(JsonObject j) {
        Msg m = SEED.fromJson(j, Msg.class);
        m.userId = j.has("user") ? str(j, "user") : null;
        m.at = now() - j.get("hours").getAsLong() * HOUR;
        m.id = String.valueOf(seq++);
        m.created_at = fmt(m.at);
        return m;
    }

    /** Adds an unread personal message for the user, newest first. */
    public synchronized Msg addMessage(String userId, String title, String content) {
        Msg m = new Msg();
        m.id = String.valueOf(seq++);
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.at = now();
        m.created_at = fmt(m.at);
        messages.add(m);
        return m;
    }

    /** Sets the version the update check answers (the app is 1.0.0 / versionCode 1). */
    public synchronized void setUpdateVersion(String version, int versionCode) {
        JsonObject u = config.getAsJsonObject("update");
        u.addProperty("version", version);
        u.addProperty("versionCode", String.valueOf(versionCode));
    }

    // ---- helpers ----
    String img(String name, int w, int h) {
        return base + "img/" + name + "_" + w + "x" + h + ".png";
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v + 1e-9);
    }

    static long dayStart(long t, int plusDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, plusDays);
        return c.getTimeInMillis();
    }

    static long monthStart(long t, int plusMonths) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(t, 0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, plusMonths);
        return c.getTimeInMillis();
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
