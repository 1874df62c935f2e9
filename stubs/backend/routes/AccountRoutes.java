// Stand-in backend endpoints of sign-in, account, onboarding and the sign-in side the
// app talks to outside its own server: the quick-login server (getSdk, encrypted with the app's
// key), the operator that confirms a SIM's number, the account server (its web login page and the
// ticket it gives for a confirmed number or a password) and WeChat's code exchange.
// Seed data: stubs/backend/data/account.json.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AccountRoutes implements Backend.Routes {
    private final Random random = new Random();

    @Override
    public void register(Backend backend) {
        // Quick-login server (LoginManager via EncryptedHttp): the device's details, gzipped and
        // AES-encrypted with the key of the app in the "appId" header; the answer is encrypted the
        // same way, with header result=SUCCESS.
        backend.post("/quickLogin/getSdk", request -> {
            JSONObject app = backend.find("quickLoginApps", "appId", request.exchange.getRequestHeaders().getFirst("appId"));
            JSONObject device;
            try {
                device = JSON.parseObject(gunzip(aes(Cipher.DECRYPT_MODE, app.getString("appSecret"), request.bytes)));
            } catch (Exception e) {
                request.exchange.getResponseHeaders().set("result", "FAIL");
                return new Backend.Bare(new byte[0], "application/octet-stream");
            }
            JSONObject answer = new JSONObject();
            answer.put("operator", "CT");
            answer.put("sdkSign", UUID.randomUUID().toString());
            answer.put("token", device.getString("platform") + "-" + UUID.randomUUID());
            request.exchange.getResponseHeaders().set("result", "SUCCESS");
            return new Backend.Bare(aes(Cipher.ENCRYPT_MODE, app.getString("appSecret"), gzip(answer.toJSONString())),
                    "application/octet-stream");
        });
        // The operator (CtAuth's page): confirms the number the SIM reports with an access code.
        backend.post("/operator/v1/auth", request -> {
            String phone = form(request).get("phone");
            if (phone == null || phone.isEmpty()) {
                throw new Backend.Fail(2024, "no number on this SIM");
            }
            JSONObject code = new JSONObject();
            code.put("accessCode", UUID.randomUUID().toString().replace("-", ""));
            code.put("authCode", UUID.randomUUID().toString().replace("-", ""));
            code.put("phone", phone);
            backend.insert("operatorCodes", code);
            JSONObject data = new JSONObject();
            data.put("accessCode", code.getString("accessCode"));
            data.put("authCode", code.getString("authCode"));
            return data;
        });
        // Account server, one-click: the operator's access code (token) for the account's ticket.
        backend.post("/api/pass/mobileQuickLogin", request -> {
            JSONObject code = backend.find("operatorCodes", "accessCode", form(request).get("token"));
            JSONObject result = new JSONObject();
            result.put("result", code == null ? null : ticket(backend, account(backend, code.getString("phone"))));
            return new Backend.Bare(result);
        });
        // Account server, web login page (AccountLoginActivity): phone and password; the page
        // hands the ticket to the app through its JS bridge (message "login_result").
        backend.get("/login", request -> new Backend.Bare(LOGIN_PAGE.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8"));
        // Account server, WeChat sign-in from the web login page: WeChat's code for the ticket of
        // the account that WeChat user is bound to, handed to the app by the page.
        backend.get("/login/oauth2/code/wechat", request -> {
            JSONObject wechat = backend.find("wechatAccounts", "code", request.query("code"));
            String ticket = wechat == null || wechat.getString("phone") == null ? null : ticket(backend, account(backend, wechat.getString("phone")));
            String page = "<!DOCTYPE html><html><body><script>accountsdk.postMessage(JSON.stringify([{data:JSON.stringify("
                    + "{funcname:'login_result',data:{ticket:" + (ticket == null ? "null" : "'" + ticket + "'") + "}})}]));</script></body></html>";
            return new Backend.Bare(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
        backend.post("/api/pass/login", request -> {
            JSONObject body = request.json();
            JSONObject account = backend.find("accounts", "phone", body.getString("phone"));
            JSONObject result = new JSONObject();
            if (account == null || !account.getString("password").equals(body.getString("password"))) {
                result.put("result", null);
                result.put("message", "wrong phone or password");
            } else {
                result.put("result", ticket(backend, account));
            }
            return new Backend.Bare(result);
        });
        // LoginApi.fetchToken: the account's ticket for the app's session token and profile; an
        // account new to the app gets a profile still to be set up (profileInit false).
        backend.post("/api/m/future/login/v1/n/app/token", request -> {
            JSONObject ticket = backend.find("tickets", "ticket", request.json().getString("ticket"));
            if (ticket == null) {
                throw new Backend.Fail(2022, "ticket expired");
            }
            backend.remove("tickets", "ticket", ticket.getString("ticket"));
            boolean registered = backend.find("users", "phone", ticket.getString("phone")) == null;
            JSONObject user = userByPhone(backend, "86", ticket.getString("phone"));
            JSONObject data = new JSONObject();
            data.put("token", backend.login(user.getLongValue("id")));
            data.put("expireTime", String.valueOf(System.currentTimeMillis() + 30L * 86400000L));
            data.put("registerFlag", registered ? "1" : "0");
            data.put("userProfile", profile(user));
            return data;
        });
        // LoginApi.sendSms: a six-digit code for the phone and module (LOGIN, BIND, VERIFY).
        backend.post("/api/m/future/login/v1/n/sms/send", request -> {
            JSONObject body = request.json();
            backend.remove("smsCodes", "phone", body.getString("phone"));
            JSONObject code = new JSONObject();
            code.put("phone", body.getString("phone"));
            code.put("module", body.getString("module"));
            code.put("code", String.format("%06d", random.nextInt(1000000)));
            backend.insert("smsCodes", code);
            return null;
        });
        // LoginApi.checkSms: the code checked; LOGIN signs in (a new phone gets a new user), BIND
        // gives the signed-in user the phone, VERIFY only checks. Answers the session and profile.
        backend.post("/api/m/future/login/v1/n/sms/check", request -> {
            JSONObject body = request.json();
            JSONObject code = backend.find("smsCodes", "phone", body.getString("phone"));
            if (code == null || !code.getString("code").equals(body.getString("message"))
                    || !code.getString("module").equals(body.getString("module"))) {
                throw new Backend.Fail(2021, "wrong code");
            }
            backend.remove("smsCodes", "phone", body.getString("phone"));
            JSONObject user;
            if ("LOGIN".equals(body.getString("module"))) {
                user = userByPhone(backend, body.getString("nationCode"), body.getString("phone"));
            } else {
                user = backend.find("users", "id", request.userId());
                if ("BIND".equals(body.getString("module"))) {
                    user.put("phone", body.getString("phone"));
                    user.put("nationCode", body.getString("nationCode"));
                }
            }
            return authResult(backend, user);
        });
        // LoginApi.loginWechat: WeChat's code for its user; LOGIN signs that user in (a new one
        // without a phone), BIND and UNBIND tie it to or free it from the signed-in user.
        backend.post("/api/m/future/login/v1/n/weixin", request -> {
            JSONObject body = request.json();
            JSONObject wechat = backend.find("wechatAccounts", "code", body.getString("code"));
            if (wechat == null) {
                throw new Backend.Fail(2023, "WeChat authorisation failed");
            }
            JSONObject user;
            String module = body.getString("module");
            if ("LOGIN".equals(module)) {
                user = backend.find("users", "weixinOpenId", wechat.getString("openId"));
                if (user == null) {
                    user = newUser(backend, "", "");
                    user.put("weixinOpenId", wechat.getString("openId"));
                    user.put("weixinName", wechat.getString("nickname"));
                }
            } else {
                user = backend.find("users", "id", request.userId());
                boolean bind = "BIND".equals(module);
                user.put("weixinOpenId", bind ? wechat.getString("openId") : null);
                user.put("weixinName", bind ? wechat.getString("nickname") : null);
            }
            return authResult(backend, user);
        });
        // PositionApi: the onboarding channels of a role, and the user's picks (which finish the
        // profile's set-up).
        backend.get("/api/m/future/v2/y/user/channel/listByIdentity", request -> {
            JSONArray channels = new JSONArray();
            for (JSONObject channel : backend.list("identityChannels")) {
                if (channel.getJSONArray("identities").contains(request.query("identity"))) {
                    channels.add(channel);
                }
            }
            return channels;
        });
        backend.post("/api/m/future/v2/y/user/predilection/save", request -> {
            long userId = request.userId();
            JSONObject saved = request.json();
            saved.put("userId", userId);
            backend.remove("predilections", "userId", userId);
            backend.insert("predilections", saved);
            backend.find("users", "id", userId).put("profileInit", true);
            return null;
        });
        // UserApi child info: the signed-in user's child (gender, birthday); an empty record for a
        // user who saved none.
        backend.get("/api/m/future/v1/child/info/get", request -> {
            JSONObject child = backend.find("childInfos", "userId", request.userId());
            return child != null ? child : new JSONObject();
        });
        backend.post("/api/m/future/v1/child/info/save", request -> {
            long userId = request.userId();
            JSONObject child = request.json();
            child.put("userId", userId);
            backend.remove("childInfos", "userId", userId);
            backend.insert("childInfos", child);
            return true;
        });
        // WechatApi.subscribeMessage: the user agreed in WeChat to the coin centre's message; kept
        // with the WeChat user (openId) and scene it came with.
        backend.post("/api/m/future/wechat/v1/y/subscribe/message", request -> {
            JSONObject subscription = request.json();
            subscription.put("userId", request.userId());
            backend.insert("wechatSubscriptions", subscription);
            return null;
        });
    }

    /** The account of a phone, made on first use. */
    private static JSONObject account(Backend backend, String phone) {
        JSONObject account = backend.find("accounts", "phone", phone);
        if (account == null) {
            account = new JSONObject();
            account.put("phone", phone);
            account.put("password", UUID.randomUUID().toString());
            backend.insert("accounts", account);
        }
        return account;
    }

    private static String ticket(Backend backend, JSONObject account) {
        JSONObject ticket = new JSONObject();
        ticket.put("ticket", UUID.randomUUID().toString().replace("-", ""));
        ticket.put("phone", account.getString("phone"));
        backend.insert("tickets", ticket);
        return ticket.getString("ticket");
    }

    private static JSONObject userByPhone(Backend backend, String nationCode, String phone) {
        JSONObject user = backend.find("users", "phone", phone);
        return user != null ? user : newUser(backend, nationCode, phone);
    }

    private static JSONObject newUser(Backend backend, String nationCode, String phone) {
        JSONObject user = new JSONObject();
        user.put("userName", phone.isEmpty() ? "New user" : "User " + phone.substring(Math.max(0, phone.length() - 4)));
        user.put("avatar", "");
        user.put("coins", 0);
        user.put("profileInit", false);
        user.put("nationCode", nationCode);
        user.put("phone", phone);
        return backend.insert("users", user);
    }

    /** A user as the login answers carry it (the session's profile: user.model.bean.UserInfo). */
    private static JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject();
        profile.put("userId", user.getString("id"));
        profile.put("name", user.getString("userName"));
        profile.put("image", user.getString("avatar"));
        profile.put("nationCode", user.getString("nationCode"));
        profile.put("phone", user.getString("phone"));
        profile.put("weixinName", user.getString("weixinName"));
        return profile;
    }

    private static JSONObject authResult(Backend backend, JSONObject user) {
        JSONObject result = new JSONObject();
        result.put("token", backend.login(user.getLongValue("id")));
        result.put("userInfo", profile(user));
        return result;
    }

    private static Map<String, String> form(Backend.Request request) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>Sign in</title></head><body>"
            + "<h3>Sign in</h3><input id=\"phone\" placeholder=\"Phone\"><br>"
            + "<input id=\"password\" type=\"password\" placeholder=\"Password\"><br>"
            + "<button onclick=\"login()\">Sign in</button><p id=\"error\"></p><script>"
            + "function login(){fetch('/api/pass/login',{method:'POST',body:JSON.stringify({"
            + "phone:document.getElementById('phone').value,password:document.getElementById('password').value})})"
            + ".then(function(r){return r.json()}).then(function(r){if(!r.result){"
            + "document.getElementById('error').textContent=r.message;return;}"
            + "accountsdk.postMessage(JSON.stringify([{data:JSON.stringify({funcname:'login_result',data:{ticket:r.result}})}]));});}"
            + "</script></body></html>";
}
