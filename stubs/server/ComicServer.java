/*
 * The stand-in for the app's server: a small HTTP server (JDK com.sun.net.httpserver) that serves
 * every call of the app's Retrofit interfaces (the nested Api of each app.comic.model class) with
 * the reply envelope {code, msg, data}. It loads stubs/server/data.json (relative to the working
 * directory) and keeps its state in memory: the header "token" names the user (unknown token 401,
 * logged out or cancelled 402), SMS codes it issues are checked and consumed, and coins, chapter
 * purchases, favourites, comments, sign-in and tasks change and are read back. Pay orders stay
 * unpaid. Adding an endpoint is one on(...) line in routes().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class ComicServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static class Fail extends RuntimeException {
        final int code;
        final Object data;

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public Fail(int code, String msg) {
            this(code, msg, null);
        }
    }

    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public class Req {
        public final Map<String, String> p = new HashMap<>();
        public String path;
        String token;
        public byte[] body;

        public String get(String key) {
            return p.getOrDefault(key, "");
        }

        public int num(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public JsonObject user() {
            if (revoked.contains(token)) throw new Fail(402, "登录已失效，请重新登录");
            JsonObject u = tokens.get(token);
            if (u == null) throw new Fail(401, token.isEmpty() ? "请先登录" : "登录已过期");
            return u;
        }

        public JsonObject userOrNull() {
            return tokens.get(token);
        }
    }

    private static final String OK = "success";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();
    private final JsonObject db;

    private ComicServer(String host, int port, String dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        db = gson.fromJson(text.replace("{base}", url()), JsonObject.class);
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static ComicServer start(String host, int port) throws IOException {
        return new ComicServer(host, port, "stubs/server/data.json");
    }

    public static void main(String[] args) throws IOException {
        ComicServer server = start(args.length > 1 ? args[1] : "127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Comic server at " + server.url());
    }

    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public int hits(String path) {
        return hits.getOrDefault(path, new AtomicInteger()).get();
    }

    public synchronized void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    private void routes() {
        on("POST", "sms/send", this::sendSms);
        on("GET", "user/info", r -> userInfo(r.user(), r.token));
        on("POST", "user/refreshToken", this::refreshToken);
        on("POST", "user/loginByCode", r -> {
            checkCode(r.get("mobile"), r.get("code"));
            return login(userBy("mobile", r.get("mobile")));
        });
        on("POST", "user/loginByPassword", r -> {
            JsonObject u = find("users", "mobile", r.get("mobile"));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.get("password")))
                throw new Fail(400, "手机号或密码错误");
            return login(u);
        });
        on("POST", "user/loginByOneKey", r -> login(userBy("mobile", mobile(r.get("token")))));
        on("POST", "user/loginByThirdParty", r -> {
            if (r.get("openid").isEmpty() && r.get("code").isEmpty()) throw new Fail(400, "授权失败，请重试");
            return login(r.get("openid").isEmpty() ? userBy("wechat", r.get("code")) : userBy("qq", r.get("openid")));
        });
        on("POST", "user/bindPhone", this::bindPhone);
        on("POST", "user/resetPassword", r -> {
            JsonObject u = r.user();
            if (s(u, "mobile").isEmpty()) throw new Fail(400, "请先绑定手机号");
            checkCode(s(u, "mobile"), r.get("code"));
            return setPassword(u, r.get("password"));
        });
        on("POST", "user/setPassword", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").isEmpty()) throw new Fail(400, "已经设置过密码了");
            return setPassword(u, r.get("password"));
        });
        on("POST", "user/updatePassword", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").equals(r.get("old_password"))) throw new Fail(400, "原密码错误");
            return setPassword(u, r.get("new_password"));
        });
        on("POST", "user/unbindAccount", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").equals(r.get("password"))) throw new Fail(400, "密码错误");
            if (s(u, "mobile").isEmpty()) throw new Fail(400, "请先绑定手机号");
            u.addProperty("qq", "");
            u.addProperty("wechat", "");
            return null;
        });
        on("GET", "user/safeInfo", r -> {
            JsonObject u = r.user();
            String m = s(u, "mobile");
            return obj("mobile", m,
                    "hasPassword", s(u, "password").isEmpty() ? 0 : 1, "qq", s(u, "qq").isEmpty() ? 0 : 1, "wechat", s(u, "wechat").isEmpty() ? 0 : 1);
        });
        on("POST", "user/cancel", r -> {
            JsonObject u = r.user();
            u.addProperty("cancelled", true);
            revoke(u);
            return null;
        });
        on("POST", "user/logout", r -> revoke(r.user()));
        on("POST", "user/share", r -> done(r.user(), "share"));
        on("POST", "user/feedback", r -> {
            if (r.get("content").trim().isEmpty()) throw new Fail(400, "反馈内容不能为空");
            JsonObject u = r.userOrNull();
            arr(db, "feedback").add(obj("user_id", u == null ? "" : s(u, "id"), "content", r.get("content"), "contact", r.get("contact"), "time", now()));
            return null;
        });
        on("GET", "user/myInfo", this::myInfo);
        on("POST", "user/saveProfile", r -> {
            JsonObject u = r.user();
            u.addProperty("username", r.get("username"));
            u.addProperty("sex", r.num("sex"));
            u.addProperty("sign", r.get("sign"));
            return null;
        });
        on("POST", "user/saveAvatar", r -> {
            JsonObject u = r.user();
            if (!files.containsKey(r.get("thumb").replace(url(), ""))) throw new Fail(400, "头像文件不存在");
            u.addProperty("thumb", r.get("thumb"));
            return null;
        });
        on("PUT", "files/*", r -> {
            r.user();
            files.put(r.path, r.body);
            return url() + r.path;
        });
        on("GET", "files/*", r -> {
            if (!files.containsKey(r.path)) throw new Fail(404, "文件不存在");
            return new Raw("image/png", files.get(r.path));
        });
        on("GET", "comment/list", this::comments);
        on("POST", "comment/like", r -> like(r, true));
        on("POST", "comment/unlike", r -> like(r, false));
        on("POST", "comment/add", r -> {
            JsonObject u = r.user();
            comic(r.get("comic_id"));
            if (r.get("content").trim().isEmpty()) throw new Fail(400, "评论内容不能为空");
            arr(db, "comments").add(obj("id", arr(db, "comments").size() + 1, "comic_id", r.get("comic_id"), "user_id", s(u, "id"),
                    "rating", r.num("rating"), "content", r.get("content"), "time", now(), "likes", new JsonArray()));
            return done(u, "comment");
        });
        on("GET", "comic/detail", r -> comicJson(comic(r.get("id")), r.userOrNull(), true));
        on("GET", "comic/list", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> list = comics(c -> u != null && has(arr(u, "favorites"), s(c, "id")), r);
            list.forEach(c -> c.addProperty("chapter_id", s(arr(comic(s(c, "id")), "chapters").get(0).getAsJsonObject(), "chapter_id")));
            return list;
        });
        on("GET", "comic/byType", r -> page(comics(c -> r.get("type").isEmpty() || has(arr(c, "categories"), r.get("type"))
                || has(arr(c, "types"), r.get("type")), r), (Math.max(r.num("pageNo"), 1) - 1) * r.num("pageSize"), r.num("pageSize")));
        on("GET", "comic/page", r -> page(comics(null, r), r.num("start"), r.num("len")));
        on("GET", "comic/filter", r -> {
            List<JsonObject> list = comics(c -> (r.num("type1") == 0 || has(arr(c, "types"), r.get("type1")))
                    && (r.num("type2") == 0 || has(arr(c, "types"), r.get("type2"))) && (r.num("status") == 0 || i(c, "status") == r.num("status")), r);
            if (r.num("read") == 1) list.sort(Comparator.comparingInt((JsonObject c) -> i(c, "heat")).reversed());
            return page(list, r.num("start"), r.num("len"));
        });
        on("GET", "chapter/list", r -> arr(comic(r.get("work_id")), "chapters").asList().stream()
                .map(ch -> chapterJson(ch.getAsJsonObject(), r.userOrNull())).collect(Collectors.toList()));
        on("GET", "chapter/detail", r -> {
            JsonObject ch = chapter(r.get("chapter_id"));
            JsonObject json = chapterJson(ch, r.userOrNull());
            readable(ch, r.userOrNull(), json);
            json.add("images", gson.toJsonTree(images(ch)));
            return json;
        });
        on("GET", "chapter/pages", r -> {
            JsonObject ch = chapter(r.get("id"));
            readable(ch, r.userOrNull(), chapterJson(ch, r.userOrNull()));
            List<String> images = images(ch);
            int start = Math.min(Math.max(r.num("start"), 0), images.size());
            return obj("start", start, "total", images.size(), "images", images.subList(start, images.size()));
        });
        on("GET", "chapter/text", r -> {
            JsonObject ch = chapter(r.get("url").replaceAll(".*/", ""));
            readable(ch, r.userOrNull(), chapterJson(ch, r.userOrNull()));
            return s(ch, "text");
        });
        on("POST", "chapter/buy", this::buy);
        on("POST", "favorite/add", r -> favorite(r, true));
        on("POST", "favorite/remove", r -> favorite(r, false));
        on("GET", "banner/home", r -> filter("banners", b -> i(b, "type") == (r.p.containsKey("type") ? r.num("type") : 1)));
        on("GET", "banner/list", r -> {
            List<JsonObject> list = filter("banners", b -> s(b, "banner").equals(r.get("banner")));
            int start = Math.min(Math.max(r.num("start"), 0), list.size());
            return list.subList(start, r.num("len") > 0 ? Math.min(start + r.num("len"), list.size()) : list.size());
        });
        on("GET", "recommend/list", r -> filter("recommends", x -> i(x, "index") == r.num("index")).stream().map(x -> obj("id", i(x, "id"), "title", s(x, "title"),
                "comics", arr(x, "comics").asList().stream().map(id -> comicJson(comic(id.getAsString()), r.userOrNull(), false)).collect(Collectors.toList())))
                .collect(Collectors.toList()));
        on("GET", "category/list", r -> db.get("categories"));
        on("GET", "config", r -> db.get("config"));
        on("GET", "ad/list", r -> filter("ads", a -> r.get("position").isEmpty() || s(a, "position").equals(r.get("position"))));
        on("GET", "message/system", r -> messages("system", r.userOrNull(), r));
        on("GET", "message/interact", r -> messages("interact", r.user(), r));
        on("GET", "message/detail", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = mine(r.get("type"), u);
            u.addProperty("read_" + r.get("type"), list.size());
            return list.isEmpty() ? null : list.get(list.size() - 1);
        });
        on("GET", "signIn/status", r -> signJson(r.user()));
        on("POST", "signIn", this::signIn);
        on("GET", "task/list", r -> {
            JsonObject u = r.user();
            return obj("coins", i(u, "coins"), "list", filter("tasks", t -> true).stream().map(t -> obj("flag", s(t, "flag"), "title", s(t, "title"),
                    "reward", i(t, "reward"), "status", taskStatus(u, t))).collect(Collectors.toList()));
        });
        on("POST", "task/reward", r -> {
            JsonObject u = r.user();
            JsonObject t = find("tasks", "flag", r.get("flag"));
            if (t == null) throw new Fail(404, "任务不存在");
            if (taskStatus(u, t) == 2) throw new Fail(400, "今天的奖励已经领过啦");
            if (taskStatus(u, t) == 0) throw new Fail(400, "任务还没完成哦");
            arr(u, "claimed").add(today() + "/" + s(t, "flag"));
            u.addProperty("coins", i(u, "coins") + i(t, "reward"));
            return i(t, "reward");
        });
        on("GET", "pay/items", r -> filter("payItems", x -> i(x, "type") == r.num("type")));
        on("POST", "pay/order", r -> {
            JsonObject u = r.user();
            JsonObject item = find("payItems", "price", r.get("price"));
            if (item == null) throw new Fail(400, "充值金额无效");
            if (r.get("pay_type").isEmpty()) throw new Fail(400, "请选择支付方式");
            String id = "P" + System.currentTimeMillis() + random.nextInt(1000);
            arr(db, "orders").add(obj("order_id", id, "user_id", s(u, "id"), "price", i(item, "price"), "coins", i(item, "coins") + i(item, "gift"),
                    "pay_type", r.get("pay_type"), "status", 0, "time", now()));
            return obj("order_id", id, "price", i(item, "price"), "status", 0, "url", url() + "pay/h5?order_id=" + id);
        });
        on("GET", "page/*", r -> {
            JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(r.path.substring("page/".length()));
            if (page == null) throw new Fail(404, "页面不存在");
            return new Raw("text/html; charset=utf-8", ("<html><body><h3>" + s(page, "title") + "</h3><p>" + s(page, "content")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "pay/h5", r -> {
            JsonObject o = find("orders", "order_id", r.get("order_id"));
            String body = o == null ? "订单不存在" : "订单 " + s(o, "order_id") + "：¥" + i(o, "price") + "，未支付";
            return new Raw("text/html; charset=utf-8", ("<html><body><h3>" + body + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "img/*", r -> {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(r.path.hashCode() & 0xffffff);
            for (int x = 0; x < 64; x++) image.setRGB(x % 8, x / 8, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Raw("image/png", out.toByteArray());
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().substring(1);
        r.token = ex.getRequestHeaders().getFirst("token") == null ? "" : ex.getRequestHeaders().getFirst("token");
        parse(ex.getRequestURI().getRawQuery(), r.p);
        r.body = ex.getRequestBody().readAllBytes();
        if (!ex.getRequestMethod().equals("PUT")) parse(new String(r.body, StandardCharsets.UTF_8), r.p);
        hits.computeIfAbsent(r.path, k -> new AtomicInteger()).incrementAndGet();
        String method = ex.getRequestMethod();
        Handler h = routes.getOrDefault(method + " " + r.path, routes.get(method + " " + r.path.replaceAll("/.*", "/*")));
        int status = 200;
        JsonObject env = obj("code", 200, "msg", OK);
        Object data = null;
        try {
            if (h == null) throw new Fail(404, "接口不存在");
            synchronized (this) {
                data = h.handle(r);
            }
        } catch (Fail f) {
            env = obj("code", f.code, "msg", f.getMessage());
            data = f.data;
            status = h == null ? 404 : 200;
        } catch (Exception e) {
            env = obj("code", 500, "msg", "服务器开小差了：" + e);
            status = 500;
        }
        Raw raw = data instanceof Raw ? (Raw) data : null;
        if (raw == null) {
            env.add("data", gson.toJsonTree(data));
            raw = new Raw("application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length);
        ex.getResponseBody().write(raw.body);
        ex.close();
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private Object sendSms(Req r) {
        String mobile = mobile(r.get("mobile"));
        JsonObject owner = find("users", "mobile", mobile);
        if ("bind_phone".equals(r.get("scene")) && owner != null && owner != r.userOrNull()) throw new Fail(400, "该手机号已绑定其他账号");
        codes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
        System.out.println("SMS to " + mobile + " (" + r.get("scene") + "): " + codes.get(mobile));
        return null;
    }

    private static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        return m;
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Fail(400, "验证码错误或已失效");
        codes.remove(mobile);
    }

    private JsonObject userBy(String field, String value) {
        JsonObject u = find("users", field, value);
        if (u != null) return u;
        u = obj("id", String.valueOf(arr(db, "users").size() + 1), "mobile", "", "password", "", "username", "用户" + (1000 + random.nextInt(9000)),
                "sign", "", "sex", 0, "idnumber", "", "thumb", url() + "img/avatar.png", "coins", 0, "qq", "", "wechat", "");
        u.addProperty(field, value);
        arr(db, "users").add(u);
        return u;
    }

    private JsonObject login(JsonObject u) {
        if (u.has("cancelled")) throw new Fail(400, "该账号已注销");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        if (s(u, "refresh_token").isEmpty()) u.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        return userInfo(u, token);
    }

    private Object refreshToken(Req r) {
        JsonObject u = r.get("refresh_token").isEmpty() ? null : find("users", "refresh_token", r.get("refresh_token"));
        if (u == null || u.has("cancelled")) throw new Fail(402, "登录已失效，请重新登录");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    private Object revoke(JsonObject u) {
        tokens.entrySet().removeIf(e -> e.getValue() == u && revoked.add(e.getKey()));
        u.remove("refresh_token");
        return null;
    }

    private JsonObject userInfo(JsonObject u, String token) {
        return obj("id", s(u, "id"), "access_token", token, "refresh_token", s(u, "refresh_token"), "username", s(u, "username"), "sign", s(u, "sign"),
                "sex", i(u, "sex"), "idnumber", s(u, "idnumber"), "thumb", s(u, "thumb"), "mobile", s(u, "mobile"), "coins", i(u, "coins"));
    }

    private Object bindPhone(Req r) {
        JsonObject u = r.user();
        String mobile = mobile(r.get("mobile"));
        checkCode(mobile, r.get("code"));
        JsonObject other = find("users", "mobile", mobile);
        if (other != null && other != u) throw new Fail(400, "该手机号已绑定其他账号");
        if (!r.get("password").isEmpty()) setPassword(u, r.get("password"));
        u.addProperty("mobile", mobile);
        return null;
    }

    private Object setPassword(JsonObject u, String password) {
        if (password.length() < 6) throw new Fail(400, "密码至少6位");
        u.addProperty("password", password);
        return null;
    }

    private Object myInfo(Req r) {
        JsonObject u = r.user();
        int unread = mine("system", u).size() - i(u, "read_system") + mine("interact", u).size() - i(u, "read_interact");
        return obj("id", s(u, "id"), "username", s(u, "username"), "thumb", s(u, "thumb"), "coins", i(u, "coins"),
                "favorites", arr(u, "favorites").size(), "bought", arr(u, "bought").size(),
                "comments", filter("comments", c -> s(c, "user_id").equals(s(u, "id"))).size(), "unread", unread, "signDays", i(u, "signDays"));
    }

    private JsonObject comic(String id) {
        JsonObject c = find("comics", "id", id);
        if (c == null) throw new Fail(404, "作品不存在");
        return c;
    }

    private List<JsonObject> comics(Predicate<JsonObject> which, Req r) {
        return filter("comics", which == null ? c -> true : which).stream().map(c -> comicJson(c, r.userOrNull(), false)).collect(Collectors.toList());
    }

    private JsonObject comicJson(JsonObject c, JsonObject u, boolean detail) {
        JsonObject json = c.deepCopy();
        json.remove("chapters");
        if (detail) {
            json.addProperty("chapterCount", arr(c, "chapters").size());
            json.addProperty("isFavorite", u != null && has(arr(u, "favorites"), s(c, "id")) ? 1 : 0);
        }
        return json;
    }

    private JsonObject comicOf(String chapterId) {
        for (JsonObject c : filter("comics", x -> true))
            if (!filter(arr(c, "chapters"), ch -> s(ch, "chapter_id").equals(chapterId)).isEmpty()) return c;
        throw new Fail(404, "章节不存在");
    }

    private JsonObject chapter(String id) {
        return filter(arr(comicOf(id), "chapters"), ch -> s(ch, "chapter_id").equals(id)).get(0);
    }

    private JsonObject chapterJson(JsonObject ch, JsonObject u) {
        String id = s(ch, "chapter_id"), work = s(comicOf(id), "id");
        List<JsonElement> all = arr(comicOf(id), "chapters").asList();
        int at = all.indexOf(ch);
        return obj("work_id", work, "chapter_id", id, "title", s(ch, "title"), "price", i(ch, "price"), "is_free", i(ch, "price") == 0 ? 1 : 0,
                "is_buy", u != null && has(arr(u, "bought"), id) ? 1 : 0, "url", "text/" + id,
                "prev_chapter_id", at > 0 ? s(all.get(at - 1).getAsJsonObject(), "chapter_id") : "",
                "next_chapter_id", at + 1 < all.size() ? s(all.get(at + 1).getAsJsonObject(), "chapter_id") : "");
    }

    private void readable(JsonObject ch, JsonObject u, JsonObject json) {
        if (i(ch, "price") > 0 && (u == null || !has(arr(u, "bought"), s(ch, "chapter_id"))))
            throw new Fail(403, "本话需要购买后才能阅读哦", json);
    }

    private List<String> images(JsonObject ch) {
        List<String> list = new ArrayList<>();
        for (int n = 1; n <= i(ch, "pages"); n++) list.add(url() + "img/" + s(ch, "chapter_id") + "-" + n + ".png");
        return list;
    }

    private Object buy(Req r) {
        JsonObject u = r.user();
        JsonObject ch = chapter(r.get("chapter_id"));
        int price = i(ch, "price");
        if (price == 0) throw new Fail(400, "本话免费，无需购买");
        if (has(arr(u, "bought"), s(ch, "chapter_id"))) throw new Fail(400, "本话已经购买过了");
        if (i(u, "coins") < price) throw new Fail(400, "金币不足，请先充值（需要" + price + "金币）");
        u.addProperty("coins", i(u, "coins") - price);
        arr(u, "bought").add(s(ch, "chapter_id"));
        return i(u, "coins");
    }

    private Object favorite(Req r, boolean add) {
        JsonObject u = r.user();
        String id = s(comic(r.get("comic_id")), "id");
        JsonArray favs = arr(u, "favorites");
        if (has(favs, id) == add) throw new Fail(400, add ? "已经收藏过了" : "还没有收藏这部作品");
        if (add) {
            favs.add(id);
            done(u, "favorite");
        } else {
            favs.remove(new JsonPrimitive(id));
        }
        return id;
    }

    private Object comments(Req r) {
        JsonObject me = r.userOrNull();
        List<JsonObject> list = filter("comments", c -> s(c, "comic_id").equals(r.get("comic_id")));
        List<JsonObject> out = new ArrayList<>();
        for (int n = list.size() - 1; n >= 0; n--) {
            JsonObject c = list.get(n), u = find("users", "id", s(c, "user_id"));
            out.add(obj("comment", obj("id", i(c, "id"), "content", s(c, "content"), "rating", i(c, "rating"), "time", s(c, "time"),
                    "likeCount", arr(c, "likes").size(), "isLike", me != null && has(arr(c, "likes"), s(me, "id")) ? 1 : 0),
                    "user", obj("id", s(u, "id"), "username", s(u, "username"), "thumb", s(u, "thumb"))));
        }
        if (r.num("sort") == 2) out.sort(Comparator.comparingInt((JsonObject x) -> i(x.getAsJsonObject("comment"), "likeCount")).reversed());
        int page = r.num("page");
        return page < 1 ? out : out.subList(Math.min((page - 1) * 10, out.size()), Math.min(page * 10, out.size()));
    }

    private Object like(Req r, boolean on) {
        String me = s(r.user(), "id");
        JsonObject c = find("comments", "id", r.get("comment_id"));
        if (c == null) throw new Fail(404, "评论不存在");
        JsonArray likes = arr(c, "likes");
        if (has(likes, me) == on) throw new Fail(400, on ? "已经赞过了" : "还没有赞过");
        if (on) likes.add(me);
        else likes.remove(new JsonPrimitive(me));
        return likes.size();
    }

    private List<JsonObject> mine(String type, JsonObject u) {
        JsonObject all = db.getAsJsonObject("messages");
        if (!all.has(type)) throw new Fail(404, "没有这类消息");
        return filter(all.getAsJsonArray(type), m -> !m.has("user_id") || (u != null && s(m, "user_id").equals(s(u, "id"))));
    }

    private Object messages(String type, JsonObject u, Req r) {
        List<JsonObject> list = mine(type, u);
        return obj("total", list.size(), "unread", list.size() - (u == null ? 0 : i(u, "read_" + type)), "list", page(list, r.num("start"), r.num("len")).get("list"));
    }

    private JsonObject signJson(JsonObject u) {
        JsonArray rewards = db.getAsJsonArray("signRewards");
        boolean signed = s(u, "lastSign").equals(today());
        boolean running = signed || s(u, "lastSign").equals(LocalDate.now().minusDays(1).toString());
        int days = running ? i(u, "signDays") : 0;
        return obj("signed", signed ? 1 : 0, "days", days, "coins", i(u, "coins"),
                "reward", rewards.get(signed ? (days - 1) % 7 : days % 7).getAsInt(), "rewards", rewards);
    }

    private Object signIn(Req r) {
        JsonObject u = r.user();
        JsonObject state = signJson(u);
        if (i(state, "signed") == 1) throw new Fail(400, "今天已经签到过啦，明天再来吧", state);
        u.addProperty("signDays", i(state, "days") + 1);
        u.addProperty("lastSign", today());
        u.addProperty("coins", i(u, "coins") + i(state, "reward"));
        done(u, "signIn");
        return signJson(u);
    }

    private Object done(JsonObject u, String action) {
        JsonObject t = find("tasks", "action", action);
        if (t != null && !has(arr(u, "done"), today() + "/" + s(t, "flag"))) arr(u, "done").add(today() + "/" + s(t, "flag"));
        return null;
    }

    private int taskStatus(JsonObject u, JsonObject t) {
        String key = today() + "/" + s(t, "flag");
        return has(arr(u, "claimed"), key) ? 2 : s(t, "action").isEmpty() || has(arr(u, "done"), key) ? 1 : 0;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], gson.toJsonTree(kv[n + 1]));
        return o;
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean has(JsonArray a, String value) {
        return a.contains(new JsonPrimitive(value)) || value.matches("-?\\d+") && a.contains(new JsonPrimitive(Integer.parseInt(value)));
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private List<JsonObject> filter(String key, Predicate<JsonObject> which) {
        return filter(arr(db, key), which);
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> which) {
        return a.asList().stream().map(JsonElement::getAsJsonObject).filter(which).collect(Collectors.toList());
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> list = filter(key, o -> o.has(field) && s(o, field).equals(value));
        return list.isEmpty() ? null : list.get(0);
    }

    private JsonObject page(List<JsonObject> all, int start, int len) {
        start = Math.min(Math.max(start, 0), all.size());
        int end = len > 0 ? Math.min(start + len, all.size()) : all.size();
        return obj("start", start, "len", end - start, "total", all.size(), "list", all.subList(start, end));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
