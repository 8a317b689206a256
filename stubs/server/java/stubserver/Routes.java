// Stand-in for the app's backend: every endpoint, each answer computed from the request and the store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.Store.dbl;
import static stubserver.Store.money;
import static stubserver.Store.now;
import static stubserver.Store.str;

/** Every endpoint of the app's ApiManager: path pattern, auth level and the answer computed from the store. */
final class Routes {
    static final int PUB = 0, OPT = 1, REQ = 2;
    static final List<String> ROLES = Arrays.asList("r0", "r1", "r2", "r3");

    interface H {
        Object run(Req r) throws ApiErr;
    }

    static final class Req {
        final Map<String, String> p;
        final String body;
        String token;
        Store.User user;
        Matcher m;

        Req(Map<String, String> p, String body) {
            this.p = p;
            this.body = body;
        }

        static String clean(String v) {
            return v == null || v.trim().isEmpty() || v.trim().equals("null") ? null : v.trim();
        }

        String s(String k) {
            return clean(p.get(k));
        }

        String g(int i) {
            return clean(m.group(i));
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    private final List<Object[]> routes = new ArrayList<>();
    private final Store s;

    private void on(String regex, int auth, H h) {
        routes.add(new Object[]{Pattern.compile(regex), auth, h});
    }

    /** The envelope for a matching endpoint, or null when no endpoint has this path. */
    String dispatch(String path, Req r, boolean fail) {
        for (Object[] rt : routes) {
            Matcher m = ((Pattern) rt[0]).matcher(path);
            if (!m.matches()) continue;
            if (fail) return StubServer.envelope(500, "服务器开小差了，请稍后再试", null);
            if ((int) rt[1] == REQ && r.user == null) return StubServer.envelope(401, "请先登录", null);
            r.m = m;
            try {
                Object data = ((H) rt[2]).run(r);
                return StubServer.envelope(0, "success", data == null ? new JsonObject() : data);
            } catch (ApiErr e) {
                return StubServer.envelope(e.code, e.getMessage(), null);
            }
        }
        return null;
    }

    Routes(Store s) {
        this.s = s;
        String base = s.base;
        JsonObject cfg = s.config;
        // ---- config, CMS, misc ----
        on("api/common/configs", PUB, r -> cfg.get("configs"));
        on("api/common/checkForUpdates", PUB, r -> {
            JsonObject u = cfg.getAsJsonObject("update").deepCopy();
            u.addProperty("versionName", str(u, "version"));
            u.addProperty("releaseNote", str(u, "summary"));
            u.addProperty("downloadURL", str(u, "download_url"));
            u.addProperty("isShouldForceToUpdate", u.get("forced_update").getAsBoolean());
            return u;
        });
        on("api/cms/popup/home-privacy", PUB, r -> cfg.get("privacy"));
        on("api/common/getNewFile", PUB, r -> obj("url", base + "h5/protocol/privacy",
                "version", str(cfg.getAsJsonObject("privacy"), "version"), "content", str(cfg.getAsJsonObject("privacy"), "content")));
        on("api/advertisement", PUB, r -> cfg.get("ad"));
        on("api/contact", PUB, r -> cfg.get("contact"));
        on("api/cms/list/([^/]+)", PUB, r -> obj("data", need(s.cms.get(r.g(1)), "栏目不存在")));
        on("api/cms/([^/]+)", PUB, r -> {
            for (Map.Entry<String, JsonElement> c : s.cms.entrySet())
                for (JsonElement sec : c.getValue().getAsJsonArray())
                    for (JsonElement e : sec.getAsJsonObject().getAsJsonArray("list"))
                        if (str(e.getAsJsonObject(), "id").equals(r.g(1))) return e;
            throw new ApiErr(404, "文章不存在");
        });
        on("api/common/getFleetInUrl", OPT, r -> obj("url", base + "h5/fleet"));
        on("api/share/([^/]*)/url", OPT, r -> {
            String slug = String.valueOf(r.g(1));
            String title = slug.equals("nineprice") ? "9.9包邮 天天低价" : slug.equals("remotefree") ? "偏远地区包邮专区" : null;
            if (title == null) throw new ApiErr(422, "该页面暂不支持分享");
            return obj("url", base + "h5/share/" + slug, "cover", s.img("share_" + slug, 300, 300), "title", title,
                    "summary", "精选好物，领券更省钱");
        });

        // ---- home modules, flash sale, topics ----
        on("api/carousel/([^/]+)", PUB, r -> module("carousel", r.g(1)));
        on("api/module/([^/]+)", PUB, r -> module("module", r.g(1)));
        on("api/activity-area/([^/]+)", PUB, r -> module("activity-area", r.g(1)));
        on("api/modules(?:/(.*))?", PUB, r -> {
            JsonObject m = s.modules.getAsJsonObject("modules");
            return m.has(String.valueOf(r.g(1))) ? m.get(r.g(1)) : m.get("super_entrance");
        });
        on("api/rounds", PUB, r -> obj("data", rounds()));
        on("api/rounds/items", PUB, r -> {
            int idx = roundIndex(r.s("startTime"));
            List<JsonObject> items = new ArrayList<>();
            for (int k = 0; k < 24; k++) {
                JsonObject g = s.goods.get((idx * 7 + k) % s.goods.size()).deepCopy();
                JsonArray av = new JsonArray();
                for (int a = 0; a < 6; a++) av.add(s.img("buyer" + ((idx + k + a) % 9), 60, 60));
                g.add("avatars", av);
                if (dbl(g, "actualPrice") < dbl(g, "originalPrice")) {
                    g.addProperty("zhe1", String.format(Locale.US, "%.1f折", dbl(g, "actualPrice") / dbl(g, "originalPrice") * 10));
                    g.addProperty("zhe2", "限时抢");
                }
                items.add(g);
            }
            return page(items, r, 20, false);
        });
        on("api/topics", PUB, r -> obj("data", s.topics.stream().map(t -> topic(t, false)).collect(Collectors.toList())));
        on("api/topics/([^/]+)", PUB, r -> topic(need(s.topics.stream().filter(t -> str(t, "topicId").equals(r.g(1)))
                .findFirst().orElse(null), "专题不存在"), true));

        // ---- goods ----
        on("api/goods/categories", PUB, r -> obj("data", s.categories));
        on("api/goods/hots", PUB, r -> goodsPage(filter(g -> r.s("cid") == null || str(g, "tbcid").equals(r.s("cid")),
                desc("twoHoursSales").thenComparing(desc("dailySales"))), r));
        on("api/goods/recommends", PUB, r -> goodsPage(filter(g -> true, desc("monthSales")), r));
        on("api/goods/unCollect", REQ, r -> {
            for (String id : String.valueOf(r.s("goods_ids")).split(",")) r.user.favs.remove(id.trim());
            return "ok";
        });
        on("api/goods/detailByGoodsId/([^/]+)", OPT, r -> detail(s.goodsByGoodsId(r.g(1))));
        on("api/goods", PUB, r -> {
            String cid = r.s("cid"), sub = r.s("subCid"), brand = r.s("brandId"), order = r.s("order");
            Comparator<JsonObject> c = "dailySales".equals(order) ? desc("dailySales")
                    : "actualPrice".equals(order) ? dir(asc("actualPrice"), r.s("direction")) : null;
            return goodsPage(filter(g -> (cid == null || cid.equals("0") || str(g, "tbcid").equals(cid) || str(g, "cid").equals(cid))
                    && (sub == null || str(g, "cid").equals(sub)) && (brand == null || str(g, "brandId").equals(brand)), c), r);
        });
        on("api/goods/([^/]+)/similars", PUB, r -> {
            JsonObject me = need(s.goodsById(r.g(1)), "商品不存在");
            List<JsonObject> l = filter(g -> g != me && str(g, "tbcid").equals(str(me, "tbcid")), desc("monthSales"));
            return page(l.subList(0, Math.min(10, l.size())), new Req(Map.of(), ""), 20, true);
        });
        on("api/goods/([^/]+)/shopItems", PUB, r -> {
            String seller = str(need(s.goodsById(r.g(1)), "商品不存在"), "sellerId");
            return goodsPage(filter(g -> str(g, "sellerId").equals(seller), desc("monthSales")), r);
        });
        on("api/goods/([^/]+)/click", REQ, r -> {
            JsonObject g = taoGoods(r);
            String gid = str(g, "goodsId");
            return obj("couponClickUrl", dbl(g, "couponPrice") > 0 ? base + "h5/coupon/" + gid : "", "itemUrl", base + "h5/item/" + gid);
        });
        on("api/goods/([^/]+)/share", REQ, r -> {
            JsonObject g = taoGoods(r);
            String gid = str(g, "goodsId");
            String code = Long.toString(Math.abs((long) (gid + "_" + r.user.id).hashCode()) + 36L * 36 * 36 * 36 * 36 * 36 * 36, 36);
            s.tpwds.put(code, gid);
            JsonObject o = obj("tpwd", "￥" + code + "￥", "shareUrl", base + "h5/goods/" + gid,
                    "notice", "好友通过您分享的链接下单，您可获得预估佣金" + str(g, "commissionAmount") + "元", "title", str(g, "title"));
            o.add("imgs", g.get("imgs"));
            return o;
        });
        on("api/goods/([^/]+)/shopLink", OPT, r -> obj("url", base + "h5/shop/" + r.g(1)));
        on("api/goods/([^/]+)/activityLink", OPT, r -> obj("url", base + "h5/activity/" + r.g(1)));
        on("api/goods/([^/]+)/collect", REQ, r -> {
            r.user.favs.add(str(need(s.goodsByGoodsId(r.g(1)), "商品不存在"), "goodsId"));
            return "ok";
        });
        on("api/goods/([^/]+)/unCollect", REQ, r -> {
            r.user.favs.remove(r.g(1));
            return "ok";
        });
        on("api/goods/([^/]*)", OPT, r -> detail(s.goodsById(r.g(1))));
        on("api/message/([^/]+)/buyrecord", PUB, r -> {
            JsonArray names = cfg.getAsJsonArray("buyers");
            List<JsonObject> l = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                int n = Math.abs(r.g(1).hashCode() + i) % names.size();
                l.add(obj("pic", s.img("buyer" + n, 60, 60), "title", names.get(n).getAsString() + (i == 0 ? "刚刚" : (i * 3) + "分钟前") + "购买了"));
            }
            return obj("data", l);
        });
        on("api/user/favourites", REQ, r -> {
            List<String> ids = new ArrayList<>(r.user.favs);
            List<JsonObject> l = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) if (s.goodsByGoodsId(ids.get(i)) != null) l.add(s.goodsByGoodsId(ids.get(i)));
            return goodsPage(l, r);
        });
        on("h5/shop/getDetail", PUB, r -> {
            if (r.s("goodsId") != null) return StubServer.GSON.toJson(obj("goodsId", r.s("goodsId")));
            if (r.s("brandId") != null) return StubServer.GSON.toJson(obj("brandId", r.s("brandId")));
            throw new ApiErr(422, "参数错误");
        });
        on("h5/shop/parserDetail", PUB, r -> {
            JsonObject q;
            try {
                JsonElement e = JsonParser.parseString(r.body);
                if (e.isJsonObject() && e.getAsJsonObject().has("data")) e = e.getAsJsonObject().get("data");
                if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
                q = e.getAsJsonObject();
            } catch (RuntimeException ex) {
                throw new ApiErr(422, "参数错误");
            }
            JsonObject src = q.has("goodsId") ? s.goodsByGoodsId(str(q, "goodsId")) : s.brand(str(q, "brandId"));
            need(src, "店铺不存在");
            String seller = str(src, "sellerId");
            JsonObject b = s.brand(str(src, "brandId"));
            JsonArray ev = b != null && b.has("evaluates") ? b.getAsJsonArray("evaluates") : new JsonArray();
            JsonObject o = obj("userId", seller, "shopName", str(src, "shopName"), "shopType", "1".equals(str(src, "shopType")) ? "B" : "C",
                    "shopIcon", s.img("shop" + seller, 100, 100), "rate", obj("rateList", new JsonArray()), "videoDetail", obj("url", ""));
            o.add("evaluates", ev);
            return o;
        });

