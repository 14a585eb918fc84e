/*
 * Backend stand-in (stubs/): the app's backend HTTP API can't be had, so this small server on
 * 127.0.0.1 (JDK HttpServer) answers the endpoints with in-memory data, in the JSON envelope that
 * com.angcyo.uiview.net.Rx and BaseSingleSubscriber unwrap:
 *   {"result":1, "code":200, "data":...}                                  success
 *   {"result":0, "code":c, "data":msg, "error":{"code":c, "msg":msg, "more":""}}  failure
 * Form-encoded POSTs (and GETs with a query) are routed by path; a leading "/" or doubled "/" in
 * the path does not matter. Each area adds its endpoints with route(...).
 *
 * Start: main() (port: first argument or system property valley.server.port, default 8787), or
 * ValleyServer.start(0) in a test (a free port; url() gives the base URL for the app's
 * valley.server setting).
 */
package com.hn.d.valley.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ValleyServer {

    /** 设置: 端口 */
    public static final String KEY_PORT = "valley.server.port";
    /** 设置: token 的有效时间 (秒) */
    public static final String KEY_TOKEN_TTL = "valley.server.token_ttl";
    public static final int DEFAULT_PORT = 8787;

    /** 一个接口: 返回 data (对象会转成 json), 失败时抛出 ApiError */
    public interface Endpoint {
        Object handle(ApiCall call);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final UserStore users;
    private final Seed seed;
    private final AuthEndpoints auth;
    private final ContactEndpoints contacts;
    private final ChatroomEndpoints chatRoom;
    private final ShopEndpoints shops;
    private final CommunityEndpoints communities;

    private ValleyServer(int port) throws IOException {
        users = new UserStore(Long.getLong(KEY_TOKEN_TTL, 2 * 60 * 60));
        seed = Seed.load();
        seed.addUsers(users);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        UserEndpoints.install(this);
        contacts = ContactEndpoints.install(this);
        WalletEndpoints.install(this);
        auth = AuthEndpoints.install(this);
        H5Pages.install(this, ChatEndpoints.install(this));
        MiscEndpoints.install(this);
        FeedEndpoints feed = FeedEndpoints.install(this);
        PaidqaEndpoints.install(this, VideoEndpoints.install(this, feed));
        communities = CommunityEndpoints.install(this, feed);
        HomeEndpoints.install(this);
        CallEndpoints.install(this);
        chatRoom = ChatroomEndpoints.install(this);
        RentEndpoints.install(this);
        shops = ShopEndpoints.install(this, feed);
    }

    /** 在 127.0.0.1:port 上启动; port 为 0 时用一个空闲端口 */
    public static ValleyServer start(int port) throws IOException {
        ValleyServer valleyServer = new ValleyServer(port);
        valleyServer.server.start();
        return valleyServer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(KEY_PORT, DEFAULT_PORT);
        ValleyServer valleyServer = start(port);
        System.out.println("[valley stand-in] listening on " + valleyServer.url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** 根地址, 例如 http://127.0.0.1:8787/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public UserStore users() {
        return users;
    }

    /** 种子数据 */
    public Seed seed() {
        return seed;
    }

    /** 开放平台: 登记的应用, 授权和分享 */
    public AuthEndpoints auth() {
        return auth;
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(normalize(path), endpoint);
    }

    /** 聊天室 WebSocket 的 host:port (应用的 valley.chatroom.host 设置) */
    public String chatRoomHost() {
        return chatRoom.host();
    }

    /** 小店, 合伙人和实名认证 */
    public ShopEndpoints shops() {
        return shops;
    }

    /** 已经登记的接口, 没有时为 null */
    public Endpoint endpoint(String path) {
        return routes.get(normalize(path));
    }

    /** 社区 */
    public CommunityEndpoints communities() {
        return communities;
    }

    /** 关注关系 */
    public ContactEndpoints contacts() {
        return contacts;
    }

    /** 龙豆余额 */
    public WalletStore wallets() {
        return WalletStore.of(this);
    }

    /** 不走 json 的地址 (例如上传的文件), prefix 例如 "/files/" */
    public void serve(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        chatRoom.stop();
    }

    static String normalize(String path) {
        String result = path.replaceAll("/+", "/");
        while (result.startsWith("/")) {
            result = result.substring(1);
        }
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // 整个请求目标, 不按 URI 解析 ("//a/b" 会被当作主机 a)
        String target = exchange.getRequestURI().toString();
        int queryIndex = target.indexOf('?');
        String path = normalize(URLDecoder.decode(queryIndex < 0 ? target : target.substring(0, queryIndex), StandardCharsets.UTF_8));
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(queryIndex < 0 ? null : target.substring(queryIndex + 1), form);
        parseForm(readBody(exchange.getRequestBody()), form);

        Endpoint endpoint = routes.get(path);
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (endpoint == null) {
            status = 404;
            fail(envelope, 404, "没有这个接口: " + path);
        } else {
            try {
                Object data = endpoint.handle(new ApiCall(path, form, users));
                envelope.put("result", 1);
                envelope.put("code", 200);
                envelope.put("data", data == null ? "" : data);
            } catch (ApiError e) {
                fail(envelope, e.code, e.msg);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                fail(envelope, 500, "服务器错误: " + e);
            }
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void fail(Map<String, Object> envelope, int code, String msg) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("msg", msg);
        error.put("more", "");
        envelope.put("result", 0);
        envelope.put("code", code);
        envelope.put("data", msg);
        envelope.put("error", error);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }

    private static void parseForm(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
