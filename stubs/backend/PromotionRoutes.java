package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Cooperation partners of the stand-in server: the application, the partner's customers, the
 * orders they bring and the partner's income, withdrawal accounts and withdrawals.
 * <p>
 * Rows written: "spoken" (one per applicant: userId, uid, shareUrl = the partner's src_host,
 * splitRatio, busscardUrl, email, recommender, remark; nobody reviews here, so an application is
 * approved at once), "capitalCards" (CapitalCard fields id, type "1" bank card / "2" Alipay,
 * cardNo, bankName, plus userId, name, phoneNumber), "withdrawals" (id, userId, cardId, amount,
 * account, createTime, status "0" under review), "codes" under purpose "wallet"
 * (AccountRoutes.sendCode), users' "payPassword", and a flight order's addPrice, totalPrice,
 * status and statusList when its partner marks it up.
 * <p>
 * Rows read: a partner's customers are the people it recorded ("handOrders" of RentRoutes, userId =
 * the partner, mobile, wechat, userName); a customer is registered once a users row has that tel.
 * The partner's orders are the registered customers' flightOrders, carOrders and rentOrders. An
 * order's commission base is its mark-up (addPrice) for a flight and its totalPrice for a transfer
 * or a rent; commission = base × splitRatio / 100. Orders the customer has paid (flight status 1,
 * 2, 3, 4, 9, 20; transfer "1", "3", "4", "5"; rent 3, 5, 6) are income, orders still to be paid
 * (flight 0, 10, 11, 12, 13; transfer "0"; rent 1, 4) are pending, the rest (cancelled,
 * refunded) count for nothing. Balance = income − withdrawals.
 * <p>
 * A customer's numbers are masked for the partner unless the request carries the partner's
 * password as the app sends it (the login password, or the pay password once one is set for
 * withdrawals). {@link #partnerView} gives the order details of the other parts' routes the
 * partner's view.
 */
final class PromotionRoutes {
    private static final String SPLIT_RATIO = "10";
    private static final List<Integer> FLIGHT_PAID = Arrays.asList(1, 2, 3, 4, 9, 20);
    private static final List<Integer> FLIGHT_UNPAID = Arrays.asList(0, 10, 11, 12, 13);
    private static final List<String> CAR_PAID = Arrays.asList("1", "3", "4", "5");
    private static final List<Integer> RENT_PAID = Arrays.asList(3, 5, 6);
    private static final List<Integer> RENT_UNPAID = Arrays.asList(1, 4);
    /** RentRoutes' rent status → the rent status code the promotion screens show. */
    private static final String[] RENT_STATUS = {null, "0", "9", "2", "1", "10", "7", "3", "4"};
    private static final long ADD_PRICE_MILLIS = 15 * 60 * 1000;

    private PromotionRoutes() {
    }

    static void register(final StandInServer server) {
        server.route("POST wechatapp/spokenFlight/applySpoken", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                if (server.find("spoken", "userId", user.get("id")) != null) {
                    throw new StandInServer.Failure(1, "您已提交过合作申请");
                }
                server.table("spoken").add(StandInServer.row("userId", user.get("id"), "uid", user.get("id"),
                        "shareUrl", "p" + user.get("id"), "splitRatio", SPLIT_RATIO,
                        "busscardUrl", AccountRoutes.required(call, "sp_busscard_url", "请上传名片"),
                        "email", AccountRoutes.required(call, "sp_email", "请填写邮箱"),
                        "recommender", call.param("sp_recommender"), "remark", call.param("sp_remark")));
                return null;
            }
        });
        server.route("GET wechatapp/spokenFlight/mySpoken", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> spoken = server.find("spoken", "userId", server.requireUser(call).get("id"));
                return StandInServer.row("info", spoken == null ? null : StandInServer.row("uid", spoken.get("uid"),
                        "shareUrl", spoken.get("shareUrl"), "splitRatio", spoken.get("splitRatio")));
            }
        });
        server.route("GET spokenFlight/spokenOrderList", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return orderList(server, call);
            }
        });
        server.route("GET spokenFlight/registerCustomer", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return customers(server, call);
            }
        });
        server.route("GET bservice/Spoken/customerSearch", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return search(server, call);
            }
        });
        server.route("GET wallet/myCard", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return rowsOf(server, "capitalCards", server.requireUser(call).get("id"));
            }
        });
        server.route("POST wallet/sendVerifyCode", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.requireUser(call);
                return AccountRoutes.sendCode(server, "wallet", AccountRoutes.required(call, "phoneNumber", "请输入手机号"));
            }
        });
        server.route("POST wallet/addCapitalCard", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                String phone = AccountRoutes.required(call, "phoneNumber", "请输入手机号");
                AccountRoutes.checkCode(server, "wallet", phone, call.param("code"));
                String type = call.param("type", "1");
                Map<String, Object> card = StandInServer.row("id", server.newId(), "userId", user.get("id"), "type", type,
                        "cardNo", AccountRoutes.required(call, "cardNo", "2".equals(type) ? "请输入支付宝账号" : "请输入银行卡号"),
                        "bankName", "2".equals(type) ? null : AccountRoutes.required(call, "bankName", "请选择开户行"),
                        "name", call.param("name"), "phoneNumber", phone);
                server.table("capitalCards").add(card);
                return null;
            }
        });
        server.route("POST Wallet/setPayPassword", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.requireUser(call).put("payPassword", AccountRoutes.required(call, "password", "请输入支付密码"));
                return null;
            }
        });
        server.route("GET Wallet/myBalance", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> partner = requirePartner(server, call);
                return StandInServer.row("balance", money(balance(server, partner)));
            }
        });
        server.route("POST spokenFlight/applyWithdraw", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return withdraw(server, call);
            }
        });
        server.route("GET spokenFlight/withdrawRecord", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                List<Map<String, Object>> records = rowsOf(server, "withdrawals", server.requireUser(call).get("id"));
                Collections.reverse(records);
                List<Object> page = new ArrayList<>();
                for (Map<String, Object> record : page(records, call)) {
                    page.add(StandInServer.row("price", record.get("amount"), "updatetime", record.get("createTime"),
                            "withdrawtype", record.get("account"), "status", record.get("status"),
                            "withdraw_id", record.get("id"), "cust_id", record.get("userId")));
                }
                return StandInServer.row("list", page);
            }
        });
        server.route("POST AirTicket/flight/addFlightPrice", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return addPrice(server, call);
            }
        });
    }

    /**
     * An order of a customer as its partner sees it (the promotion detail and the mark-up screen
     * read the other parts' order details): a copy of the row, naming the customer's account where
     * the row does not, with the customer's numbers masked unless "password" is the partner's
     * password. A wrong password is refused.
     *
     * @return null when the request is not from the partner of the order's customer (or from nobody)
     */
    static Map<String, Object> partnerView(StandInServer server, StandInServer.Call call, Map<String, Object> order) {
        if (call.header("Authorization") == null) {
            return null;
        }
        Map<String, Object> user = server.requireUser(call);
        Map<String, Object> customer = server.find("users", "id", order.get("userId"));
        if (customer == null || !String.valueOf(user.get("id")).equals(partnerIdOf(server, customer))) {
            return null;
        }
        boolean shown = passwordGiven(user, call.param("password"));
        Map<String, Object> view = new LinkedHashMap<>(order);
        if (view.get("user") == null) {
            // the customer's account, which the mark-up screen names
            view.put("user", StandInServer.row("name", customer.get("nickname"), "avatarUrl", customer.get("avatar")));
        }
        for (String key : new String[]{"contactPhone", "mobile"}) {
            if (view.get(key) != null && !shown) {
                view.put(key, mask(String.valueOf(view.get(key))));
            }
        }
        return view;
    }

    private static Map<String, Object> requirePartner(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = server.requireUser(call);
        if (server.find("spoken", "userId", user.get("id")) == null) {
            throw new StandInServer.Failure(1, "您还不是合作伙伴");
        }
        return user;
    }

    /** true for the partner's password, false when none is given; a wrong one is refused. */
    private static boolean passwordGiven(Map<String, Object> partner, String password) {
        if (password == null || password.isEmpty()) {
            return false;
        }
        if (!password.equals(String.valueOf(partner.get("password")))) {
            throw new StandInServer.Failure(6, "密码错误");
        }
        return true;
    }

    /** The partner who recorded this user, as an id string, or null. */
    private static String partnerIdOf(StandInServer server, Map<String, Object> customer) {
        Map<String, Object> record = server.find("handOrders", "mobile", customer.get("tel"));
        return record == null ? null : String.valueOf(record.get("userId"));
    }

    /** The partner's recorded customers, one per mobile, oldest first. */
    private static List<Map<String, Object>> records(StandInServer server, Map<String, Object> partner) {
        List<Map<String, Object>> records = new ArrayList<>();
        List<Object> mobiles = new ArrayList<>();
        for (Map<String, Object> record : rowsOf(server, "handOrders", partner.get("id"))) {
            if (!mobiles.contains(record.get("mobile"))) {
                mobiles.add(record.get("mobile"));
                if (record.get("createTime") == null) {
                    // RentRoutes keeps no time; the first time the record is read stands in for it.
                    record.put("createTime", now());
                }
                records.add(record);
            }
        }
        return records;
    }

    private static Object customers(StandInServer server, StandInServer.Call call) {
        Map<String, Object> partner = requirePartner(server, call);
        boolean shown = passwordGiven(partner, call.param("password"));
        List<Map<String, Object>> registered = new ArrayList<>();
        List<Map<String, Object>> unregistered = new ArrayList<>();
        for (Map<String, Object> record : records(server, partner)) {
            Map<String, Object> user = server.find("users", "tel", record.get("mobile"));
            String phone = String.valueOf(record.get("mobile"));
            Map<String, Object> item = StandInServer.row("type", String.valueOf(record.get("createTime")).substring(0, 16),
                    "name", user == null ? record.get("userName") : user.get("nickname"),
                    "code", shown ? phone : mask(phone), "remark", user == null ? null : user.get("avatar"),
                    "quantity", user == null ? 0 : 1);
            (user == null ? unregistered : registered).add(item);
        }
        List<Map<String, Object>> items = "1".equals(call.param("type")) ? registered : unregistered;
        return StandInServer.row("orderNo", String.valueOf(registered.size()),
                "createTime", String.valueOf(unregistered.size()), "items", page(items, call));
    }

    /** Every order of the partner's registered customers, newest first, as the promotion lists read them. */
    private static List<Map<String, Object>> partnerOrders(StandInServer server, Map<String, Object> partner) {
        Map<String, Object> spoken = server.find("spoken", "userId", partner.get("id"));
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> record : records(server, partner)) {
            Map<String, Object> customer = server.find("users", "tel", record.get("mobile"));
            if (customer == null) {
                continue;
            }
            for (String table : new String[]{"flightOrders", "carOrders", "rentOrders"}) {
                for (Map<String, Object> row : rowsOf(server, table, customer.get("id"))) {
                    orders.add(item(table, row, customer, String.valueOf(spoken.get("splitRatio"))));
                }
            }
        }
        Collections.sort(orders, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime")));
            }
        });
        return orders;
    }

    /**
     * One order in both shapes the promotion lists parse (PromotionIncomeData.OrderItem and
     * SpokenOrderPage.PromotionOrder), plus "paid" (true, false, or null when it counts for nothing)
     * and "cents" (the commission in cents).
     */
    private static Map<String, Object> item(String table, Map<String, Object> row, Map<String, Object> customer, String ratio) {
        Map<String, Object> item = StandInServer.row("custId", customer.get("id"), "splitRatio", ratio,
                "createTime", createTime(row), "passengers", new ArrayList<Object>());
        String base;
        Boolean paid;
        if (table.equals("flightOrders")) {
            int status = (int) number(row.get("status"));
            item.put("orderId", row.get("orderId"));
            item.put("category", "2");
            item.put("flightStatus", status);
            Map<?, ?> detail = row.get("flightDetail") instanceof Map ? (Map<?, ?>) row.get("flightDetail") : null;
            item.put("title", detail == null ? null : detail.get("fromCity") + "－" + detail.get("toCity"));
            item.put("contactName", row.get("contactName"));
            List<Object> passengers = new ArrayList<>();
            if (row.get("passengers") instanceof List) {
                for (Object p : (List<?>) row.get("passengers")) {
                    Map<?, ?> passenger = (Map<?, ?>) p;
                    passengers.add(StandInServer.row("name", passenger.get("lastName") + "/" + passenger.get("firstName"),
                            "idNumber", passenger.get("cardNo") == null ? "" : mask(String.valueOf(passenger.get("cardNo")))));
                }
            }
            item.put("passengers", passengers);
            item.put("tenantName", row.get("contactName"));
            base = row.get("addPrice") == null ? "0" : String.valueOf(row.get("addPrice"));
            paid = FLIGHT_PAID.contains(status) ? Boolean.TRUE : FLIGHT_UNPAID.contains(status) ? Boolean.FALSE : null;
        } else if (table.equals("carOrders")) {
            String status = String.valueOf(row.get("status"));
            item.put("orderId", row.get("orderId"));
            item.put("category", "3");
            item.put("transportStatus", status);
            item.put("title", row.get("startPlace") + " → " + row.get("arrivePlace"));
            item.put("contactName", row.get("contactName"));
            item.put("tenantName", row.get("contactName"));
            base = String.valueOf(row.get("totalPrice"));
            paid = CAR_PAID.contains(status) ? Boolean.TRUE : "0".equals(status) ? Boolean.FALSE : null;
        } else {
            int status = (int) number(row.get("status"));
            item.put("orderId", row.get("orderNum"));
            item.put("category", "1");
            item.put("roomStatus", status > 0 && status < RENT_STATUS.length ? RENT_STATUS[status] : "0");
            item.put("title", row.get("houseInfo") != null ? row.get("houseInfo") : row.get("placeName"));
            item.put("contactName", row.get("tenantName"));
            item.put("tenantName", row.get("tenantName"));
            base = String.valueOf(row.get("totalPrice"));
            paid = RENT_PAID.contains(status) ? Boolean.TRUE : RENT_UNPAID.contains(status) ? Boolean.FALSE : null;
        }
        item.put("orderType", item.get("category"));
        item.put("rentStatus", item.get("roomStatus"));
        long baseCents = cents(base);
        long commission = Math.round(baseCents * number(ratio) / 100);
        item.put("addPrice", money(baseCents));
        item.put("amount", money(commission));
        item.put("cents", commission);
        item.put("paid", paid);
        return item;
    }

    /** type "2" every order with the totals, "0" the unpaid ones, "1" the paid ones. */
    private static Object orderList(StandInServer server, StandInServer.Call call) {
        Map<String, Object> partner = requirePartner(server, call);
        List<Map<String, Object>> orders = partnerOrders(server, partner);
        long paid = 0;
        long unpaid = 0;
        List<Map<String, Object>> chosen = new ArrayList<>();
        String type = call.param("type", "2");
        for (Map<String, Object> order : orders) {
            Object state = order.get("paid");
            if (Boolean.TRUE.equals(state)) {
                paid += (Long) order.get("cents");
            } else if (Boolean.FALSE.equals(state)) {
                unpaid += (Long) order.get("cents");
            }
            if (type.equals("2") || (type.equals("1") && Boolean.TRUE.equals(state)) || (type.equals("0") && Boolean.FALSE.equals(state))) {
                chosen.add(order);
            }
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> order : page(chosen, call)) {
            Map<String, Object> shown = new LinkedHashMap<>(order);
            shown.remove("paid");
            shown.remove("cents");
            page.add(shown);
        }
        return StandInServer.row("balance", money(paid - withdrawn(server, partner)), "totalIncome", money(paid + unpaid),
                "paidAmount", money(paid), "unpaidAmount", money(unpaid),
                "associatedUserCount", records(server, partner).size(), "orders", page);
    }

    private static long balance(StandInServer server, Map<String, Object> partner) {
        long paid = 0;
        for (Map<String, Object> order : partnerOrders(server, partner)) {
            if (Boolean.TRUE.equals(order.get("paid"))) {
                paid += (Long) order.get("cents");
            }
        }
        return paid - withdrawn(server, partner);
    }

    private static long withdrawn(StandInServer server, Map<String, Object> partner) {
        long total = 0;
        for (Map<String, Object> record : rowsOf(server, "withdrawals", partner.get("id"))) {
            total += cents(String.valueOf(record.get("amount")));
        }
        return total;
    }

    /** Orders and customers whose phone holds the key. */
    private static Object search(StandInServer server, StandInServer.Call call) {
        Map<String, Object> partner = requirePartner(server, call);
        String key = call.param("searchKey", "");
        List<Object> transactions = new ArrayList<>();
        for (Map<String, Object> order : partnerOrders(server, partner)) {
            Map<String, Object> customer = server.find("users", "id", order.get("custId"));
            String phone = String.valueOf(customer.get("tel"));
            if (phone.contains(key)) {
                Map<String, Object> shown = new LinkedHashMap<>(order);
                shown.remove("paid");
                shown.remove("cents");
                shown.put("phone", mask(phone));
                transactions.add(shown);
            }
        }
        List<Object> associatedUsers = new ArrayList<>();
        for (Map<String, Object> record : records(server, partner)) {
            String phone = String.valueOf(record.get("mobile"));
            if (phone.contains(key)) {
                Map<String, Object> user = server.find("users", "tel", phone);
                associatedUsers.add(StandInServer.row("name", user == null ? record.get("userName") : user.get("nickname"),
                        "phone", mask(phone), "avatarUrl", user == null ? null : user.get("avatar"),
                        "registerTime", String.valueOf(record.get("createTime")).substring(0, 16),
                        "status", user == null ? "0" : "1"));
            }
        }
        return StandInServer.row("transactions", transactions, "associatedUsers", associatedUsers);
    }

    private static Object withdraw(StandInServer server, StandInServer.Call call) {
        Map<String, Object> partner = requirePartner(server, call);
        Map<String, Object> card = server.find("capitalCards", "id", call.param("cardId"));
        if (card == null || !String.valueOf(partner.get("id")).equals(String.valueOf(card.get("userId")))) {
            throw new StandInServer.Failure(1, "请选择提现账户");
        }
        Object expected = partner.get("payPassword") != null ? partner.get("payPassword") : partner.get("password");
        if (!String.valueOf(expected).equals(call.param("password"))) {
            throw new StandInServer.Failure(6, "支付密码错误");
        }
        long amount;
        try {
            amount = new BigDecimal(call.param("amount", "")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            throw new StandInServer.Failure(1, "请输入正确的提现金额");
        }
        synchronized (server) {
            if (amount <= 0 || amount > balance(server, partner)) {
                throw new StandInServer.Failure(1, amount <= 0 ? "请输入正确的提现金额" : "提现金额不能超过可提现余额");
            }
            String cardNo = String.valueOf(card.get("cardNo"));
            String account = "2".equals(card.get("type")) ? "支付宝 " + cardNo
                    : card.get("bankName") + "（尾号" + cardNo.substring(Math.max(0, cardNo.length() - 4)) + "）";
            server.table("withdrawals").add(StandInServer.row("id", server.newId(), "userId", partner.get("id"),
                    "cardId", card.get("id"), "amount", money(amount), "account", account,
                    "createTime", now(), "status", "0"));
        }
        return null;
    }

    /**
     * A partner marks up its customer's flight order while it awaits the mark-up (status 13, for
     * 15 minutes from its creation): the price grows by addPrice and the order awaits payment (12).
     */
    private static Object addPrice(StandInServer server, StandInServer.Call call) {
        Map<String, Object> order = server.find("flightOrders", "orderId", call.param("orderId"));
        if (order == null || partnerView(server, call, order) == null) {
            throw new StandInServer.Failure(1, "订单不存在");
        }
        if ((int) number(order.get("status")) != 13) {
            throw new StandInServer.Failure(1, "非待加价状态");
        }
        Date created = parse(createTime(order));
        if (created == null || System.currentTimeMillis() - created.getTime() > ADD_PRICE_MILLIS) {
            throw new StandInServer.Failure(1, "超出加价时间，系统已自动加价");
        }
        long added;
        try {
            added = new BigDecimal(call.param("addPrice", "")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            added = 0;
        }
        if (added <= 0) {
            throw new StandInServer.Failure(1, "请输入加价金额");
        }
        order.put("addPrice", BigDecimal.valueOf(added).movePointLeft(2).toPlainString());
        order.put("totalPrice", BigDecimal.valueOf(cents(String.valueOf(order.get("totalPrice"))) + added).movePointLeft(2).toPlainString());
        order.put("status", 12);
        List<Object> statusList = new ArrayList<>();
        statusList.add(StandInServer.row("status", "12", "time", now()));
        if (order.get("statusList") instanceof List) {
            statusList.addAll((List<?>) order.get("statusList"));
        }
        order.put("statusList", statusList);
        return null;
    }

    private static List<Map<String, Object>> rowsOf(StandInServer server, String table, Object userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (server.table(table)) {
            for (Map<String, Object> row : server.table(table)) {
                if (String.valueOf(userId).equals(String.valueOf(row.get("userId")))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** The rows from "cursor" (an offset), at most "pageSize" of them. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, StandInServer.Call call) {
        int from = Math.min(rows.size(), Math.max(0, call.intParam("cursor", 0)));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + call.intParam("pageSize", 20))));
    }

    /** "13800001234" → "138****1234"; shorter texts keep their first and last character. */
    static String mask(String phone) {
        if (phone.length() >= 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return phone.length() > 2 ? phone.charAt(0) + "****" + phone.charAt(phone.length() - 1) : phone;
    }

    private static String createTime(Map<String, Object> row) {
        if (row.get("createTime") != null) {
            return String.valueOf(row.get("createTime"));
        }
        return format(new Date(row.get("createdAt") == null ? 0 : (long) number(row.get("createdAt"))));
    }

    private static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long cents(String amount) {
        try {
            return new BigDecimal(amount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 1250 → "12.5", 0 → "0": the app takes exactly "0" for an empty balance. */
    private static String money(long cents) {
        BigDecimal value = BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
