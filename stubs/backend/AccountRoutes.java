package backend;

import java.util.Map;
import java.util.Random;

/**
 * Accounts of the stand-in server: verification codes (kept in table "codes", where a test reads
 * them as the SMS would bring them), registration, sign-in with a session token (table "sessions"),
 * sign-out and the user's profile (table "users"; a row holds the fields of UserInfo2 plus id,
 * customerId and password; areaCode without "+").
 * Forgotten password: a "forgot" code, verified by itself (the row gets verified=true), then
 * spent by the reset that sets the user's password.
 * Third-party sign-in: threePartLogin finds the user whose row holds the openid and provider that
 * bindThreePart stored; without one it fails and the app binds a phone (a "bind" code, then
 * threePartRegister signs in the phone's user, created without a password if new).
 * Devices: table "devices" (deviceId, deviceToken, from, userId), one row per device, written after
 * each sign-in.
 */
final class AccountRoutes {
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(final StandInServer server) {
        server.route("POST buser/user/sendRegisterVerifyCode", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String phone = required(call, "username", "请输入手机号");
                if (server.find("users", "tel", phone) != null) {
                    throw new StandInServer.Failure(2, "该手机号已注册");
                }
                return sendCode(server, "register", phone);
            }
        });
        server.route("POST buser/user/register", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String phone = required(call, "username", "请输入手机号");
                checkCode(server, "register", phone, call.param("code"));
                if (server.find("users", "tel", phone) != null) {
                    throw new StandInServer.Failure(2, "该手机号已注册");
                }
                Map<String, Object> user = StandInServer.row("id", server.newId(), "customerId", server.newId(),
                        "name", phone, "nickname", phone, "tel", phone, "areaCode", areaCode(call),
                        "password", required(call, "password", "请输入密码"));
                server.table("users").add(user);
                return session(server, user);
            }
        });
        server.route("POST buser/user/Login", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.find("users", "tel", required(call, "username", "请输入手机号"));
                if (user == null || !String.valueOf(user.get("password")).equals(call.param("password"))) {
                    throw new StandInServer.Failure(3, "手机号或密码错误");
                }
                return session(server, user);
            }
        });
        server.route("GET buser/user/logout", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.requireUser(call);
                server.table("sessions").remove(server.find("sessions", "token", call.header("Authorization")));
                return null;
            }
        });
        server.route("GET Manage/userInfo", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return profile(server.requireUser(call));
            }
        });
        server.route("POST buser/user/sendForgotPasswordCode", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String phone = required(call, "username", "请输入手机号");
                if (server.find("users", "tel", phone) == null) {
                    throw new StandInServer.Failure(6, "该手机号未注册");
                }
                return sendCode(server, "forgot", phone);
            }
        });
        server.route("POST buser/user/verifyForgotPasswordCode", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                forgotCode(server, call.param("code"), false).put("verified", true);
                return null;
            }
        });
        server.route("POST buser/user/resetPassword", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> code = forgotCode(server, call.param("code"), true);
                String password = required(call, "password", "请输入密码");
                String phone = String.valueOf(code.get("key")).substring("forgot:".length());
                server.find("users", "tel", phone).put("password", password);
                server.table("codes").remove(code);
                return null;
            }
        });
        server.route("POST buser/user/threePartLogin", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String openid = required(call, "openid", "缺少第三方账号");
                synchronized (server.table("users")) {
                    for (Map<String, Object> user : server.table("users")) {
                        if (openid.equals(user.get("openid")) && String.valueOf(call.param("provider")).equals(user.get("provider"))) {
                            return session(server, user);
                        }
                    }
                }
                throw new StandInServer.Failure(7, "该账号未绑定手机号");
            }
        });
        server.route("POST buser/user/sendThreePartRegisterVerifyCode", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return sendCode(server, "bind", required(call, "username", "请输入手机号"));
            }
        });
        server.route("POST buser/user/threePartRegister", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String phone = required(call, "username", "请输入手机号");
                checkCode(server, "bind", phone, call.param("code"));
                Map<String, Object> user = server.find("users", "tel", phone);
                if (user == null) {
                    user = StandInServer.row("id", server.newId(), "customerId", server.newId(),
                            "name", phone, "nickname", phone, "tel", phone, "areaCode", areaCode(call));
                    server.table("users").add(user);
                }
                return session(server, user);
            }
        });
        server.route("POST wechatapp/Manage/bindThreePart", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                user.put("openid", required(call, "openid", "缺少第三方账号"));
                user.put("provider", call.param("provider"));
                if (call.param("nickname") != null) {
                    user.put("nickname", call.param("nickname"));
                }
                if (call.param("url") != null) {
                    user.put("avatar", call.param("url"));
                }
                return null;
            }
        });
        server.route("POST market/tokenRecord/record", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> device = server.find("devices", "deviceId", required(call, "deviceId", "缺少设备号"));
                if (device == null) {
                    device = StandInServer.row("deviceId", call.param("deviceId"));
                    server.table("devices").add(device);
                }
                device.put("deviceToken", call.param("deviceToken"));
                device.put("from", call.param("from"));
                device.put("userId", call.param("userId"));
                return null;
            }
        });
    }

    /** The country code the app sends ("+61") as the profile keeps it ("61"). */
    static String areaCode(StandInServer.Call call) {
        return call.param("countryCode", "+86").replace("+", "");
    }

    /** The forgot-password code row holding this code (verified first, when the reset asks). */
    static Map<String, Object> forgotCode(StandInServer server, String code, boolean verified) {
        synchronized (server.table("codes")) {
            for (Map<String, Object> row : server.table("codes")) {
                if (String.valueOf(row.get("key")).startsWith("forgot:") && code != null && code.equals(row.get("code"))
                        && (!verified || Boolean.TRUE.equals(row.get("verified")))) {
                    return row;
                }
            }
        }
        throw new StandInServer.Failure(5, "验证码错误");
    }

    static String required(StandInServer.Call call, String name, String message) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new StandInServer.Failure(4, message);
        }
        return value;
    }

    /** A new 6-digit code for the phone and purpose; the latest one is the valid one. */
    static Object sendCode(StandInServer server, String purpose, String phone) {
        Map<String, Object> code = server.find("codes", "key", purpose + ":" + phone);
        if (code == null) {
            code = StandInServer.row("key", purpose + ":" + phone);
            server.table("codes").add(code);
        }
        code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        code.remove("verified");
        return null;
    }

    static void checkCode(StandInServer server, String purpose, String phone, String code) {
        Map<String, Object> sent = server.find("codes", "key", purpose + ":" + phone);
        if (sent == null || code == null || !code.equals(sent.get("code"))) {
            throw new StandInServer.Failure(5, "验证码错误");
        }
    }

    /** Login info as FlightDetail: title is the token, extra names the user. */
    static Object session(StandInServer server, Map<String, Object> user) {
        String token = "T" + server.newId() + Long.toHexString(RANDOM.nextLong());
        server.table("sessions").add(StandInServer.row("token", token, "userId", user.get("id")));
        return StandInServer.row("title", token, "extra",
                StandInServer.row("text", user.get("nickname"), "userId", user.get("id"), "customerId", user.get("customerId")));
    }

    static Object profile(Map<String, Object> user) {
        Map<String, Object> profile = StandInServer.row();
        profile.putAll(user);
        profile.remove("password");
        return profile;
    }
}
