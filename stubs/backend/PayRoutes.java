package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import payment.PaymentStandIn;

/**
 * The Orders tab and payment, on the stand-in server: the signed-in user's orders (AirTicket/order/getOrderList; with a
 * "type" it is TransportRoutes' list of the user's flights), their details for the pay page,
 * delete, coupons, payment by balance and through the channels' stand-in.
 * <p>
 * Tables read (the row = the JSON of the app's model plus "userId"): flightOrders (FlightOrder, key
 * orderId, int status: 12 awaiting payment, set to 2 "ticketing" when paid), carOrders
 * (TransportOrder, key orderId, string status: "0" awaiting payment, "1" paid), rentOrders
 * (RentOrder, key orderNum, or payInfo.orderId when the row has one; int status: 4 awaiting payment,
 * 5 "awaiting move-in" when paid); "createTime" (yyyy-MM-dd HH:mm:ss) or "createdAt" (milliseconds)
 * orders the list.
 * coupons (Coupon; status "1" once used, with useTime); users: "balance" (a number, 0 when absent)
 * is what a balance payment takes from.
 * <p>
 * Rows written: payments (tradeNo, userId, table, key, id, method, amount = what is paid after the
 * coupon and before a channel's fee, couponId, status "unpaid"/"paid"): one per payment; a balance
 * payment is paid at once. The channel answers through
 * {@link PaymentStandIn#isPaid(String)}; the server settles its open payments with the channel
 * whenever orders are read, and a settled or balance payment sets the order's paid status, its
 * payType ("1" Alipay, "2" WeChat, "3" UnionPay, "4" balance) and uses the coupon.
 * <p>
 * Order details (flight and transfer here; rent in RentRoutes through {@link #payable}) answer the
 * stored row, with a payInfo (every channel at the order's amount, fee
 * rates WeChat 2%, Alipay 2%, UnionPay 1%; for rent also orderId = orderNum and totalAmount = the
 * sum of the price items, or totalPrice) where the row has none, and the user's unused coupons.
 */
final class PayRoutes {
    private static final String[] METHODS = {"alipay", "wechat", "unionpay", "balance"};

    private PayRoutes() {
    }

