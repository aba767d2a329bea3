package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Flight booking of the stand-in server: frequent passengers, holding seats, completing the order,
 * cancel, refund, and the coordinates of an airport terminal.
 * <p>
 * Rows written:
 * <ul>
 * <li>"passengers": Passenger2 (id, lastName, firstName, gender "M"/"F", type = ticket type -1
 * student, 0 adult, 1 child, 2 infant; cardType = the certificate's name, t = its code, cardNo,
 * g = birthday, k = certificate expiry, s = nationality code, l = its name) plus userId. A
 * simplified passenger has only names, gender and type.</li>
 * <li>"flightOrders": FlightOrder (orderId, orderNo "F" + orderId, int status, createTime,
 * deadline, flightPrice = the fares of all passengers, serviceFee, totalPrice, carryPrice,
 * insurances [0] travel / [1] flight accident, travelInsurance / flightInsurance = the insured
 * passenger ids, passengers (Passenger2 with price), contactName/Phone/Email, areaCode without
 * "+", consultant, flightDetail (the held flight: segments with airport names and codes,
 * city codes and names, ruleInfo, explainInfo for a change of planes), statusList) plus userId.
 * The order detail and the Orders tab are answered from this table by PayRoutes.</li>
 * </ul>
 * Order status: initOrder holds the seats at once (10, to be completed within 30 minutes);
 * generateOrder (status 10, all passengers complete) makes it payable (12); payment (PayRoutes)
 * sets 2. Cancel: 10 or 12 to 5. Refund: 1 or 2 to 8 (refund), 3 to 6 (ticket refund).
 * A flight is found by its flightId among the flights of the searches stored by FlightSearchRoutes.
 */
final class FlightOrderRoutes {
    private static final String[] CARD_CODES = {"PP", "GA", "TW", "TB", "HX"};
    private static final String[] CARD_NAMES = {"护照", "港澳通行证", "台湾通行证", "台胞证", "回乡证"};
    private static final String[] STATUS_NAMES = {"待处理", "预订中", "出票中", "已出票", "已出行", "已取消", "退票中",
            "已退款", "退款中", "已改签", "已占座", "待占座", "待支付", "待处理"};
    private static final int HOLD_MINUTES = 30;

    private FlightOrderRoutes() {
    }

