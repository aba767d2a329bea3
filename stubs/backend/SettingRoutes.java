package backend;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Profile, pictures, feedback, messages and the companies directory, on the stand-in server.
 * Tables written here: "images" (id, bytes) — pictures posted to upload/image, served back at the
 * address the upload answers; "feedback" (userId or null for a guest, content, pics: the picture
 * addresses) — what user/feedback received. Read here: "messages" (id, userId, title, content, read,
 * time) — the back end's notices to a user, which nothing in the app writes (they arrive with pushes);
 * "branchOffices" (fields of Profile) — seed rows. Manage/update writes the user's row in "users".
 */
final class SettingRoutes {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private SettingRoutes() {
    }

    static void register(final StandInServer server) {
        server.seed(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> offices = server.table("branchOffices");
                offices.add(StandInServer.row("name", "墨尔本总部", "phone", "+61 3 9000 0001",
                        "email", "melbourne@example.com", "zipCode", "3000", "address", "100 Collins St, Melbourne VIC"));
                offices.add(StandInServer.row("name", "悉尼分公司", "phone", "+61 2 9000 0002",
                        "email", "sydney@example.com", "zipCode", "2000", "address", "200 George St, Sydney NSW"));
                offices.add(StandInServer.row("name", "布里斯班分公司", "phone", "+61 7 3000 0003",
                        "email", "brisbane@example.com", "zipCode", "4000", "address", "300 Queen St, Brisbane QLD"));
            }
        });
        server.route("POST Manage/update", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                user.put("avatar", call.param("avatar"));
                user.put("nickname", call.param("userName"));
                user.put("birthday", call.param("birthday"));
                user.put("gender", call.param("sex"));
                user.put("constellation", call.param("constellation"));
                return null;
            }
        });
        server.route("POST upload/image", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                byte[] bytes = filePart(call);
                if (bytes == null || bytes.length == 0) {
                    throw new StandInServer.Failure(4, "请选择图片");
                }
                String id = server.newId();
                server.table("images").add(StandInServer.row("id", id, "bytes", bytes));
                String root = call.request.getRequestUrl().resolve("/").toString();
                return root + (call.test ? "test/" : "") + "upload/image?id=" + id;
            }
        });
        server.route("GET upload/image", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> image = server.find("images", "id", call.param("id"));
                if (image == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setHeader("Content-Type", "image/jpeg")
                        .setBody(new Buffer().write((byte[]) image.get("bytes")));
            }
        });
        server.route("POST user/feedback", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String content = AccountRoutes.required(call, "content", "请填写反馈内容");
                Map<String, Object> user = optionalUser(server, call);
                server.table("feedback").add(StandInServer.row("userId", user == null ? null : user.get("id"),
                        "content", content, "pics", call.values("pic_list")));
                return null;
            }
        });
        server.route("GET airTicket/customer/unReadMessage", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Object userId = server.requireUser(call).get("id");
                int unread = 0;
                for (Map<String, Object> message : messages(server, userId)) {
                    if (!Boolean.TRUE.equals(message.get("read"))) {
                        unread++;
                    }
                }
                return StandInServer.row("note", String.valueOf(unread));
            }
        });
        server.route("GET AirTicket/customer/messageList", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                List<Map<String, Object>> all = messages(server, server.requireUser(call).get("id"));
                int limit = call.intParam("limit", 10);
                int from = Math.min(Math.max(call.intParam("currentPage", 1) - 1, 0) * limit, all.size());
                return new ArrayList<>(all.subList(from, Math.min(from + limit, all.size())));
            }
        });
        server.route("GET bservice/Api/get/application/branch_office", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return server.table("branchOffices");
            }
        });
    }

    /** The user of the request's token, or null for a guest. */
    static Map<String, Object> optionalUser(StandInServer server, StandInServer.Call call) {
        Map<String, Object> session = server.find("sessions", "token", call.header("Authorization"));
        return session == null ? null : server.find("users", "id", session.get("userId"));
    }

    /** The user's messages, newest first. */
    private static List<Map<String, Object>> messages(StandInServer server, Object userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (server.table("messages")) {
            for (Map<String, Object> message : server.table("messages")) {
                if (String.valueOf(userId).equals(String.valueOf(message.get("userId")))) {
                    mine.add(0, message);
                }
            }
        }
        return mine;
    }

    /** The content of the multipart part named "file". */
    private static byte[] filePart(StandInServer.Call call) {
        String type = call.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(call.request.getBody().clone().readByteArray(), LATIN1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd > 0 && part.substring(0, headersEnd).contains("name=\"file\"")) {
                return part.substring(headersEnd + 4, part.length() - 2).getBytes(LATIN1);
            }
        }
        return null;
    }

}
