/*
 * Backend stand-in (stubs/): the stand-in server's in-memory accounts. Users registered by phone or
 * e-mail, their passwords (sent RSA-encrypted with the app's public key, decrypted here with the
 * private half of this project's own key pair), sessions (tokens with an expiry) and the verify
 * codes it issues and checks. The codes are "delivered" to an outbox (and the log) instead of SMS
 * or mail.
 */
package com.hn.d.valley.stub.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

public class UserStore {

    /** 设置: 私钥 (PKCS#8, Base64), 与应用的 valley.rsa.public_key 成对 */
    public static final String KEY_PRIVATE_KEY = "valley.rsa.private_key";
    /** 本项目自己生成的 1024 位密钥的私钥 (公钥在应用的 RSA 类里) */
    static final String DEFAULT_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAPhuEBKd1X6zltV0/hRZjRZVAVRGggIFxsmTB0CM+j73msCho4uv3FnUQNj7p18RhruZvr6GI0cnOsVpeNBlj/25D6Lp39gz+a9umVFOi022JVe0y2LgY0sAH61J/HuLV/5AGOQV+apUCPZQ9nHw8LBh7au/MnyOXMdBjUSFefm7AgMBAAECgYA0COGm9JZGPpmGRkX9vzAVEGMB4u7SO6GCkSBAvgagb75jQLf/xysRSar3h+ZrvEELRE22nGQBQE9IECp1BADfi2FWTkPRRC/0OpUQrjbHtk3AHdbjhHMTMnXriu/faVC9WLjXpsc+5+yKzgkEJDs21Gfg/YerHIbfOSsfO6UnGQJBAPsW0dzkDtBJ9Bgrj8iHWJEdQMyvHy4mWFf2fi7L9JH8B2U53ivTyWTRKVVTW4SBe65bbhi5WVrxjFX0t5q7UR0CQQD9Se245CXj5ZVbg7hS+2+rZEi+1thE/2STcHF2nqUzgVNFzZ3D004az9Xi9582TqlcQqNM6BbetrV28Ab2fJa3AkEA4sehlJiGqKmixZHSs5NK8wYw2K3yw4PulsQTA8FCi/fN1ieF+p+2blBbvK0lI3CvfLMnpT0C75jq31e/3QkCIQJAfR2orP0d7l45EhSV13/WYI5QFNzhxet2ThJsKdEh/7gxXzi7ZsEZQstJdy0kW1ot9KICMnou2eLc7pyQg+91LwJAKzDia9BfF2tjdwI6/WfUh3HOtokmok3+4qiLduer3ZWqWSrR/qAFucHvcr8Lp/2gMz8/JIvW6z3IMnI9IIkpkw==";

    /** 验证码的有效时间 */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    public static class User {
        public String uid;
        public String phone = "";
        public String email = "";
        public String username = "";
        public String avatar = "";
        public String sex = "0";
        public String signature = "";
        public long created;
        String passwordHash;
        String salt;
        /** 做过的每日任务 (behavior) 和最后一次做的时间 (毫秒) */
        final Map<String, Long> tasks = new java.util.concurrent.ConcurrentHashMap<>();

        /** 每日任务 behavior 的事做了一次 */
        void did(String behavior) {
            tasks.put(behavior, System.currentTimeMillis());
        }
    }

    static class Session {
        String token;
        String uid;
        long expireMs;
        boolean replaced;
    }

    static class Code {
        String code;
        long expireMs;
        /** 已经用 checkCode 校验过 (不能再校验), 还可以由 useCheckedCode 用一次 */
        boolean checked;
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<String> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final long tokenTtlSeconds;
    private int nextUid = 10001;

    public UserStore(long tokenTtlSeconds) {
        this.tokenTtlSeconds = tokenTtlSeconds;
    }

    // ---------------------------------------------------------------- 验证码

    /**
     * 发出验证码. target 是手机号 (带区号) 或邮箱, type 是用途 (register, forgot, login_protect ...)
     */
    public synchronized String sendCode(String target, String type) {
        User user = find(target);
        if ("register".equals(type) && user != null) {
            throw new ApiError(ApiError.ACCOUNT_EXISTS, "帐号已注册");
        }
        if (("forgot".equals(type) || "login_protect".equals(type)) && user == null) {
            throw new ApiError(ApiError.ACCOUNT_MISSING, "帐号不存在");
        }
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expireMs = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(codeKey(type, target), code);
        String line = target + " " + type + " " + code.code;
        outbox.add(line);
        System.out.println("[valley stand-in] verify code: " + line);
        return code.code;
    }

    /** 检查验证码, 校验过即不能再校验 */
    public synchronized void checkCode(String target, String type, String value) {
        String key = codeKey(type, target);
        Code code = codes.get(key);
        if (code == null || code.checked || code.expireMs < System.currentTimeMillis() || !code.code.equals(value == null ? "" : value.trim())) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        code.checked = true;
    }

    /** 用一次已经校验过的验证码 (例如先校验再提现), 要在有效时间内, 用过即作废 */
    public synchronized void useCheckedCode(String target, String type, String value) {
        String key = codeKey(type, target);
        Code code = codes.get(key);
        if (code == null || !code.checked || code.expireMs < System.currentTimeMillis() || !code.code.equals(value == null ? "" : value.trim())) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        codes.remove(key);
    }