    static void register(final StandInServer server) {
        server.route("GET AirTicket/passenger/getPassengerList", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return passengersOf(server, server.requireUser(call));
            }
        });
        server.route("POST AirTicket/passenger/addSimplified", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                Map<String, Object> passenger = StandInServer.row("id", server.newId());
                names(call, passenger);
                passenger.put("userId", user.get("id"));
                server.table("passengers").add(passenger);
                return passenger;
            }
        });
        server.route("POST AirTicket/passenger/add", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                String id = call.param("passId", "");
                Map<String, Object> passenger = id.isEmpty() ? null : server.find("passengers", "id", id);
                if (!id.isEmpty() && (passenger == null || !same(user.get("id"), passenger.get("userId")))) {
                    throw new StandInServer.Failure(1, "乘机人不存在");
                }
                Map<String, Object> order = null;
                if ("orderpassenger".equals(call.param("type"))) {
                    order = ownOrder(server, user, call.param("orderId"));
                    if (orderPassenger(order, id) == null) {
                        throw new StandInServer.Failure(1, "该乘机人不在订单中");
                    }
                }
                Map<String, Object> filled = StandInServer.row("id", id.isEmpty() ? server.newId() : id);
                names(call, filled);
                int card = Arrays.asList(CARD_CODES).indexOf(call.param("card_type"));
                if (card < 0) {
                    throw new StandInServer.Failure(1, "请选择证件类型");
                }
                filled.put("cardType", CARD_NAMES[card]);
                filled.put("t", CARD_CODES[card]);
                filled.put("cardNo", required(call, "card_num", "请输入证件号码"));
                Date birthday = date(required(call, "birthday", "请选择出生日期"), "出生日期有误");
                Date expiry = date(required(call, "card_expired", "请选择证件有效期"), "证件有效期有误");
                if (!birthday.before(new Date())) {
                    throw new StandInServer.Failure(1, "出生日期有误");
                }
                if (!expiry.after(new Date())) {
                    throw new StandInServer.Failure(1, "证件已过期");
                }
                filled.put("g", day(birthday));
                filled.put("k", day(expiry));
                String nationality = required(call, "nationality", "请选择国籍");
                filled.put("s", nationality);
                filled.put("l", nationalityName(nationality));
                if (passenger == null) {
                    passenger = filled;
                    passenger.put("userId", user.get("id"));
                    server.table("passengers").add(passenger);
                } else {
                    passenger.putAll(filled);
                }
                if (order != null) {
                    // the order's copy keeps its fare
                    orderPassenger(order, id).putAll(filled);
                }
                return passenger;
            }
        });
        server.route("POST AirTicket/passenger/delete", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                Map<String, Object> passenger = server.find("passengers", "id", call.param("passId"));
                if (passenger == null || !same(user.get("id"), passenger.get("userId"))) {
                    throw new StandInServer.Failure(1, "乘机人不存在");
                }
                server.table("passengers").remove(passenger);
                return null;
            }
        });
        server.route("POST AirTicket/flight/initOrder", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                Map<String, Object> flight = flight(server, call.param("data"));
                List<Map<String, Object>> passengers = new ArrayList<>();
                for (String id : new LinkedHashSet<>(Arrays.asList(call.param("passengers", "").split(",")))) {
                    Map<String, Object> passenger = id.isEmpty() ? null : server.find("passengers", "id", id);
                    if (passenger == null || !same(user.get("id"), passenger.get("userId"))) {
                        throw new StandInServer.Failure(1, "请添加乘机人");
                    }
                    passengers.add(passenger);
                }
                if (passengers.size() > 9) {
                    throw new StandInServer.Failure(1, "最多添加9名乘机人");
                }
                boolean adult = false;
                for (Map<String, Object> passenger : passengers) {
                    adult |= !"1".equals(passenger.get("type")) && !"2".equals(passenger.get("type"));
                }
                if (!adult) {
                    throw new StandInServer.Failure(1, "请至少选择一个成人");
                }
                return StandInServer.row("orderId", hold(server, user, flight, passengers).get("orderId"),
                        "consultant", consultant());
            }
        });
        server.route("POST AirTicket/flight/generateOrder", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                // the booking page sends the order number under "orderId"
                Map<String, Object> order = server.find("flightOrders", "orderNo", call.param("orderId"));
                if (order == null || !same(user.get("id"), order.get("userId"))) {
                    throw new StandInServer.Failure(1, "订单不存在");
                }
                Map<String, Object> flight = (Map<String, Object>) order.get("flightDetail");
                if (!String.valueOf(flight.get("flightKey")).equals(call.param("data"))) {
                    throw new StandInServer.Failure(1, "航班信息有误");
                }
                if (status(order) != 10) {
                    throw new StandInServer.Failure(1, "订单状态已变更，请刷新");
                }
                if (System.currentTimeMillis() > parseTime(order.get("deadline")).getTime()) {
                    throw new StandInServer.Failure(1, "座位保留已超时，请重新预订");
                }
                for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get("passengers")) {
                    if (!complete(passenger)) {
                        throw new StandInServer.Failure(1, "请补充乘机人" + passenger.get("lastName") + "/" + passenger.get("firstName") + "的证件信息");
                    }
                }
                String phone = required(call, "contactMobile", "请输入联系人手机号");
                String name = required(call, "contactName", "请输入联系人姓名");
                String email = required(call, "contactEmail", "请输入邮箱");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new StandInServer.Failure(1, "邮箱格式不正确");
                }
                List<String> travel = insured(order, call.param("insPassId", ""));
                List<String> accident = insured(order, call.param("lifeInsPassId", ""));
                List<Map<String, Object>> insurances = (List<Map<String, Object>>) order.get("insurances");
                double total = number(order.get("flightPrice"))
                        + number(insurances.get(0).get("price")) * travel.size()
                        + number(insurances.get(1).get("price")) * accident.size()
                        + number(order.get("serviceFee"));
                order.put("travelInsurance", join(travel));
                order.put("flightInsurance", join(accident));
                order.put("contactPhone", phone);
                order.put("contactName", name);
                order.put("contactEmail", email);
                order.put("areaCode", call.param("countryCode", "").replace("+", "").trim());
                order.put("totalPrice", money(total));
                setStatus(order, 12);
                return StandInServer.row("label", order.get("orderId"));
            }
        });
        server.route("POST AirTicket/order/cancel", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = ownOrder(server, server.requireUser(call), call.param("order_id"));
                if (status(order) != 10 && status(order) != 12) {
                    throw new StandInServer.Failure(1, "订单当前状态不能取消");
                }
                setStatus(order, 5);
                return message(server, "订单已取消");
            }
        });
        server.route("POST AirTicket/order/applyRefund", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = ownOrder(server, server.requireUser(call), call.param("orderId"));
                int status = status(order);
                if (status == 1 || status == 2) {
                    setStatus(order, 8);
                    return message(server, "退款申请已提交");
                }
                if (status == 3) {
                    setStatus(order, 6);
                    return message(server, "退票申请已提交");
                }
                throw new StandInServer.Failure(1, "订单当前状态不能申请退款");
            }
        });
        server.route("GET airTicket/car/getTerminalLatLong", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                // A transfer airport knows its own position; other airports answer their city's.
                Map<String, Object> airport = server.find("transferAirports", "airportCode", call.param("airportCode"));
                if (airport != null) {
                    return StandInServer.row("username", String.valueOf(airport.get("latitude")),
                            "password", String.valueOf(airport.get("longitude")));
                }
                for (Map<String, Object> city : server.table("cities")) {
                    for (Map<String, Object> a : (List<Map<String, Object>>) city.get("airports")) {
                        if (a.get("code").equals(call.param("airportCode"))) {
                            return StandInServer.row("username", String.valueOf(city.get("lat")),
                                    "password", String.valueOf(city.get("lng")));
                        }
                    }
                }
                throw new StandInServer.Failure(1, "未找到该机场");
            }
        });
    }

    /** A success the app shows by its message (cancel, refund): the envelope with no data. */
    private static MockResponse message(StandInServer server, String message) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(server.gson.toJson(StandInServer.row("code", 0, "message", message, "data", null)));
    }

    /** Names, gender and ticket type, as both passenger forms send them. */
    private static void names(StandInServer.Call call, Map<String, Object> passenger) {
        passenger.put("lastName", required(call, "surname", "请输入姓").toUpperCase(Locale.ROOT));
        passenger.put("firstName", required(call, "givenname", "请输入名").toUpperCase(Locale.ROOT));
        String gender = call.param("gender", "");
        if (!gender.equals("M") && !gender.equals("F")) {
            throw new StandInServer.Failure(1, "请选择性别");
        }
        passenger.put("gender", gender);
        String type = call.param("age_type", "");
        if (!Arrays.asList("-1", "0", "1", "2").contains(type)) {
            throw new StandInServer.Failure(1, "请选择机票类型");
        }
        passenger.put("type", type);
    }

    private static boolean complete(Map<String, Object> passenger) {
        for (String field : new String[]{"cardNo", "cardType", "g", "k", "s"}) {
            if (passenger.get(field) == null || String.valueOf(passenger.get(field)).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static List<Map<String, Object>> passengersOf(StandInServer server, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (server.table("passengers")) {
            for (Map<String, Object> passenger : server.table("passengers")) {
                if (same(user.get("id"), passenger.get("userId"))) {
                    rows.add(passenger);
                }
            }
        }
        return rows;
    }

    private static Map<String, Object> ownOrder(StandInServer server, Map<String, Object> user, String orderId) {
        Map<String, Object> order = server.find("flightOrders", "orderId", orderId);
        if (order == null || !same(user.get("id"), order.get("userId"))) {
            throw new StandInServer.Failure(1, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> orderPassenger(Map<String, Object> order, String id) {
        for (Map<String, Object> passenger : (List<Map<String, Object>>) order.get("passengers")) {
            if (String.valueOf(passenger.get("id")).equals(id)) {
                return passenger;
            }
        }
        return null;
    }

    /** The ids of the order's passengers among the comma-separated ones sent. */
    private static List<String> insured(Map<String, Object> order, String ids) {
        List<String> insured = new ArrayList<>();
        for (String id : new LinkedHashSet<>(Arrays.asList(ids.split(",")))) {
            if (id.isEmpty()) {
                continue;
            }
            if (orderPassenger(order, id) == null) {
                throw new StandInServer.Failure(1, "投保人不在订单中");
            }
            insured.add(id);
        }
        return insured;
    }

    /** The flight with this id among the flights of the stored searches, newest search first. */
    private static Map<String, Object> flight(StandInServer server, String flightId) {
        List<Map<String, Object>> searches = new ArrayList<>(server.table("flightSearches"));
        Collections.reverse(searches);
        for (Map<String, Object> search : searches) {
            try {
                for (Map<String, Object> flight : FlightSearchRoutes.flights(server, search)) {
                    if (flight.get("flightId").equals(flightId)) {
                        return flight;
                    }
                }
            } catch (StandInServer.Failure ignored) {
                // a search whose date has passed has no flights any more
            }
        }
        throw new StandInServer.Failure(1, "航班已失效，请重新搜索");
    }

    /** Writes the order of the held seats: the flight, the passengers with their fares, status 10. */
    private static Map<String, Object> hold(StandInServer server, Map<String, Object> user, Map<String, Object> flight,
                                            List<Map<String, Object>> passengers) {
        double fare = number(flight.get("price"));
        double flightPrice = 0;
        List<Map<String, Object>> copies = new ArrayList<>();
        for (Map<String, Object> passenger : passengers) {
            Map<String, Object> copy = new LinkedHashMap<>(passenger);
            copy.remove("userId");
            // children pay 75 %, infants 10 % of the fare
            double price = "1".equals(passenger.get("type")) ? Math.round(fare * 0.75)
                    : "2".equals(passenger.get("type")) ? Math.round(fare * 0.1) : fare;
            copy.put("price", money(price));
            flightPrice += price;
            copies.add(copy);
        }
        String orderId = server.newId();
        Date now = new Date();
        Map<String, Object> order = StandInServer.row("orderId", orderId, "orderNo", "F" + orderId, "status", 10,
                "orderType", 0, "createTime", time(now),
                "deadline", time(new Date(now.getTime() + HOLD_MINUTES * 60 * 1000L)),
                "flightPrice", money(flightPrice), "serviceFee", "0.00", "totalPrice", money(flightPrice),
                "carryPrice", money(Math.round(flightPrice * 1.08)), "couponUsed", 0,
                "insurances", Arrays.asList(StandInServer.row("name", "境外旅行险", "price", "50"),
                        StandInServer.row("name", "航空意外险", "price", "30")),
                "passengers", copies, "consultant", consultant(), "flightDetail", detail(server, flight),
                "statusList", new ArrayList<Object>(), "userId", user.get("id"));
        setStatus(order, 10);
        server.table("flightOrders").add(order);
        return order;
    }

    private static Map<String, Object> consultant() {
        return StandInServer.row("name", "李航", "phone", FlightSearchRoutes.ADVISER_MOBILE, "wechat", "flight_adviser");
    }

    /** The order's flightDetail, from a flight of the search. */
    private static Map<String, Object> detail(StandInServer server, Map<String, Object> flight) {
        List<Map<String, Object>> go = segments(server, flight.get("goSegments"));
        List<Map<String, Object>> back = segments(server, flight.get("returnSegments"));
        Map<String, Object> first = go.get(0);
        Map<String, Object> last = go.get(go.size() - 1);
        Map<String, Object> detail = StandInServer.row("flightKey", flight.get("flightId"), "cabinClass", flight.get("cabinClass"),
                "goSegments", go, "returnSegments", back,
                "goFlightTime", flight.get("goFlightTime"), "returnFlightTime", flight.get("returnFlightTime"),
                "goCompanies", flight.get("goCarriers"), "returnCompanies", flight.get("returnCarriers"),
                "fromCity", first.get("departCity"), "toCity", last.get("arriveCity"),
                "departureDate", compact(first.get("departTime")), "departureTime", first.get("departTime"),
                "departCityCode", cityCode(server, first.get("departCity")), "departCityName", first.get("departCity"),
                "arriveCityCode", cityCode(server, last.get("arriveCity")), "arriveCityName", last.get("arriveCity"),
                "ruleInfo", flight.get("rule"));
        if (!back.isEmpty()) {
            detail.put("returnFromCity", back.get(0).get("departCity"));
            detail.put("returnToCity", back.get(back.size() - 1).get("arriveCity"));
            detail.put("returnDate", compact(back.get(0).get("departTime")));
            detail.put("returnCityName", back.get(0).get("departCity"));
        }
        // hints for changing planes, one set per city changed in
        Map<String, List<String>> hints = new LinkedHashMap<>();
        for (String key : new String[]{"title1Hints", "title3Hints", "title4Hints", "title5Hints"}) {
            hints.put(key, new ArrayList<String>());
        }
        for (List<Map<String, Object>> journey : Arrays.asList(go, back)) {
            for (int i = 1; i < journey.size(); i++) {
                Object city = journey.get(i).get("departCity");
                long minutes = (parseTime(journey.get(i).get("departTime")).getTime() - parseTime(journey.get(i - 1).get("arriveTime")).getTime()) / 60000;
                hints.get("title1Hints").add("在" + city + "转机，请确认您的证件是否需要办理过境签证");
                hints.get("title3Hints").add("在" + city + "转机时行李直挂目的地，无需提取");
                hints.get("title4Hints").add("在" + city + "停留" + minutes / 60 + "小时" + minutes % 60 + "分钟");
            }
        }
        if (!hints.get("title1Hints").isEmpty()) {
            hints.get("title5Hints").add("中转航班请预留充足的转机时间，并留意登机口变更");
            detail.put("explainInfo", hints);
        }
        return detail;
    }

    private static List<Map<String, Object>> segments(StandInServer server, Object stored) {
        List<Map<String, Object>> segments = new ArrayList<>();
        if (stored instanceof List) {
            for (Map<String, Object> s : (List<Map<String, Object>>) stored) {
                segments.add(StandInServer.row("flightNo", s.get("flightNo"), "airlineName", s.get("airlineName"),
                        "logoUrl", s.get("airlineLogo"), "aircraftModel", s.get("aircraftModel"),
                        "departTime", s.get("departTime"), "arriveTime", s.get("arriveTime"),
                        "departCity", s.get("departCity"), "arriveCity", s.get("arriveCity"),
                        "departAirport", s.get("departAirport"), "arriveAirport", s.get("arriveAirport"),
                        "departAirportName", s.get("departAirport"), "arriveAirportName", s.get("arriveAirport"),
                        "departAirportCode", airportCode(server, s.get("departAirport")),
                        "arriveAirportCode", airportCode(server, s.get("arriveAirport")),
                        "departTerminal", s.get("departTerminal"), "arriveTerminal", s.get("arriveTerminal"),
                        "stopCity", s.get("stopCity")));
            }
        }
        return segments;
    }

    private static Object airportCode(StandInServer server, Object name) {
        for (Map<String, Object> city : server.table("cities")) {
            for (Map<String, Object> airport : (List<Map<String, Object>>) city.get("airports")) {
                if (airport.get("name").equals(name)) {
                    return airport.get("code");
                }
            }
        }
        return null;
    }

    private static Object cityCode(StandInServer server, Object name) {
        Map<String, Object> city = server.find("cities", "name", name);
        return city == null ? null : city.get("code");
    }

    private static void setStatus(Map<String, Object> order, int status) {
        order.put("status", status);
        ((List<Object>) order.get("statusList")).add(StandInServer.row("status", STATUS_NAMES[status], "time", time(new Date())));
    }

    private static int status(Map<String, Object> order) {
        return (int) number(order.get("status"));
    }

    private static Map<String, String> nationalities;

    /** The Chinese name of a country code, from the app's own country list (the code itself if unknown). */
    private static synchronized String nationalityName(String code) {
        if (nationalities == null) {
            nationalities = new HashMap<>();
            File file = new File("src/main/assets/country_quhao.json");
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                Map<String, List<Map<String, Object>>> data = new Gson().fromJson(reader, Map.class);
                for (Map<String, Object> country : data.get("countries")) {
                    nationalities.put(String.valueOf(country.get("isoCode")), String.valueOf(country.get("chineseName")));
                }
            } catch (IOException | RuntimeException e) {
                // without the list the code stands for the name
            }
        }
        return nationalities.containsKey(code) ? nationalities.get(code) : code;
    }

    private static String required(StandInServer.Call call, String name, String message) {
        String value = call.param(name, "").trim();
        if (value.isEmpty()) {
            throw new StandInServer.Failure(1, message);
        }
        return value;
    }

    private static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    /** Dates as the form sends them, with or without leading zeros ("1990-3-5"). */
    private static Date date(String value, String message) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            throw new StandInServer.Failure(1, message);
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }

    private static Date parseTime(Object value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(String.valueOf(value));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "2024-05-01 09:30:00" -> "20240501". */
    private static Object compact(Object time) {
        return String.valueOf(time).substring(0, 10).replace("-", "");
    }

    private static String join(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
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
}