    static void register(final StandInServer server) {
        server.route("GET AirTicket/order/getOrderList", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                if (call.param("type") != null) {
                    // the same path with a type asks for the user's flights (transfer booking)
                    return TransportRoutes.myFlights(server, call);
                }
                Map<String, Object> user = server.requireUser(call);
                settle(server);
                List<Object> journeys = new ArrayList<>();
                for (Map<String, Object> order : rowsOf(server, "flightOrders", user)) {
                    journeys.add(journey(order));
                }
                List<Object> fares = new ArrayList<>();
                for (Map<String, Object> order : rowsOf(server, "carOrders", user)) {
                    fares.add(fare(order));
                }
                List<Object> legs = new ArrayList<>();
                for (Map<String, Object> order : rowsOf(server, "rentOrders", user)) {
                    legs.add(leg(order));
                }
                return StandInServer.row("journeys", journeys, "fares", fares, "legs", legs);
            }
        });
        server.route("GET AirTicket/order/orderDetail", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = server.find("flightOrders", "orderId", call.param("order_id"));
                Map<String, Object> seen = order == null ? null : PromotionRoutes.partnerView(server, call, order);
                if (seen != null) {
                    return seen;
                }
                return payable(server, call, "flightOrders", owned(server, call, "flightOrders", "orderId", call.param("order_id")));
            }
        });
        server.route("GET AirTicket/car/orderDetail", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = server.find("carOrders", "orderId", call.param("orderId"));
                Map<String, Object> seen = order == null ? null : PromotionRoutes.partnerView(server, call, order);
                if (seen != null) {
                    return seen;
                }
                return payable(server, call, "carOrders", owned(server, call, "carOrders", "orderId", call.param("orderId")));
            }
        });
        server.route("GET AirTicket/order/delete", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.table("flightOrders").remove(owned(server, call, "flightOrders", "orderId", call.param("orderId")));
                return null;
            }
        });
        server.route("GET AirTicket/car/delete", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.table("carOrders").remove(owned(server, call, "carOrders", "orderId", call.param("orderId")));
                return null;
            }
        });
        server.route("GET AirTicket/Coupon/get", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                List<Map<String, Object>> coupons = unusedCoupons(server, server.requireUser(call));
                int size = call.intParam("pageSize", 20);
                int from = Math.min(coupons.size(), (call.intParam("page", 1) - 1) * size);
                return new ArrayList<>(coupons.subList(from, Math.min(coupons.size(), from + size)));
            }
        });
        // The app's pay paths, one per order type (PayLauncher).
        route(server, "flightPay", "flightOrders", "orderId");
        route(server, "carPay", "carOrders", "orderId");
        route(server, "rentPay", "rentOrders", "orderNum");
    }

    /**
     * A payment of one order type: payId = the order (for rent its payInfo.orderId), method =
     * balance/wechat/alipay/unionpay, counponId/couponCustomerId = the coupon's id and code or "".
     * Balance pays at once; a channel gets a trade number (answered as "name") to pay under.
     */
    private static void route(final StandInServer server, String path, final String table, final String key) {
        server.route("GET " + path, new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                Map<String, Object> order = findOrder(server, table, key, call.param("payId"));
                if (order == null || !String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))) {
                    throw new StandInServer.Failure(1, "订单不存在");
                }
                if (!awaitingPayment(table, order)) {
                    throw new StandInServer.Failure(1, "订单当前状态不能支付");
                }
                String method = call.param("method", "");
                if (!Arrays.asList(METHODS).contains(method)) {
                    throw new StandInServer.Failure(1, "不支持的支付方式");
                }
                double amount = amount(table, order);
                Map<String, Object> coupon = null;
                if (!call.param("counponId", "").isEmpty()) {
                    coupon = server.find("coupons", "id", call.param("counponId"));
                    if (coupon == null || !unusedCoupons(server, user).contains(coupon)
                            || !String.valueOf(coupon.get("code")).equals(call.param("couponCustomerId"))
                            || couponBase(table, order) < number(coupon.get("minAmount"))) {
                        throw new StandInServer.Failure(1, "优惠券不可用");
                    }
                    amount -= number(coupon.get("amount"));
                }
                String tradeNo = "T" + server.newId();
                Map<String, Object> payment = StandInServer.row("tradeNo", tradeNo, "userId", user.get("id"),
                        "table", table, "key", key, "id", call.param("payId"), "method", method, "amount", amount,
                        "couponId", coupon == null ? null : coupon.get("id"), "status", "unpaid");
                if (method.equals("balance")) {
                    synchronized (server) {
                        double balance = number(user.get("balance"));
                        if (balance < amount) {
                            throw new StandInServer.Failure(1, "余额不足");
                        }
                        user.put("balance", balance - amount);
                        paid(table, order, coupon, method);
                        payment.put("status", "paid");
                        server.table("payments").add(payment);
                    }
                    return StandInServer.row("status", "paid");
                }
                server.table("payments").add(payment);
                return StandInServer.row("name", tradeNo);
            }
        });
    }

    /** Asks the channel about every open payment; a paid one pays its order. */
    static void settle(StandInServer server) {
        synchronized (server) {
            for (Map<String, Object> payment : new ArrayList<>(server.table("payments"))) {
                if (!"unpaid".equals(payment.get("status")) || !PaymentStandIn.isPaid((String) payment.get("tradeNo"))) {
                    continue;
                }
                payment.put("status", "paid");
                String table = (String) payment.get("table");
                Map<String, Object> order = findOrder(server, table, (String) payment.get("key"), (String) payment.get("id"));
                if (order != null && awaitingPayment(table, order)) {
                    paid(table, order, server.find("coupons", "id", payment.get("couponId")), (String) payment.get("method"));
                }
            }
        }
    }

    private static void paid(String table, Map<String, Object> order, Map<String, Object> coupon, String method) {
        if (table.equals("flightOrders")) {
            order.put("status", 2);
        } else if (table.equals("carOrders")) {
            order.put("status", "1");
        } else {
            order.put("status", 5);
        }
        order.put("payType", String.valueOf(Arrays.asList(METHODS).indexOf(method) + 1));
        if (coupon != null) {
            coupon.put("status", "1");
            coupon.put("useTime", now());
        }
    }

    private static boolean awaitingPayment(String table, Map<String, Object> order) {
        if (table.equals("carOrders")) {
            return "0".equals(String.valueOf(order.get("status")));
        }
        return (int) number(order.get("status")) == (table.equals("flightOrders") ? 12 : 4);
    }

    /**
     * An order's detail as the pay page reads it: a copy of the row (after settling with the
     * channel) with its payInfo completed and the user's unused coupons. Also for the rent detail
     * (RentRoutes' order/detail).
     */
    static Map<String, Object> payable(StandInServer server, StandInServer.Call call, String table, Map<String, Object> row) {
        Map<String, Object> user = server.requireUser(call);
        settle(server);
        Map<String, Object> order = copy(server, row);
        Map<String, Object> payInfo = order.get("payInfo") instanceof Map ? (Map<String, Object>) order.get("payInfo") : new LinkedHashMap<String, Object>();
        String amount = money(amount(table, order));
        payInfo.put("wechat", channel(payInfo.get("wechat"), amount, "2%"));
        payInfo.put("alipay", channel(payInfo.get("alipay"), amount, "2%"));
        payInfo.put("unionpay", channel(payInfo.get("unionpay"), amount, "1%"));
        if (table.equals("rentOrders")) {
            if (payInfo.get("orderId") == null) {
                payInfo.put("orderId", order.get("orderNum"));
            }
            payInfo.put("totalAmount", amount(table, order));
        }
        order.put("payInfo", payInfo);
        order.put("coupons", unusedCoupons(server, user));
        return order;
    }

    private static Object channel(Object stored, String amount, String feeRate) {
        if (stored instanceof Map) {
            return stored;
        }
        return StandInServer.row("amount", amount, "deduction", "0", "feeRate", feeRate);
    }

    /** What the order costs: flight and transfer totalPrice; rent payInfo.totalAmount, else the sum of its price items, else totalPrice. */
    private static double amount(String table, Map<String, Object> order) {
        if (table.equals("rentOrders")) {
            if (order.get("payInfo") instanceof Map && ((Map<?, ?>) order.get("payInfo")).get("totalAmount") != null) {
                return number(((Map<?, ?>) order.get("payInfo")).get("totalAmount"));
            }
            if (order.get("items") instanceof List && !((List<?>) order.get("items")).isEmpty()) {
                return couponBase(table, order);
            }
        }
        return number(order.get("totalPrice"));
    }

    /** The amount a coupon's minimum is compared with: rent sums its price items, as the pay page does. */
    private static double couponBase(String table, Map<String, Object> order) {
        if (!table.equals("rentOrders")) {
            return number(order.get("totalPrice"));
        }
        double sum = 0;
        if (order.get("items") instanceof List) {
            for (Object item : (List<?>) order.get("items")) {
                sum += number(((Map<?, ?>) item).get("price"));
            }
        }
        return sum;
    }

    private static Map<String, Object> journey(Map<String, Object> order) {
        Map<String, Object> detail = new LinkedHashMap<>();
        if (order.get("flightDetail") instanceof Map) {
            Map<?, ?> flight = (Map<?, ?>) order.get("flightDetail");
            detail.put("startCity", flight.get("fromCity") != null ? flight.get("fromCity") : flight.get("departCityName"));
            detail.put("arriveCity", flight.get("toCity") != null ? flight.get("toCity") : flight.get("arriveCityName"));
            detail.put("goSegments", segments(flight.get("goSegments")));
            detail.put("returnSegments", segments(flight.get("returnSegments")));
        }
        return StandInServer.row("origin", order.get("orderId"), "destination", order.get("totalPrice"),
                "date", created(order, null), "transfers", (int) number(order.get("status")), "detail", detail);
    }

    private static List<Object> segments(Object stored) {
        List<Object> segments = new ArrayList<>();
        if (stored instanceof List) {
            for (Object item : (List<?>) stored) {
                Map<?, ?> segment = (Map<?, ?>) item;
                segments.add(StandInServer.row("airline", segment.get("airlineName"), "flightNo", segment.get("flightNo"),
                        "departTime", segment.get("departTime"), "arriveTime", segment.get("arriveTime")));
            }
        }
        return segments;
    }

    private static Map<String, Object> fare(Map<String, Object> order) {
        return StandInServer.row("name", order.get("orderId"), "code", order.get("totalPrice"),
                "baseFare", order.get("useTime"), "tax", order.get("startPlace"), "fee", order.get("arrivePlace"),
                "currency", String.valueOf(order.get("status")),
                "changeRule", String.valueOf((int) number(order.get("orderType"))),
                "baggage", StandInServer.row("flightNo", order.get("flightNum")),
                "refundRule", created(order, order.get("useTime")));
    }

    private static Map<String, Object> leg(Map<String, Object> order) {
        String startTime = String.valueOf(order.get("startTime"));
        return StandInServer.row("aircraftType", order.get("orderNum"), "departAirport", order.get("placeName"),
                "airline", order.get("address"), "flightNo", order.get("distance"), "departTime", order.get("houseInfo"),
                // the list shows the date before the first space
                "arriveTime", startTime.contains(" ") ? startTime : startTime + " 00:00:00",
                "price", amount("rentOrders", order), "stopCount", (int) number(order.get("status")),
                "cabinClass", created(order, startTime));
    }

    /** The list's sort key: createTime, or createdAt (milliseconds) in the same form, or the fallback. */
    private static Object created(Map<String, Object> order, Object fallback) {
        if (order.get("createTime") != null) {
            return order.get("createTime");
        }
        if (order.get("createdAt") instanceof Number) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(((Number) order.get("createdAt")).longValue()));
        }
        return fallback;
    }

    private static List<Map<String, Object>> rowsOf(StandInServer server, String table, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (server.table(table)) {
            for (Map<String, Object> row : server.table(table)) {
                if (String.valueOf(user.get("id")).equals(String.valueOf(row.get("userId")))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static Map<String, Object> findOrder(StandInServer server, String table, String key, String id) {
        if (table.equals("rentOrders")) {
            synchronized (server.table(table)) {
                for (Map<String, Object> row : server.table(table)) {
                    if (row.get("payInfo") instanceof Map && id != null && id.equals(((Map<?, ?>) row.get("payInfo")).get("orderId"))) {
                        return row;
                    }
                }
            }
        }
        return server.find(table, key, id);
    }

    /** The signed-in user's order, or a refusal. */
    private static Map<String, Object> owned(StandInServer server, StandInServer.Call call, String table, String key, String id) {
        Map<String, Object> user = server.requireUser(call);
        Map<String, Object> order = server.find(table, key, id);
        if (order == null || !String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))) {
            throw new StandInServer.Failure(1, "订单不存在");
        }
        return order;
    }

    private static List<Map<String, Object>> unusedCoupons(StandInServer server, Map<String, Object> user) {
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Map<String, Object> coupon : rowsOf(server, "coupons", user)) {
            if (!"1".equals(coupon.get("status"))) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(StandInServer server, Map<String, Object> row) {
        return server.gson.fromJson(server.gson.toJson(row), LinkedHashMap.class);
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == null || String.valueOf(value).isEmpty() ? 0 : Double.parseDouble(String.valueOf(value));
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
