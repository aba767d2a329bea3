package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Airport transfers of the stand-in server.
 * Seed tables: "transferAirports" (airportCode, airportName, terminalName, latitude, longitude,
 * cityCode, cityName, countryCode), "transferCities" (code, name, lat, lng) and "transferPlaces"
 * (name, address, lat, lng, cityCode).
 * Pickers (answered as raw bodies, in the shapes the pickers parse): the airport list (sections:
 * this device's chosen airports, newest first; the airports of the asked or nearest city; the
 * others) and airport search; place search and this device's chosen places per transfer type;
 * city search and the located city plus all cities. Rows written: "transferAirportHistory"
 * (deviceId, airportCode, terminalName) and "transferPlaceHistory" (deviceId, carType, place = the
 * place row as the app sent it back).
 * Car price: one quote per car type for the route, price = base + per-km rate times the great
 * circle distance between startGps and endGps ("lat,lng"); the use time must lie in the future.
 * generateOrder (signed in) checks the chosen car's quote, the seats (one kept for the driver) and
 * the luggage again, and writes "carOrders": the fields of TransportOrder (orderId, status "0" to
 * pay, "1" paid, "2" cancelled, "3" car sent, "4" in service, "5" done, "6" refunded; int
 * orderType "1" pickup / "2" drop-off; useTime, flightNum, startPlace(Detail), arrivePlace(Detail),
 * car {model, description}, contactName, areaCode, mobile, wechat, totalPrice) plus userId,
 * createTime, airportCode, adultNum, childNum, baggageNum, remark, startGps, endGps. Its detail is
 * answered by PayRoutes (AirTicket/car/orderDetail). Cancel: status "0" only, to "2". Refund:
 * status "1" or "3", to "6".
 * My flights ({@link #myFlights}): the journeys of the user's "flightOrders" rows, for pickup with
 * the landing flight, for drop-off with the departing one.
 */
final class TransportRoutes {
    private static final Object[][] CITIES = {
            // code, name, lat, lng
            {"MEL", "墨尔本", -37.8136, 144.9631},
            {"SYD", "悉尼", -33.8688, 151.2093},
            {"LON", "伦敦", 51.5074, -0.1278},
    };
    private static final Object[][] AIRPORTS = {
            // code, name, terminal, lat, lng, city code, country code
            {"MEL", "墨尔本机场", "T2", -37.6690, 144.8410, "MEL", "AU"},
            {"AVV", "阿瓦隆机场", "T1", -38.0394, 144.4694, "MEL", "AU"},
            {"SYD", "悉尼机场", "T1", -33.9399, 151.1753, "SYD", "AU"},
            {"LHR", "希思罗机场", "T5", 51.4700, -0.4543, "LON", "GB"},
            {"LGW", "盖特威克机场", "N", 51.1537, -0.1821, "LON", "GB"},
    };
    private static final Object[][] PLACES = {
            // name, address, lat, lng, city code
            {"墨尔本大学", "Grattan St, Parkville VIC 3010", -37.7963, 144.9614, "MEL"},
            {"莫纳什大学", "Wellington Rd, Clayton VIC 3800", -37.9105, 145.1362, "MEL"},
            {"墨尔本中央车站", "211 La Trobe St, Melbourne VIC 3000", -37.8102, 144.9628, "MEL"},
            {"悉尼大学", "Camperdown NSW 2050", -33.8886, 151.1873, "SYD"},
            {"伦敦大学学院", "Gower St, London WC1E 6BT", 51.5246, -0.1340, "LON"},
    };
    private static final Object[][] CARS = {
            // name, seats, bags, base price, price per km
            {"经济型5座", 5, 2, 150, 3.0},
            {"舒适型5座", 5, 3, 200, 3.8},
            {"商务型7座", 7, 5, 280, 4.5},
    };

    private TransportRoutes() {
    }

    static void register(final StandInServer server) {
        server.seed(new Runnable() {
            @Override
            public void run() {
                for (Object[] c : CITIES) {
                    server.table("transferCities").add(StandInServer.row("code", c[0], "name", c[1], "lat", c[2], "lng", c[3]));
                }
                for (Object[] a : AIRPORTS) {
                    server.table("transferAirports").add(StandInServer.row("airportCode", a[0], "airportName", a[1],
                            "terminalName", a[2], "latitude", String.valueOf(a[3]), "longitude", String.valueOf(a[4]),
                            "cityCode", a[5], "cityName", server.find("transferCities", "code", a[5]).get("name"),
                            "countryCode", a[6]));
                }
                for (Object[] p : PLACES) {
                    server.table("transferPlaces").add(StandInServer.row("name", p[0], "address", p[1],
                            "lat", p[2], "lng", p[3], "cityCode", p[4]));
                }
            }
        });
        server.route("GET AirTicket/car/searchAirport", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return raw(server, "data", searchAirport(server, call));
            }
        });
        server.route("GET AirTicket/car/recordSelectAirport", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.table("transferAirportHistory").add(StandInServer.row("deviceId", call.param("deviceId"),
                        "airportCode", call.param("airportCode"), "terminalName", call.param("terminalName")));
                return null;
            }
        });
        server.route("POST AirTicket/car/searchArrAddress", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String key = call.param("searchKey", "").trim().toLowerCase(Locale.ROOT);
                String cityCode = call.param("cityCode", "");
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> p : server.table("transferPlaces")) {
                    if ((cityCode.isEmpty() || cityCode.equals(p.get("cityCode")))
                            && (String.valueOf(p.get("name")).toLowerCase(Locale.ROOT).contains(key)
                            || String.valueOf(p.get("address")).toLowerCase(Locale.ROOT).contains(key))) {
                        found.add(place(p));
                    }
                }
                return raw(server, "policy", StandInServer.row("afterDeparture", found));
            }
        });
        server.route("POST AirTicket/car/recordSelectCar", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.table("transferPlaceHistory").add(StandInServer.row("deviceId", call.param("deviceId"),
                        "carType", call.param("carType"), "place", new JsonParser().parse(call.param("placeInfo", "{}"))));
                return null;
            }
        });
        server.route("POST AirTicket/car/searchCarHistory", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                List<Object> places = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                List<Map<String, Object>> history = new ArrayList<>(server.table("transferPlaceHistory"));
                Collections.reverse(history);
                for (Map<String, Object> h : history) {
                    String place = String.valueOf(h.get("place"));
                    if (String.valueOf(call.param("deviceId")).equals(String.valueOf(h.get("deviceId")))
                            && String.valueOf(call.param("carType")).equals(String.valueOf(h.get("carType")))
                            && !seen.contains(place)) {
                        seen.add(place);
                        places.add(h.get("place"));
                    }
                }
                return raw(server, "policy", StandInServer.row("beforeDeparture", places));
            }
        });
        server.route("POST AirTicket/car/searchCity", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String key = call.param("searchKey", "").trim();
                List<Object> all = new ArrayList<>();
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> c : server.table("transferCities")) {
                    all.add(city(c));
                    if (!key.isEmpty() && (String.valueOf(c.get("name")).contains(key)
                            || String.valueOf(c.get("code")).equalsIgnoreCase(key))) {
                        found.add(city(c));
                    }
                }
                if (!key.isEmpty()) {
                    return raw(server, "pricing", StandInServer.row("children", found));
                }
                Map<String, Object> located = server.find("transferCities", "code", call.param("citycode"));
                if (located == null) {
                    located = nearest(server.table("transferCities"), "lat", "lng", gps(call.param("latlng")));
                }
                return raw(server, "pricing", StandInServer.row("summary", city(located), "adults", all));
            }
        });
        server.route("GET AirTicket/car/queryCarPrice", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                useTime(call.param("useTime"));
                double km = km(call.param("startGps"), call.param("endGps"));
                List<Object> cars = new ArrayList<>();
                for (Object[] car : CARS) {
                    cars.add(quote(car, km));
                }
                Map<String, Object> data = StandInServer.row("cars", cars);
                // The app reads the chosen car back from the raw answer it finds in "detail".
                String detail = server.gson.toJson(StandInServer.row("code", 0, "data", data));
                return envelope(server, "ok", data, detail);
            }
        });
        server.route("POST AirTicket/car/generateOrder", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return generateOrder(server, call);
            }
        });
        server.route("GET AirTicket/car/cancel", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = owned(server, call);
                if (!"0".equals(order.get("status"))) {
                    throw new StandInServer.Failure(1, "该订单不能取消");
                }
                order.put("status", "2");
                return envelope(server, "订单已取消", null, null);
            }
        });
        server.route("GET airTicket/car/applyRefund", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = owned(server, call);
                if (!"1".equals(order.get("status")) && !"3".equals(order.get("status"))) {
                    throw new StandInServer.Failure(1, "该订单不能退款");
                }
                order.put("status", "6");
                return envelope(server, "退款申请已提交", null, null);
            }
        });
    }

    /**
     * AirTicket/order/getOrderList with a "type" (FlightApiService.getOrdersByType): the signed-in
     * user's flights as Response items (summary = flight number, title/subtitle = departure and
     * arrival time, icon/url = from and to city).
     */
    static Object myFlights(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = server.requireUser(call);
        boolean pickup = !"2".equals(call.param("type"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> order : new ArrayList<>(server.table("flightOrders"))) {
            if (!String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))) {
                continue;
            }
            JsonObject detail = server.gson.toJsonTree(order).getAsJsonObject().getAsJsonObject("flightDetail");
            for (String journey : new String[]{"goSegments", "returnSegments"}) {
                JsonArray segments = detail == null || !detail.has(journey) || !detail.get(journey).isJsonArray()
                        ? new JsonArray() : detail.getAsJsonArray(journey);
                if (segments.size() == 0) {
                    continue;
                }
                JsonObject first = segments.get(0).getAsJsonObject();
                JsonObject last = segments.get(segments.size() - 1).getAsJsonObject();
                items.add(StandInServer.row("summary", text(pickup ? last : first, "flightNo"),
                        "title", text(first, "departTime"), "subtitle", text(last, "arriveTime"),
                        "icon", text(first, "departCity"), "url", text(last, "arriveCity")));
            }
        }
        return StandInServer.row("items", items);
    }

    private static Object searchAirport(StandInServer server, StandInServer.Call call) {
        String key = call.param("searchKey", "").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> airports = server.table("transferAirports");
        if (!key.isEmpty()) {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> a : airports) {
                String text = (a.get("airportName") + " " + a.get("terminalName") + " " + a.get("airportCode") + " "
                        + a.get("cityName")).toLowerCase(Locale.ROOT);
                if (text.contains(key)) {
                    found.add(a);
                }
            }
            return StandInServer.row("searchAirports", found);
        }
        List<Object> history = new ArrayList<>();
        List<Map<String, Object>> records = new ArrayList<>(server.table("transferAirportHistory"));
        Collections.reverse(records);
        for (Map<String, Object> r : records) {
            Map<String, Object> a = server.find("transferAirports", "airportCode", r.get("airportCode"));
            if (a != null && String.valueOf(call.param("deviceId")).equals(String.valueOf(r.get("deviceId")))
                    && !history.contains(a)) {
                history.add(a);
            }
        }
        Object cityCode = call.param("citycode");
        if (cityCode == null) {
            cityCode = nearest(airports, "latitude", "longitude", gps(call.param("latlng"))).get("cityCode");
        }
        List<Object> city = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> a : airports) {
            (cityCode.equals(a.get("cityCode")) ? city : others).add(a);
        }
        return StandInServer.row("firstSectionAirports", history, "secondSectionAirports", city,
                "thirdSectionAirports", others);
    }

    private static Object generateOrder(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = server.requireUser(call);
        Date useTime = useTime(call.param("carTime"));
        double km = km(call.param("startGps"), call.param("endGps"));
        if (call.param("carInfo") == null) {
            throw new StandInServer.Failure(1, "请选择车型");
        }
        JsonObject chosen = new JsonParser().parse(call.param("carInfo")).getAsJsonObject();
        Object[] car = null;
        for (Object[] c : CARS) {
            if (c[0].equals(text(chosen, "name"))) {
                car = c;
            }
        }
        if (car == null) {
            throw new StandInServer.Failure(1, "请选择车型");
        }
        Map<String, Object> quote = quote(car, km);
        if (!quote.get("price").equals(call.param("totalPrice"))) {
            throw new StandInServer.Failure(1, "价格已变动，请重新选择车型");
        }
        int passengers = call.intParam("adultNum", 0) + call.intParam("childNum", 0);
        if (passengers < 1 || passengers > (Integer) car[1] - 1) {
            throw new StandInServer.Failure(1, "乘车人数须在1到" + ((Integer) car[1] - 1) + "人之间");
        }
        if (call.intParam("baggageNum", 0) > (Integer) car[2]) {
            throw new StandInServer.Failure(1, "行李最多" + car[2] + "件");
        }
        String orderType = call.param("orderType", "1");
        String orderId = server.newId();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", orderId);
        order.put("status", "0");
        order.put("orderType", Integer.parseInt(orderType));
        order.put("useTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(useTime));
        order.put("flightNum", call.param("flightNumber"));
        order.put("startPlace", call.param("depAddress"));
        order.put("startPlaceDetail", call.param("depDetailAddress"));
        order.put("arrivePlace", call.param("arrAddress"));
        order.put("arrivePlaceDetail", call.param("arrDetailAddress"));
        order.put("car", StandInServer.row("model", car[0], "description", quote.get("luggageDesc")));
        order.put("contactName", call.param("name"));
        order.put("areaCode", call.param("countryCode"));
        order.put("mobile", call.param("mobile"));
        order.put("wechat", call.param("wechat"));
        order.put("totalPrice", quote.get("price"));
        order.put("userId", user.get("id"));
        order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        order.put("airportCode", call.param("airportCode"));
        order.put("adultNum", call.intParam("adultNum", 0));
        order.put("childNum", call.intParam("childNum", 0));
        order.put("baggageNum", call.intParam("baggageNum", 0));
        order.put("remark", call.param("remark"));
        order.put("startGps", call.param("startGps"));
        order.put("endGps", call.param("endGps"));
        server.table("carOrders").add(order);
        return StandInServer.row("content", orderId);
    }

    private static Map<String, Object> quote(Object[] car, double km) {
        long price = Math.round((Integer) car[3] + (Double) car[4] * km);
        return StandInServer.row("name", car[0], "seatNum", String.valueOf(car[1]), "baggageNum", String.valueOf(car[2]),
                "luggageDesc", car[1] + "座，可放" + car[2] + "件行李", "price", String.valueOf(price),
                "distance", String.format(Locale.US, "%.1f", km), "duration", String.valueOf(Math.round(km / 40 * 60) + 10));
    }

    private static Map<String, Object> owned(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = server.requireUser(call);
        Map<String, Object> order = server.find("carOrders", "orderId", call.param("orderId"));
        if (order == null || !String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))) {
            throw new StandInServer.Failure(1, "订单不存在");
        }
        return order;
    }

    /** A place in the fields the place picker parses: fee = name, period = address, description/currency = lat/lng. */
    private static Map<String, Object> place(Map<String, Object> p) {
        return StandInServer.row("fee", p.get("name"), "period", p.get("address"),
                "description", String.valueOf(p.get("lat")), "currency", String.valueOf(p.get("lng")));
    }

    /** A city in the fields the city picker parses: amount = name, currency = "lat,lng", type = code. */
    private static Map<String, Object> city(Map<String, Object> c) {
        return StandInServer.row("amount", c.get("name"), "currency", c.get("lat") + "," + c.get("lng"), "type", c.get("code"));
    }

    private static Date useTime(String text) {
        Date time = null;
        try {
            time = text == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException ignored) {
            // refused below
        }
        if (time == null) {
            throw new StandInServer.Failure(1, "请选择用车时间");
        }
        if (time.before(new Date())) {
            throw new StandInServer.Failure(1, "用车时间已过，请重新选择");
        }
        return time;
    }

    private static double km(String from, String to) {
        double[] a = gps(from);
        double[] b = gps(to);
        if (a == null || b == null) {
            throw new StandInServer.Failure(1, "请选择出发地点和送达地点");
        }
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** "lat,lng" as two numbers, or null. */
    private static double[] gps(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> nearest(List<Map<String, Object>> rows, String lat, String lng, double[] at) {
        Map<String, Object> best = rows.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (Map<String, Object> row : rows) {
            double distance = at == null ? 0 : km(at[0] + "," + at[1], row.get(lat) + "," + row.get(lng));
            if (distance < bestDistance) {
                best = row;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A raw body: code 0 and message beside the one payload key the picker parses. */
    private static MockResponse raw(StandInServer server, String key, Object payload) {
        Map<String, Object> body = StandInServer.row("code", 0, "message", "ok", key, payload);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(server.gson.toJson(body));
    }

    /** The usual envelope, with the message the app shows and the "detail" text it may read. */
    private static MockResponse envelope(StandInServer server, String message, Object data, String detail) {
        Map<String, Object> body = StandInServer.row("code", 0, "message", message, "data", data, "detail", detail);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(server.gson.toJson(body));
    }
}
