// Stand-in for the app's backend server (not available here): a small in-memory implementation of the endpoints the app calls.
package com.zenratro.DS.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves the app's form-encoded POST endpoints (paths as in ShopService and UserService) from a store
 * seeded by seed.json, plus the pictures, videos and vote page whose relative paths it hands out.
 * Envelope {code, msg, param}; code 1 is success except createCart (0) and myFavorites (top-level data).
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern MEDIA = Pattern.compile("(upload|video)/[\\w.-]+\\.(png|jpg|mp4)");
    private static final String APPID = "wx0000000000000000";
    private static final String PARTNERID = "1900000000";
    private static final String PAY_KEY = "standin-pay-key";
    private static final String[][] STATUS = {{"0", "待付款"}, {"1", "待发货"}, {"2", "已发货"}, {"3", "已收货"},
            {"4", "退款中"}, {"5", "已关闭"}};

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /** Generated placeholder pictures and videos, by relative path; kept across resets. */
    private final Map<String, byte[]> media = new HashMap<>();

    // The store; reset() rebuilds all of it from the seed.
    private JsonArray members, addresses, categories, goods, banners, persons, companies, heads, classes;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JsonObject> carts = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> classOrders = new ArrayList<>();
    private final Map<Integer, LinkedList<Integer>> favorites = new HashMap<>();
    private final Map<Integer, LinkedList<Integer>> history = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private int nextId;

    private BackendServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        reset();
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reloads the store from seed.json: logins, carts, orders, favourites, history and uploads start anew. */
    public synchronized void reset() {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        members = seed.getAsJsonArray("members");
        addresses = seed.getAsJsonArray("addresses");
        categories = seed.getAsJsonArray("categories");
        goods = seed.getAsJsonArray("goods");
        banners = seed.getAsJsonArray("banners");
        persons = seed.getAsJsonArray("persons");
        companies = seed.getAsJsonArray("companies");
        heads = seed.getAsJsonArray("school_heads");
        classes = seed.getAsJsonArray("classes");
        tokens.clear();
        carts.clear();
        orders.clear();
        classOrders.clear();
        favorites.clear();
        history.clear();
        uploads.clear();
        uploadTypes.clear();
        nextId = 1;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject order = makeOrder(i(o, "member_id"), s(o, "skus"), find(addresses, "id", i(o, "address_id")), "");
            for (String k : new String[]{"order_status", "create_time", "pay_time", "shipping_time", "consign_time"}) {
                if (o.has(k)) {
                    order.add(k, o.get(k));
                }
            }
        }
        Matcher m = MEDIA.matcher(seed.toString());
        while (m.find()) {
            if (!media.containsKey(m.group())) {
                media.put(m.group(), placeholder(m.group()));
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("app/")) {
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> f = new HashMap<>();
                JsonObject answer;
                synchronized (this) {
                    if (type != null && type.startsWith("multipart/")) {
                        parseMultipart(body, type, f);
                    } else {
                        parseForm(new String(body, StandardCharsets.UTF_8), f);
                    }
                    answer = api(path.substring(4), ex.getRequestHeaders().getFirst("token"), f);
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("vote.html")) {
                send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>投票</title>"
                        + "</head><body><h1>投票</h1><p>本期投票进行中。</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] data;
                String type;
                synchronized (this) {
                    data = uploads.containsKey(path) ? uploads.get(path) : media.get(path);
                    type = uploads.containsKey(path) ? uploadTypes.get(path) : contentType(path);
                }
                if (data == null) {
                    send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, type, data);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(fail(0, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String body, Map<String, String> f) {
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the first file part: puts its bytes under the key "\0file" and its file name / content type beside. */
    private void parseMultipart(byte[] body, String type, Map<String, String> f) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + b.group(1);
        for (int at = text.indexOf(delim); at >= 0; ) {
            int next = text.indexOf("\r\n" + delim, at + delim.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(at + delim.length(), next);
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (headEnd > 0 && name.find() && name.start() < headEnd) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(part.substring(0, headEnd));
                f.put("\0file", part.substring(headEnd + 4));
                f.put("\0name", new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                f.put("\0type", ct.find() ? ct.group(1).trim() : "application/octet-stream");
                return;
            }
            at = next + 2;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject api(String path, String token, Map<String, String> f) {
        Integer uid = token == null ? null : tokens.get(token);
        switch (path) {
            case "member/accountLogin":
                return login(f);
            case "member/login":
                // WeChat login always fails in this stub, so the only way to get a token is
                // member/accountLogin with one of the seeded accounts.
                return fail(0, "微信登录不可用");
            case "shop/categoryList":
                return ok(obj("data", categories));
            case "shop/goodsList":
                return goodsList(num(f, "category_id_2", 0));
            case "shop/goodsDetails":
                return goodsDetails(uid, num(f, "goods_id", 0));
            case "school/headlist":
                return ok(heads);
            case "school/classlist":
                return classList(f);
            case "school/item":
                return classItem(num(f, "class_id", 0));
            default:
                break;
        }
        if (uid == null) {
            return fail(4401, "请先登录");
        }
        JsonObject me = find(members, "id", uid);
        switch (path) {
            case "shop/favoritesGoods":
            case "shop/cancelFavorites":
                return favorite(uid, num(f, "fav_id", 0), path.equals("shop/favoritesGoods"));
            case "shop/myFavorites": {
                JsonObject answer = ok(null);
                answer.remove("param");
                answer.add("data", page(goodsRows(favorites.get(uid), "goods_image"), f));
                return answer;
            }
            case "member/visitHistory":
                return ok(page(goodsRows(history.get(uid), "pic_cover_mid"), f));
            case "shop/createCart":
                return createCart(uid, f);
            case "shop/cart":
                return ok(obj("data", page(mine(carts, uid), f)));
            case "shop/deleteCart":
                return carts.removeIf(c -> i(c, "member_id") == uid && s(c, "cart_id").equals(f.get("cart_id")))
                        ? ok(null, "删除成功") : fail(0, "购物车商品不存在");
            case "order/orderCreate":
                return orderCreate(uid, f);
            case "order/orderList":
                return orderList(uid, f);
            case "order/orderDetail":
                return orderDetail(uid, f);
            case "order/orderClose":
                return orderStatus(uid, f, "0", "5", "订单已关闭", "只能关闭待付款的订单");
            case "order/orderCancel":
                return orderStatus(uid, f, "12", "4", "退款申请已提交", "该订单不能申请退款");
            case "pay/payment":
                return pay(myOrder(orders, uid, "out_trade_no", f.get("out_trade_no")));
            case "school/buy": {
                JsonObject c = find(classes, "class_id", num(f, "class_id", 0));
                return c == null ? fail(0, "课程不存在") : ok(orderAnswer(makeClassOrder(uid, c)));
            }
            case "school/pay":
                return pay(myOrder(classOrders, uid, "out_trade_no", f.get("order_sn")));
            case "Member/addressList":
                return ok(obj("data", mine(addresses, uid)));
            case "Member/createAddress":
            case "Member/updateAddress":
                return saveAddress(uid, f, path.equals("Member/createAddress"));
            case "member/userInfo":
                return userInfo(uid, me);
            case "member/updateUserInfo":
                for (String k : new String[]{"headimg", "realname", "username", "telphone", "location"}) {
                    if (f.containsKey(k)) {
                        me.addProperty(k, f.get(k));
                    }
                }
                me.addProperty("sex", num(f, "sex", i(me, "sex")));
                return ok(null, "修改成功");
            case "upload/uploadFile":
                return upload(f);
            case "Talent/banner":
                return ok(banners);
            case "Talent/personList":
                return ok(page(list(persons), f));
            case "Talent/companyList":
                return ok(page(list(companies), f));
            case "Talent/personCreate":
            case "Talent/companyCreate":
                return posting(me, f, path.equals("Talent/personCreate") ? persons : companies);
            default:
                return fail(404, "接口不存在");
        }
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject m = find(members, "account", f.get("account"));
        if (m == null || !s(m, "password").equals(f.get("password"))) {
            return fail(0, "账号或密码错误");
        }
        String token = hex(16);
        tokens.put(token, i(m, "id"));
        return ok(obj("token", token), "登录成功");
    }

    private JsonObject goodsList(int categoryId) {
        JsonArray data = new JsonArray();
        for (JsonElement top : categories) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("child_list")) {
                if (i(child.getAsJsonObject(), "category_id") == categoryId) {
                    JsonArray list = new JsonArray();
                    for (JsonElement g : goods) {
                        JsonObject o = g.getAsJsonObject();
                        if (i(o, "category_id") == categoryId) {
                            list.add(obj("goods_id", i(o, "goods_id"), "goods_name", s(o, "goods_name"), "pic_cover_mid", pic(o),
                                    "promotion_price", s(o, "promotion_price"), "clicks", i(o, "clicks")));
                        }
                    }
                    data.add(obj("pic", s(child.getAsJsonObject(), "pic"), "goods_list", list));
                }
            }
        }
        return ok(obj("data", data));
    }

    private JsonObject goodsDetails(Integer uid, int goodsId) {
        JsonObject g = find(goods, "goods_id", goodsId);
        if (g == null) {
            return fail(0, "商品不存在");
        }
        JsonObject p = g.deepCopy();
        JsonArray imgs = new JsonArray();
        for (JsonElement pic : p.getAsJsonArray("pics")) {
            imgs.add(obj("pic_cover", pic.getAsString()));
        }
        p.remove("pics");
        p.add("img_list", imgs);
        p.addProperty("is_favorite", 0);
        if (uid != null) {
            LinkedList<Integer> h = history.computeIfAbsent(uid, k -> new LinkedList<>());
            h.remove(Integer.valueOf(goodsId));
            h.addFirst(goodsId);
            p.addProperty("is_favorite", favorites.getOrDefault(uid, new LinkedList<>()).contains(goodsId) ? 1 : 0);
        }
        return ok(p);
    }

    private JsonObject favorite(int uid, int goodsId, boolean add) {
        if (find(goods, "goods_id", goodsId) == null) {
            return fail(0, "商品不存在");
        }
        LinkedList<Integer> fav = favorites.computeIfAbsent(uid, k -> new LinkedList<>());
        fav.remove(Integer.valueOf(goodsId));
        if (add) {
            fav.addFirst(goodsId);
        }
        return ok(null, add ? "收藏成功" : "取消收藏成功");
    }

    /** Favourite or history rows, newest first; the picture goes under picKey. */
    private List<JsonElement> goodsRows(List<Integer> ids, String picKey) {
        List<JsonElement> rows = new ArrayList<>();
        if (ids != null) {
            for (int id : ids) {
                JsonObject g = find(goods, "goods_id", id);
                rows.add(obj("goods_id", id, "goods_name", s(g, "goods_name"), "introduction", s(g, "introduction"),
                        "price", s(g, "promotion_price"), picKey, pic(g)));
            }
        }
        return rows;
    }

    private JsonObject createCart(int uid, Map<String, String> f) {
        JsonObject[] gs = sku(num(f, "sku_id", 0));
        int count = num(f, "count", 0);
        if (gs == null || count < 1) {
            return fail(-1, gs == null ? "商品规格不存在" : "数量有误");
        }
        for (JsonObject c : carts) {
            if (i(c, "member_id") == uid && i(c, "sku_id") == i(gs[1], "sku_id")) {
                c.addProperty("count", i(c, "count") + count);
                return fail(0, "添加购物车成功");
            }
        }
        carts.add(obj("cart_id", nextId++, "member_id", uid, "sku_id", i(gs[1], "sku_id"), "goods_id", i(gs[0], "goods_id"),
                "goods_name", s(gs[0], "goods_name"), "sku_name", s(gs[1], "sku_name"),
                "price", Double.parseDouble(s(gs[1], "member_price")), "count", count, "pic_cover_small", pic(gs[0]),
                "pic_cover", pic(gs[0])));
        // The app checks code 0 for this call's success.
        return fail(0, "添加购物车成功");
    }

    private JsonObject orderCreate(int uid, Map<String, String> f) {
        JsonObject address = find(addresses, "id", num(f, "address_id", 0));
        if (address == null || i(address, "member_id") != uid) {
            return fail(0, "请选择收货地址");
        }
        String skus = f.get("goods_sku_list") == null ? "" : f.get("goods_sku_list");
        for (String item : skus.split(",")) {
            String[] sc = item.trim().split(":");
            if (!item.trim().isEmpty() && (sc.length != 2 || sku(toInt(sc[0], 0)) == null || toInt(sc[1], 0) < 1)) {
                return fail(0, "商品信息有误");
            }
        }
        JsonObject order = makeOrder(uid, skus, address, f.get("leavemessage"));
        if (order.getAsJsonArray("items").size() == 0) {
            orders.remove(order);
            return fail(0, "请选择商品");
        }
        for (JsonElement item : order.getAsJsonArray("items")) {
            int skuId = i(item.getAsJsonObject(), "sku_id");
            carts.removeIf(c -> i(c, "member_id") == uid && i(c, "sku_id") == skuId);
        }
        return ok(orderAnswer(order));
    }

    /** Adds an unpaid order of the skus "sku:count,sku:count" to the store and returns it. */
    private JsonObject makeOrder(int uid, String skus, JsonObject address, String message) {
        int id = nextId++;
        JsonArray items = new JsonArray();
        double total = 0;
        for (String item : skus.split(",")) {
            String[] sc = item.trim().split(":");
            JsonObject[] gs = sc.length == 2 ? sku(toInt(sc[0], 0)) : null;
            if (gs == null) {
                continue;
            }
            int n = toInt(sc[1], 1);
            double price = Double.parseDouble(s(gs[1], "member_price"));
            total += price * n;
            JsonObject picture = obj("pic_cover", pic(gs[0]));
            items.add(obj("order_goods_id", nextId++, "sku_id", i(gs[1], "sku_id"), "goods_id", i(gs[0], "goods_id"),
                    "goods_name", s(gs[0], "goods_name"), "sku_name", s(gs[1], "sku_name"), "price", s(gs[1], "member_price"),
                    "num", String.valueOf(n), "goods_money", money(price * n), "picture", picture, "picture_info", picture));
        }
        JsonObject order = obj("order_id", id, "member_id", uid, "out_trade_no", tradeNo(id), "order_status", "0",
                "pay_money", money(total), "create_time", now(), "pay_time", 0, "shipping_time", 0, "consign_time", 0,
                "leavemessage", message, "receiver_name", s(address, "consigner"), "receiver_mobile", s(address, "mobile"),
                "receiver_address", s(address, "address"),
                "items", items);
        orders.add(order);
        return order;
    }

    private JsonObject makeClassOrder(int uid, JsonObject c) {
        int id = nextId++;
        JsonObject order = obj("order_id", id, "member_id", uid, "class_id", i(c, "class_id"), "out_trade_no", tradeNo(id),
                "pay_money", s(c, "price"), "paid", false);
        classOrders.add(order);
        return order;
    }

    private static JsonObject orderAnswer(JsonObject order) {
        return obj("order_id", i(order, "order_id"), "out_trade_no", s(order, "out_trade_no"), "money", s(order, "pay_money"));
    }

    private JsonObject orderList(int uid, Map<String, String> f) {
        String type = f.get("type") == null ? "all" : f.get("type");
        List<JsonElement> rows = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (i(o, "member_id") == uid && (type.equals("all") || type.equals(s(o, "order_status")))) {
                rows.add(obj("order_id", i(o, "order_id"), "out_trade_no", s(o, "out_trade_no"),
                        "order_status", s(o, "order_status"), "status_name", statusName(s(o, "order_status")),
                        "create_time", i(o, "create_time"), "pay_money", s(o, "pay_money"), "order_item_list", o.get("items")));
            }
        }
        return ok(obj("data", page(rows, f)));
    }

    private JsonObject orderDetail(int uid, Map<String, String> f) {
        JsonObject o = myOrder(orders, uid, "order_id", f.get("order_id"));
        if (o == null) {
            return fail(0, "订单不存在");
        }
        JsonObject p = obj("order_id", i(o, "order_id"), "out_trade_no", s(o, "out_trade_no"), "order_status", s(o, "order_status"),
                "status_name", statusName(s(o, "order_status")), "pay_money", s(o, "pay_money"), "order_goods", o.get("items"));
        for (String k : new String[]{"receiver_name", "receiver_mobile", "receiver_address", "leavemessage", "create_time",
                "pay_time", "shipping_time", "consign_time"}) {
            p.add(k, o.get(k));
        }
        return ok(p);
    }

    /** Moves one of the member's orders whose status is among fromStatuses to toStatus. */
    private JsonObject orderStatus(int uid, Map<String, String> f, String fromStatuses, String toStatus, String done, String refused) {
        JsonObject o = myOrder(orders, uid, "order_id", f.get("order_id"));
        if (o == null) {
            return fail(0, "订单不存在");
        }
        if (!fromStatuses.contains(s(o, "order_status"))) {
            return fail(0, refused);
        }
        o.addProperty("order_status", toStatus);
        for (String k : new String[]{"refund_type", "refund_require_money", "refund_reason"}) {
            if (f.containsKey(k)) {
                o.addProperty(k, f.get(k));
            }
        }
        return ok(null, done);
    }

    /** WeChat prepay fields for an unpaid order; paying happens on WeChat's side, so the order stays unpaid here. */
    private JsonObject pay(JsonObject order) {
        if (order == null) {
            return fail(0, "订单不存在");
        }
        boolean unpaid = order.has("paid") ? !order.get("paid").getAsBoolean() : s(order, "order_status").equals("0");
        if (!unpaid) {
            return fail(0, "订单无需支付");
        }
        if (!order.has("prepayid")) {
            // The prepay id is built locally from the current time and random hex rather than
            // issued by WeChat's order API, and it is signed with the fixed app id, partner id and
            // key above. The app therefore gets well-formed pay fields, but WeChat itself does not
            // know this prepay id.
            order.addProperty("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(8));
            order.addProperty("noncestr", hex(16));
            order.addProperty("timeStamp", String.valueOf(now()));
        }
        String signed = "appid=" + APPID + "&noncestr=" + s(order, "noncestr") + "&package=Sign=WXPay&partnerid=" + PARTNERID
                + "&prepayid=" + s(order, "prepayid") + "&timestamp=" + s(order, "timeStamp") + "&key=" + PAY_KEY;
        return ok(obj("appid", APPID, "partnerid", PARTNERID, "prepayid", s(order, "prepayid"), "noncestr", s(order, "noncestr"),
                "timeStamp", s(order, "timeStamp"), "package", "Sign=WXPay", "sign", md5(signed)));
    }

    private JsonObject saveAddress(int uid, Map<String, String> f, boolean create) {
        JsonObject a;
        if (create) {
            a = obj("id", nextId++, "member_id", uid);
            addresses.add(a);
        } else {
            a = find(addresses, "id", num(f, "id", 0));
            if (a == null || i(a, "member_id") != uid) {
                return fail(0, "地址不存在");
            }
        }
        for (String k : new String[]{"consigner", "mobile", "phone", "address", "zip_code", "province", "city"}) {
            if (f.containsKey(k) || create) {
                a.addProperty(k, f.getOrDefault(k, ""));
            }
        }
        boolean makeDefault = num(f, "is_default", create ? 0 : i(a, "is_default")) == 1 || mine(addresses, uid).size() == 1;
        a.addProperty("is_default", makeDefault ? 1 : 0);
        for (JsonElement other : mine(addresses, uid)) {
            if (makeDefault && other != a) {
                other.getAsJsonObject().addProperty("is_default", 0);
            }
        }
        return ok(null, create ? "添加成功" : "修改成功");
    }

    private JsonObject userInfo(int uid, JsonObject me) {
        int[] counts = new int[6];
        for (JsonObject o : orders) {
            if (i(o, "member_id") == uid) {
                counts[toInt(s(o, "order_status"), 5)]++;
            }
        }
        String head = s(me, "headimg");
        JsonObject member = obj("headimg", head.startsWith("http") ? head : baseUrl() + head);
        for (String k : new String[]{"username", "nickname", "realname", "sex", "telphone", "location"}) {
            member.add(k, me.get(k));
        }
        return ok(obj("member", member, "order", obj("unpay", counts[0], "shipment", counts[1], "received", counts[2],
                "refund", counts[4]), "vote", baseUrl() + "vote.html"));
    }

    private JsonObject upload(Map<String, String> f) {
        String data = f.get("\0file");
        if (data == null || data.isEmpty()) {
            return fail(0, "上传失败");
        }
        String name = f.get("\0name");
        int dot = name.lastIndexOf('.');
        String path = "upload/" + hex(8) + (dot >= 0 ? name.substring(dot).toLowerCase(Locale.ROOT) : ".jpg");
        uploads.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
        uploadTypes.put(path, f.get("\0type"));
        return ok(obj("data", path), "上传成功");
    }

    private JsonObject posting(JsonObject me, Map<String, String> f, JsonArray list) {
        JsonObject p = obj("id", list.size() + 1, "member_id", i(me, "id"), "user_headimg", s(me, "headimg"), "create_time", now());
        String[] keys = list == persons ? new String[]{"title", "age", "do_time", "address", "what", "money", "phone"}
                : new String[]{"title", "age", "do_time", "education", "position", "money", "address", "phone", "detail", "what"};
        for (String k : keys) {
            p.addProperty(k, f.getOrDefault(k, ""));
        }
        p.addProperty("sex", num(f, "sex", 0));
        JsonArray fresh = new JsonArray();
        fresh.add(p);
        fresh.addAll(list);
        if (list == persons) {
            persons = fresh;
        } else {
            companies = fresh;
        }
        return ok(null, "发布成功");
    }

    private JsonObject classList(Map<String, String> f) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement c : classes) {
            if (i(c.getAsJsonObject(), "types_id") == num(f, "types_id", 0)) {
                rows.add(c);
            }
        }
        return ok(page(rows, f));
    }

    private JsonObject classItem(int classId) {
        JsonObject c = find(classes, "class_id", classId);
        if (c == null) {
            return fail(0, "课程不存在");
        }
        JsonObject p = new JsonObject();
        for (String k : new String[]{"class_id", "title", "content", "img", "video", "price"}) {
            p.add(k, c.get(k));
        }
        return ok(p);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(Object param) {
        return ok(param, "成功");
    }

    private static JsonObject ok(Object param, String msg) {
        JsonObject o = obj("code", 1, "msg", msg);
        if (param != null) {
            o.add("param", GSON.toJsonTree(param));
        }
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    private static int i(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject myOrder(List<JsonObject> list, int uid, String key, String value) {
        for (JsonObject o : list) {
            if (i(o, "member_id") == uid && s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The goods and the sku of a sku id, or null. */
    private JsonObject[] sku(int skuId) {
        for (JsonElement g : goods) {
            JsonObject sku = find(g.getAsJsonObject().getAsJsonArray("sku_list"), "sku_id", skuId);
            if (sku != null) {
                return new JsonObject[]{g.getAsJsonObject(), sku};
            }
        }
        return null;
    }

    private static String pic(JsonObject g) {
        return g.getAsJsonArray("pics").get(0).getAsString();
    }

    private static List<JsonElement> mine(Iterable<? extends JsonElement> all, int uid) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : all) {
            if (i(e.getAsJsonObject(), "member_id") == uid) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> rows = new ArrayList<>();
        a.forEach(rows::add);
        return rows;
    }

    /** Page "page" (from 1) of "limit" rows. */
    private static JsonArray page(List<JsonElement> rows, Map<String, String> f) {
        int limit = Math.max(1, num(f, "limit", 10));
        int from = (Math.max(1, num(f, "page", 1)) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int k = from; k < Math.min(rows.size(), from + limit); k++) {
            out.add(rows.get(k));
        }
        return out;
    }

    private static int num(Map<String, String> f, String key, int fallback) {
        return toInt(f.get(key), fallback);
    }

    private static int toInt(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String statusName(String status) {
        for (String[] st : STATUS) {
            if (st[0].equals(status)) {
                return st[1];
            }
        }
        return "";
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static String tradeNo(int id) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format(Locale.US, "%04d", id);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String path) {
        return path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".jpg") ? "image/jpeg" : "image/png";
    }

    /** A solid-colour picture (colour from the path) or, for a video path, a few placeholder bytes. */
    private static byte[] placeholder(String path) {
        if (path.endsWith(".mp4")) {
            // Unlike a real video file, these bytes are plain text, so a player handed a video
            // path from this stub cannot decode it; only the picture paths give valid images.
            return ("placeholder video " + path).getBytes(StandardCharsets.UTF_8);
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, path.endsWith(".jpg") ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