        // ---- search ----
        on("api/search", PUB, r -> {
            String kw = r.s("keywords");
            if (kw == null) throw new ApiErr(422, "请输入搜索关键词");
            String k = kw.toLowerCase(Locale.ROOT), order = String.valueOf(r.s("order"));
            boolean coupon = "1".equals(r.s("type"));
            Comparator<JsonObject> c = order.equals("total_sales") ? desc("monthSales")
                    : order.equals("price") ? dir(asc("actualPrice"), r.s("direction")) : null;
            return goodsPage(filter(g -> (!coupon || dbl(g, "couponPrice") > 0) && Arrays.asList("title", "dtitle", "desc", "shopName")
                    .stream().anyMatch(f -> str(g, f).toLowerCase(Locale.ROOT).contains(k)), c), r);
        });
        on("api/search/suggestion", PUB, r -> {
            String k = r.s("keyWords");
            List<String> l = new ArrayList<>();
            cfg.getAsJsonArray("hotWords").forEach(e -> l.add(e.getAsString()));
            s.goods.forEach(g -> l.add(str(g, "dtitle")));
            return obj("data", k == null ? new ArrayList<>() : l.stream().filter(w -> w.toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT)))
                    .distinct().limit(10).collect(Collectors.toList()));
        });
        on("api/search/hotWords", PUB, r -> obj("data", cfg.get("hotWords")));
        on("api/search/analysis", OPT, r -> {
            String text = r.s("password_content");
            if (text == null) throw new ApiErr(422, "内容为空");
            for (Map.Entry<String, String> t : s.tpwds.entrySet())
                if (text.contains(t.getKey())) return s.goodsByGoodsId(t.getValue());
            Matcher m = Pattern.compile("(?:id=)?(\\d{6,})").matcher(text);
            while (m.find()) if (s.goodsByGoodsId(m.group(1)) != null) return s.goodsByGoodsId(m.group(1));
            String kw = text.split("\n")[0].trim();
            return obj("itemType", -1, "keyword", kw.length() > 30 ? kw.substring(0, 30) : kw);
        });
        on("api/search/commission", PUB, r -> goodsPage(filter(g -> true, desc("commissionRate")), r));
        on("api/search/nine", PUB, r -> goodsPage(filter(g -> dbl(g, "actualPrice") <= 9.9, asc("actualPrice")), r));
        on("api/search/remote", PUB, r -> goodsPage(filter(g -> g.has("remote") && g.get("remote").getAsBoolean(), null), r));

        // ---- brands ----
        on("api/brands/categories", PUB, r -> obj("data", s.brandCategories.stream().map(c -> {
            JsonArray bs = new JsonArray();
            c.getAsJsonArray("brands").forEach(id -> bs.add(brand(s.brand(id.getAsString()))));
            JsonObject o = obj("id", str(c, "id"), "title", str(c, "title"), "parent_id", "0");
            o.add("brands", bs);
            return o;
        }).collect(Collectors.toList())));
        on("api/brands/goods", PUB, r -> {
            JsonObject c = need(s.brandCategories.stream().filter(x -> str(x, "id").equals(r.s("cid"))).findFirst().orElse(null), "品牌分类不存在");
            List<JsonObject> l = new ArrayList<>();
            c.getAsJsonArray("brands").forEach(id -> l.add(brand(s.brand(id.getAsString()))));
            return page(l, r, 20, false);
        });
        on("api/brands/([^/]+)", PUB, r -> brand(need(s.brand(r.g(1)), "品牌不存在")));

        // ---- account ----
        on("api/common/getSmsCode", PUB, r -> {
            s.sendSms(r.s("phone"));
            return new JsonObject();
        });
        on("api/auth/loginByPhone", PUB, r -> {
            String phone = r.s("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiErr(422, "手机号格式不正确");
            s.checkSms(phone, r.s("code"));
            Store.User u = s.userByPhone(phone);
            if (u == null) u = s.newUser(phone, null);
            return s.session(u, s.issueToken(u));
        });
        on("api/auth/loginByWeChat", PUB, r -> {
            String openid = r.s("openid");
            if (openid == null) throw new ApiErr(422, "微信授权失败，请重试");
            Store.User u = s.users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
            if (u == null) u = s.newUser(null, openid);
            return s.session(u, s.issueToken(u));
        });
        on("api/user/bindingPhone", REQ, r -> {
            String phone = r.s("phone");
            s.checkSms(phone, r.s("code"));
            Store.User other = s.userByPhone(phone);
            if (other != null && other != r.user) throw new ApiErr(409, "该手机号已绑定其他账号");
            r.user.phone = phone;
            return new JsonObject();
        });
        on("api/auth/refresh", REQ, r -> obj("access_token", r.token, "token_type", "Bearer", "expires_in", 365 * 24 * 3600));
        on("api/auth/logout", REQ, r -> {
            s.tokens.remove(r.token);
            return "ok";
        });
        on("api/user/info", REQ, r -> s.session(r.user, r.token));
        on("api/user/bindingPush", REQ, r -> {
            r.user.push_id = param(r.s("pushId"), "推送ID为空");
            return "ok";
        });
        on("api/user/bindingTaoBao", REQ, r -> {
            s.authorizeTaobao(r.user);
            return "ok";
        });
        on("api/user/inviterQuery", REQ, r -> s.fresh(inviter(r)));
        on("api/user/updateInviter", REQ, r -> {
            if (Req.clean(r.user.inviter_id) != null) throw new ApiErr(409, "您已绑定过邀请人");
            Store.User inv = inviter(r);
            for (Store.User up = inv; up != null; up = s.users.get(String.valueOf(up.inviter_id)))
                if (up == r.user) throw new ApiErr(422, "不能绑定自己团队的成员");
            r.user.inviter_id = inv.id;
            return obj("msg", "绑定成功");
        });
        on("api/user/updatePayAccount", REQ, r -> {
            s.checkSms(r.user.phone, r.s("code"));
            r.user.alipay_account = param(r.s("account"), "请输入支付宝账号");
            r.user.real_name = param(r.s("realName"), "请输入真实姓名");
            return "ok";
        });
        on("api/user/getInviteCode", REQ, r -> {
            String code = r.user.invite_code;
            JsonArray img = new JsonArray();
            for (int i = 1; i <= 3; i++) img.add(s.img("poster" + i, 750, 1334));
            JsonObject o = obj("inviteCode", code, "url", base + "h5/invite/" + code, "offlineUrl", base + "h5/invite/" + code + "?offline=1",
                    "rule", str(cfg, "inviteRule"), "userId", r.user.id, "userType", r.user.role);
            o.add("img", img);
            return o;
        });
        on("api/user/getCommissionRate", OPT, r -> {
            JsonObject rates = cfg.getAsJsonObject("rates");
            String role = r.user == null ? "r0" : r.user.role;
            return obj("estimateRate", str(rates, role), "subsidyRate", str(rates, "subsidy"), "upgradeRate", str(rates, next(role)));
        });

        // ---- me: counters, income, orders, balance, withdraw ----
        on("api/user/countInfo", REQ, r -> {
            Store.User u = r.user;
            return obj("user_order_count", "" + s.ordersOf(u).stream().filter(o -> o.at > u.resetAt[0]).count(),
                    "team_order_count", "" + s.teamOrders(u).stream().filter(o -> o.at > u.resetAt[1]).count(),
                    "team_member_count", "" + s.team(u).stream().filter(x -> x.created > u.resetAt[2]).count());
        });
        on("api/user/countReset", REQ, r -> {
            int t = r.i("type", -1);
            if (t < 0 || t > 2) throw new ApiErr(422, "类型错误");
            r.user.resetAt[t] = now();
            return "ok";
        });
        on("api/user/getBalance", REQ, r -> obj("state", "1", "msg", "", "balance", money(r.user.balance), "money", money(r.user.balance)));
        on("api/user/incomeInfo", REQ, r -> obj("todayMoney", income(r.user, "today"), "yesterdayMoney", income(r.user, "yesterday"),
                "thisMonthMoney", income(r.user, "month"), "lastMonthMoney", income(r.user, "lastMonth")));
        on("api/user/incomeReport/([^/]*)", REQ, r -> {
            long[] p = Store.period(r.g(1));
            double own = s.income(r.user, false, p[0], p[1]), team = s.income(r.user, true, p[0], p[1]);
            return obj("umoney", money(own + team), "money", money(own + team), "tb_myordermoney", money(own),
                    "tb_myorderconut", "" + s.count(s.ordersOf(r.user), p[0], p[1]), "tb_teamordermoney", money(team),
                    "tb_teamordercount", "" + s.count(s.teamOrders(r.user), p[0], p[1]));
        });
        on("api/user/orders", REQ, r -> {
            String status = r.s("status"), trade = r.s("tradeId");
            List<Store.Order> l = ("1".equals(r.s("orderType")) ? s.teamOrders(r.user) : s.ordersOf(r.user)).stream()
                    .filter(o -> (status == null || status.equals("0") || status.equals(o.tk_status)) && (trade == null || o.trade_id.contains(trade)))
                    .sorted(Comparator.comparingLong((Store.Order o) -> o.at).reversed()).collect(Collectors.toList());
            return page(l, r, 20, false);
        });
        on("api/earn/records", REQ, r -> page(s.earns.stream().filter(e -> e.user_id.equals(r.user.id))
                .sorted(Comparator.comparingLong((Store.Earn e) -> e.at).reversed()).collect(Collectors.toList()), r, 20, false));
        on("api/withdraw/index", REQ, r -> {
            long n = now();
            double unsettled = 0;
            for (boolean team : new boolean[]{false, true})
                for (Store.Order o : team ? s.teamOrders(r.user) : s.ordersOf(r.user))
                    if (o.tk_status.equals("12") || o.tk_status.equals("14")) unsettled += Double.parseDouble(o.estimate_amount) * (team ? 0.1 : 1);
            return obj("cashBalance", money(r.user.balance), "lastMonthSettle", settled(r.user, Store.monthStart(n, -1), Store.monthStart(n, 0)),
                    "thisMonthSettle", settled(r.user, Store.monthStart(n, 0), Store.monthStart(n, 1)), "unsettled", money(unsettled));
        });
        on("api/withdraw/apply", REQ, r -> {
            Store.User u = r.user;
            double amt;
            try {
                amt = Double.parseDouble(param(r.s("amount"), "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new ApiErr(422, "提现金额格式不正确");
            }
            if (!"alipay".equals(r.s("receive_method"))) throw new ApiErr(422, "暂不支持该提现方式");
            if (Req.clean(u.alipay_account) == null) throw new ApiErr(422, "请先设置提现支付宝账号");
            if (amt < 1) throw new ApiErr(422, "提现金额不能少于1元");
            if (amt > u.balance + 1e-9) throw new ApiErr(422, "可提现余额不足");
            u.balance -= amt;
            Store.Withdraw w = new Store.Withdraw();
            w.userId = u.id;
            w.amount = money(amt);
            w.created_at = Store.fmt(now());
            w.receive_method = "alipay";
            w.receive_account = u.alipay_account;
            w.real_name = u.real_name;
            s.withdrawals.add(0, w);
            return obj("msg", "提现申请已提交");
        });
        on("api/withdraw/records", REQ, r -> page(s.withdrawals.stream().filter(w -> w.userId.equals(r.user.id)).collect(Collectors.toList()), r, 20, false));

        // ---- team ----
        on("api/user/teamReport", REQ, r -> {
            List<Store.User> team = s.team(r.user);
            long today = Store.dayStart(now(), 0);
            JsonArray count = new JsonArray(), date = new JsonArray();
            for (int d = -6; d <= 0; d++) {
                long from = Store.dayStart(now(), d), to = Store.dayStart(now(), d + 1);
                count.add(team.stream().filter(u -> u.created >= from && u.created < to).count());
                date.add(Store.fmt(from).substring(5, 10));
            }
            long logged = team.stream().filter(u -> u.lastLogin >= today).count();
            long ordered = team.stream().filter(u -> s.ordersOf(u).stream().anyMatch(o -> o.at >= today)).count();
            String day = Store.fmt(today).substring(0, 10);
            JsonObject invite = new JsonObject();
            invite.add("count", count);
            invite.add("date", date);
            return obj("invite_info", invite, "login_info", obj("count", "" + logged, "date", day), "un_login_info", obj("count", "" + (team.size() - logged), "date", day),
                    "order_info", obj("count", "" + ordered, "date", day), "un_order_info", obj("count", "" + (team.size() - ordered), "date", day));
        });
        on("api/user/teamMember", REQ, r -> {
            List<Store.User> d = s.direct(r.user), in = s.indirect(r.user), team = s.team(r.user);
            long[] t = Store.period("today"), y = Store.period("yesterday");
            return obj("all_team_count", "" + team.size(), "today_invite_count", "" + team.stream().filter(u -> u.created >= t[0]).count(),
                    "yesterday_invite_count", "" + team.stream().filter(u -> u.created >= y[0] && u.created < y[1]).count(),
                    "direct_team_count", "" + d.size(), "indirect_team_count", "" + in.size(),
                    "direct_team_r2_count", "" + role(d, "r2").size(), "indirect_team_r2_count", "" + role(in, "r2").size(),
                    "direct_team_r3_count", "" + role(d, "r3").size(), "indirect_team_r3_count", "" + role(in, "r3").size());
        });
        on("api/user/inviterInfo", REQ, r -> {
            Store.User inv = s.users.get(String.valueOf(r.user.inviter_id));
            return inv == null ? new JsonObject() : s.fresh(inv);
        });
        on("api/user/members", REQ, r -> {
            long[] t = Store.period("today"), y = Store.period("yesterday");
            List<Store.User> l;
            switch (String.valueOf(r.s("type"))) {
                case "2": l = ops(s.team(r.user)); break;
                case "3": l = s.team(r.user).stream().filter(u -> u.created >= t[0]).collect(Collectors.toList()); break;
                case "4": l = s.team(r.user).stream().filter(u -> u.created >= y[0] && u.created < y[1]).collect(Collectors.toList()); break;
                case "5": l = s.direct(r.user); break;
                case "6": l = s.indirect(r.user); break;
                case "7": l = ops(s.direct(r.user)); break;
                default: l = s.team(r.user);
            }
            String kw = r.s("keyword"), sort = String.valueOf(r.s("sort"));
            l.forEach(s::fresh);
            Comparator<Store.User> c = sort.equals("inviteCount") ? Comparator.comparingInt(u -> -Integer.parseInt(u.direct_teams_count))
                    : sort.equals("orderCount") ? Comparator.comparingInt(u -> -Integer.parseInt(u.orders_count))
                    : Comparator.comparingLong(u -> -u.created);
            return page(l.stream().filter(u -> kw == null || u.name.contains(kw) || u.phone.contains(kw)).sorted(c).collect(Collectors.toList()), r, 20, false);
        });
        on("api/user/teamMemberInfo", REQ, r -> s.fresh(member(r)));
        on("api/user/memberReport", REQ, r -> {
            Store.User m = member(r);
            long[] p = Store.period(r.s("timeType") == null ? "month" : r.s("timeType"));
            return obj("key", Arrays.asList("订单数", "预估收益(元)", "直属粉丝", "团队人数"), "value", Arrays.asList(
                    "" + s.count(s.ordersOf(m), p[0], p[1]), money(s.income(m, false, p[0], p[1])), "" + s.direct(m).size(), "" + s.team(m).size()));
        });

        // ---- member centre ----
        on("api/member/getUCenterInfo", REQ, r -> {
            String role = r.user.role, next = next(role);
            JsonObject lv = cfg.getAsJsonObject("levels"), rates = cfg.getAsJsonObject("rates");
            List<JsonObject> detail = new ArrayList<>();
            detail.add(obj("img", s.img("equity1", 80, 80), "title", "自购佣金", "equity", pct(str(rates, next)), "isup", next.equals(role) ? 0 : 1));
            detail.add(obj("img", s.img("equity2", 80, 80), "title", "团队补贴", "equity", pct(str(rates, "subsidy")), "isup", 0));
            detail.add(obj("img", s.img("equity3", 80, 80), "title", "专属客服", "equity", "1对1服务", "isup", 0));
            detail.add(obj("img", s.img("equity4", 80, 80), "title", "升级奖励", "equity", "积分翻倍", "isup", next.equals(role) ? 0 : 1));
            String tips = next.equals(role) ? "您已是" + str(lv, role) + "，尊享以下权益" : "升级为" + str(lv, next) + "可享受以下权益";
            return obj("equity", obj("tips", tips, "detail", detail),
                    "growth", obj("integral_config", str(cfg.getAsJsonObject("integral"), role), "integral_total", "" + points(r.user)));
        });
        on("api/member/getIntegralByHowToGet", REQ, r -> {
            JsonObject ic = cfg.getAsJsonObject("integral");
            return obj("integral", str(ic, r.user.role), "faq", str(ic, "faq"),
                    "user_integral", obj("integral_total", "" + points(r.user), "child1_integral_num", "" + s.direct(r.user).size(), "child2_integral_num", "" + s.indirect(r.user).size()),
                    "integral_config", obj("direct_fans_value", str(ic, "direct_fans_value"), "direct_upper_limit", str(ic, "direct_upper_limit"),
                            "secondary_fans_value", str(ic, "secondary_fans_value"), "secondary_upper_limit", str(ic, "secondary_upper_limit")));
        });

        // ---- messages ----
        on("api/common/notices", OPT, r -> page(newest(s.notices, m -> true), r, 20, false));
        on("api/user/messages", REQ, r -> {
            JsonObject pg = page(newest(s.messages, m -> r.user.id.equals(m.userId)), r, 20, false);
            s.messages.stream().filter(m -> r.user.id.equals(m.userId)).forEach(m -> m.read = true);
            return pg;
        });
    }

    // ---- helpers ----
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static <T> T need(T v, String msg) throws ApiErr {
        if (v == null) throw new ApiErr(404, msg);
        return v;
    }

    static String param(String v, String msg) throws ApiErr {
        if (v == null) throw new ApiErr(422, msg);
        return v;
    }

    /** Laravel paginator shape; goods groups carry the items under both data and list. */
    static JsonObject page(List<?> items, Req r, int defSize, boolean both) {
        int size = Math.min(100, Math.max(1, r.i("pageSize", defSize))), page = Math.max(1, r.i("page", 1)), total = items.size();
        List<?> sub = items.subList(Math.min(total, (page - 1) * size), Math.min(total, page * size));
        // Laravel's length-aware paginator also emits from, to, path and the first, last, next and
        // previous page URLs. This shape carries only the five keys here, plus list when both is
        // set.
        JsonObject o = obj("current_page", page, "last_page", Math.max(1, (total + size - 1) / size), "per_page", size, "total", total, "data", sub);
        if (both) o.add("list", o.get("data"));
        return o;
    }

    JsonObject goodsPage(List<JsonObject> l, Req r) {
        return page(l, r, 20, true);
    }

    List<JsonObject> filter(Predicate<JsonObject> p, Comparator<JsonObject> c) {
        List<JsonObject> l = s.goods.stream().filter(p).collect(Collectors.toList());
        if (c != null) l.sort(c);
        return l;
    }

    static Comparator<JsonObject> asc(String k) {
        return Comparator.comparingDouble(g -> dbl(g, k));
    }

    static Comparator<JsonObject> desc(String k) {
        return asc(k).reversed();
    }

    static Comparator<JsonObject> dir(Comparator<JsonObject> c, String direction) {
        return "desc".equalsIgnoreCase(direction) ? c.reversed() : c;
    }

    Object detail(JsonObject g) {
        return g == null ? new JsonObject() : g;
    }

    JsonObject taoGoods(Req r) throws ApiErr {
        JsonObject g = need(s.goodsByGoodsId(r.g(1)), "商品不存在");
        String rel = Req.clean(r.user.relation_id);
        if (rel == null || rel.equals("0")) throw new ApiErr(403, "请先完成淘宝授权");
        return g;
    }

    JsonElement module(String kind, String slug) {
        JsonElement e = s.modules.getAsJsonObject(kind).get(String.valueOf(slug));
        return e != null ? e : kind.equals("activity-area") ? new JsonObject() : obj("slug", slug, "links", new JsonArray());
    }

    int[] hours() {
        JsonArray a = s.config.getAsJsonArray("rounds");
        int[] h = new int[a.size()];
        for (int i = 0; i < h.length; i++) h[i] = a.get(i).getAsInt();
        return h;
    }

    /** Rounds around now, three each side of the latest started one: it is running (0), the next is 1, later ones 2, earlier ones 3 (buyable). */
    List<JsonObject> rounds() {
        List<Long> starts = new ArrayList<>();
        for (int d = -1; d <= 1; d++) for (int h : hours()) starts.add(Store.dayStart(now(), d) + h * Store.HOUR);
        int cur = 0;
        for (int i = 0; i < starts.size(); i++) if (starts.get(i) <= now()) cur = i;
        List<JsonObject> l = new ArrayList<>();
        String[] msgs = {"抢购中", "即将开始", "即将开始", "已开抢"};
        for (int i = cur - 3; i <= cur + 3; i++) {
            int state = i == cur ? 0 : i == cur + 1 ? 1 : i > cur ? 2 : 3;
            l.add(obj("timeTitle", Store.fmt(starts.get(i)).substring(11, 16), "timeMsg", msgs[state],
                    "timeState", state, "startTime", starts.get(i) / 1000, "endTime", starts.get(i + 1) / 1000));
        }
        return l;
    }

    int roundIndex(String startTime) throws ApiErr {
        Calendar c = Calendar.getInstance();
        try {
            c.setTimeInMillis(Long.parseLong(param(startTime, "缺少场次时间")) * 1000);
        } catch (NumberFormatException e) {
            throw new ApiErr(422, "场次时间格式错误");
        }
        int[] h = hours();
        for (int i = 0; i < h.length; i++) if (h[i] == c.get(Calendar.HOUR_OF_DAY)) return i;
        throw new ApiErr(404, "场次不存在");
    }

    JsonObject topic(JsonObject t, boolean detail) {
        List<Integer> cats = new ArrayList<>();
        t.getAsJsonArray("tbcid").forEach(e -> cats.add(e.getAsInt()));
        List<JsonObject> items = filter(g -> cats.contains(g.get("tbcid").getAsInt()), desc("monthSales"));
        String id = str(t, "topicId");
        JsonObject o = obj("topicId", id, "topicName", str(t, "topicName"), "banner", s.img("topic" + id, 750, 300),
                "url", s.base + "h5/topic/" + id, "shareUrl", s.base + "h5/topic/" + id,
                "rest_time", Math.max(0, t.get("endAt").getAsLong() - now()) / 1000);
        o.add(detail ? "items" : "goodsItems", StubServer.GSON.toJsonTree(detail ? items : items.subList(0, Math.min(6, items.size()))));
        return o;
    }

    JsonObject brand(JsonObject b) {
        String id = str(b, "brandId");
        List<JsonObject> goods = filter(g -> str(g, "brandId").equals(id), desc("monthSales"));
        return obj("brandId", b.get("brandId").getAsInt(), "brandName", str(b, "brandName"), "brandLogo", s.img("brand" + id, 120, 120),
                "simpleLabel", str(b, "simpleLabel"), "shop", List.of(obj("name", str(b, "shopName"), "sellerId", str(b, "sellerId"))),
                "goods", goods, "items", goods);
    }

    Store.User inviter(Req r) throws ApiErr {
        String code = param(r.s("invite_code"), "请输入邀请码");
        Store.User u = need(s.users.values().stream().filter(x -> code.equalsIgnoreCase(x.invite_code) || code.equals(x.phone))
                .findFirst().orElse(null), "邀请码不存在");
        if (u == r.user) throw new ApiErr(422, "不能填写自己的邀请码");
        return u;
    }

    Store.User member(Req r) throws ApiErr {
        Store.User m = s.users.get(String.valueOf(r.s("userId")));
        if (m == null || !s.team(r.user).contains(m)) throw new ApiErr(404, "该用户不是您的团队成员");
        return m;
    }

    static List<Store.User> role(List<Store.User> l, String role) {
        return l.stream().filter(u -> role.equals(u.role)).collect(Collectors.toList());
    }

    static List<Store.User> ops(List<Store.User> l) {
        return l.stream().filter(u -> u.role.equals("r2") || u.role.equals("r3")).collect(Collectors.toList());
    }

    /** The level the app offers next (DataFormatUtil.FormatNextMemberLevel): r0 and r1 → r2, r2 → r3; r3 stays. */
    static String next(String role) {
        return ROLES.get(Math.min(3, Math.max(2, ROLES.indexOf(role) + 1)));
    }

    static String pct(String rate) {
        return String.format(Locale.US, "%.2f%%", Double.parseDouble(rate) * 100);
    }

    int points(Store.User u) {
        return u.points + Math.min(s.direct(u).size() * 10, 500) + Math.min(s.indirect(u).size() * 5, 300);
    }

    String income(Store.User u, String label) {
        long[] p = Store.period(label);
        return money(s.income(u, false, p[0], p[1]) + s.income(u, true, p[0], p[1]));
    }

    String settled(Store.User u, long from, long to) {
        return money(s.earns.stream().filter(e -> e.user_id.equals(u.id) && e.at >= from && e.at < to)
                .mapToDouble(e -> Double.parseDouble(e.amount)).sum());
    }

    static List<Store.Msg> newest(List<Store.Msg> l, Predicate<Store.Msg> p) {
        return l.stream().filter(p).sorted(Comparator.comparingLong((Store.Msg m) -> m.at).reversed()).collect(Collectors.toList());
    }

    /** A business error: answered as HTTP 200 with this code and message. */
    static final class ApiErr extends Exception {
        final int code;

        ApiErr(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