    /**
     * 验证码的键: 已有的帐号按用户 (验证码可以发到不带区号的手机号, 再用带区号的帐号使用), 否则按 target
     */
    private String codeKey(String type, String target) {
        User user = find(target);
        return type + "|" + (user != null ? "uid:" + user.uid : target.toLowerCase());
    }

    /** 发给 target 的最后一个验证码 (发件箱), 没有时为 null */
    public synchronized String lastCode(String target) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            String[] parts = outbox.get(i).split(" ");
            if (parts[0].equals(target)) {
                return parts[2];
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 帐号

    /** 种子数据里的用户: 明文密码, 自己的 uid */
    public synchronized User addSeeded(String uid, String phone, String email, String username, String password) {
        User user = new User();
        user.uid = uid;
        user.phone = phone == null ? "" : phone;
        user.email = email == null ? "" : email;
        user.username = username;
        user.created = System.currentTimeMillis() / 1000;
        setPassword(user, password);
        users.put(uid, user);
        return user;
    }

    /** 所有用户 */
    public synchronized List<User> all() {
        return new ArrayList<>(users.values());
    }

    /** 注册; password 是 RSA 密文 */
    public synchronized User register(String phone, String email, String username, String encodedPassword) {
        String target = phone != null && !phone.isEmpty() ? phone : email;
        if (find(target) != null) {
            throw new ApiError(ApiError.ACCOUNT_EXISTS, "帐号已注册");
        }
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.phone = phone == null ? "" : phone;
        user.email = email == null ? "" : email;
        user.username = username;
        user.created = System.currentTimeMillis() / 1000;
        setPassword(user, decrypt(encodedPassword));
        users.put(user.uid, user);
        return user;
    }

    /** 重设密码; password 是 RSA 密文 */
    public synchronized void resetPassword(String target, String encodedPassword) {
        User user = find(target);
        if (user == null) {
            throw new ApiError(ApiError.ACCOUNT_MISSING, "帐号不存在");
        }
        setPassword(user, decrypt(encodedPassword));
    }

    /** 密码登录; password 是 RSA 密文 */
    public synchronized User checkPassword(String account, String encodedPassword) {
        User user = find(account);
        if (user == null) {
            throw new ApiError(ApiError.ACCOUNT_MISSING, "帐号不存在");
        }
        if (!hash(user.salt, decrypt(encodedPassword)).equals(user.passwordHash)) {
            throw new ApiError(ApiError.WRONG_PASSWORD, "密码错误");
        }
        return user;
    }

    /** 按手机号 (带区号; 不带区号时按号码) 或邮箱找用户 */
    public synchronized User find(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (account.equals(user.phone) || account.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        for (User user : users.values()) {
            if (isNationalNumber(account, user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** number 是不是 phone (+区号 号码) 去掉区号的号码, 例如 13800138000 和 +8613800138000 */
    private static boolean isNationalNumber(String number, String phone) {
        if (number.startsWith("+") || !phone.startsWith("+") || !phone.endsWith(number)) {
            return false;
        }
        String dialCode = phone.substring(1, phone.length() - number.length());
        return dialCode.matches("[0-9]{1,3}");
    }

    public synchronized User get(String uid) {
        return users.get(uid);
    }

    // ---------------------------------------------------------------- 登录状态

    /** 登录: 发一个新的 token; 这个用户之前的 token 失效 */
    public synchronized Session login(User user) {
        for (Session session : sessions.values()) {
            if (session.uid.equals(user.uid)) {
                session.replaced = true;
            }
        }
        Session session = new Session();
        session.token = newToken();
        session.uid = user.uid;
        session.expireMs = System.currentTimeMillis() + tokenTtlSeconds * 1000;
        sessions.put(session.token, session);
        return session;
    }

    /** token 对应的用户; 没有, 过期或失效时抛出对应的错误 */
    public synchronized User userOfToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new ApiError(ApiError.TOKEN_MISSING, "请先登录");
        }
        if (session.replaced) {
            throw new ApiError(ApiError.TOKEN_REPLACED, "登录已失效");
        }
        if (session.expireMs <= System.currentTimeMillis()) {
            throw new ApiError(ApiError.TOKEN_EXPIRED, "登录已过期");
        }
        return users.get(session.uid);
    }

    /** 让这个用户的登录到期 (服务器的时间到了; 测试和控制台用) */
    public synchronized void expireSessions(String uid) {
        for (Session session : sessions.values()) {
            if (session.uid.equals(uid)) {
                session.expireMs = 0;
            }
        }
    }

    // ---------------------------------------------------------------- 工具

    private void setPassword(User user, String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new ApiError(ApiError.BAD_PARAM, "密码需为6-16位");
        }
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        user.salt = hex(salt);
        user.passwordHash = hash(user.salt, password);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    /** 用私钥解开应用的 RSA 密文 (Base64, 每 128 字节一块) */
    static String decrypt(String encoded) {
        try {
            byte[] data = Base64.getMimeDecoder().decode(encoded);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey());
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 128) {
                out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(ApiError.BAD_PARAM, "密码无法解密");
        }
    }

    private static PrivateKey privateKey() throws Exception {
        String key = System.getProperty(KEY_PRIVATE_KEY, DEFAULT_PRIVATE_KEY);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
