package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Flight search of the stand-in server: cities (seed table "cities": code, name, letter of the
 * index, english/pinyin, country, region "1" China / "2" abroad, hot, lat, lng, airports), the hot
 * city list per region, city and airport search, the city nearest to a location, and the flight
 * search.
 * A flight search starts with arId "0": the server keeps the query in table "flightSearches"
 * (id, fromCity, fromDate, toCity, retDate, seatType, deviceId, round) and answers the flights
 * found so far with nextToken = the search id. Each later poll with that arId finds three more
 * flights, until all five of the route and date are there and the status is "E". The flights
 * are computed from the query (airports, distance, date, cabin): five per route and date.
 * Account check (order/allow): a signed-in user may book unless they already have three open
 * flight orders (table "flightOrders", rows of this user with status 0, 12 or 13); the refusal
 * carries the adviser's mobile in data.mobile.
 * Writes only "flightSearches".
 */
final class FlightSearchRoutes {
    static final String ADVISER_MOBILE = "4008206688";
    private static final int FLIGHTS_PER_ROUTE = 5;
    private static final int FLIGHTS_PER_ROUND = 3;
    private static final String[][] AIRLINES = {
            {"CA", "中国国际航空"}, {"MU", "东方航空"}, {"CZ", "南方航空"}, {"CX", "国泰航空"}, {"QF", "澳洲航空"}, {"UA", "美国联合航空"}
    };
    private static final String[] AIRCRAFTS = {"波音787", "空客A350", "波音777", "空客A330"};
    /** Departure hour of each of the five flights of a route and date. */
    private static final int[] HOURS = {9, 13, 8, 22, 18};

    private FlightSearchRoutes() {
    }

    static void register(final StandInServer server) {
        server.seed(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> cities = server.table("cities");
                cities.add(city("BJS", "北京", "Beijing", "中国", "1", true, 39.90, 116.40, "PEK", "首都国际机场", "T3", "PKX", "大兴国际机场", ""));
                cities.add(city("SHA", "上海", "Shanghai", "中国", "1", true, 31.23, 121.47, "PVG", "浦东国际机场", "T2", "SHA", "虹桥国际机场", "T2"));
                cities.add(city("CAN", "广州", "Guangzhou", "中国", "1", true, 23.13, 113.26, "CAN", "白云国际机场", "T2"));
                cities.add(city("CTU", "成都", "Chengdu", "中国", "1", false, 30.57, 104.07, "CTU", "双流国际机场", "T2"));
                cities.add(city("HGH", "杭州", "Hangzhou", "中国", "1", false, 30.27, 120.15, "HGH", "萧山国际机场", "T3"));
                cities.add(city("HKG", "香港", "Hong Kong", "中国香港", "2", true, 22.32, 114.17, "HKG", "香港国际机场", "T1"));
                cities.add(city("SIN", "新加坡", "Singapore", "新加坡", "2", false, 1.35, 103.99, "SIN", "樟宜机场", "T3"));
                cities.add(city("LAX", "洛杉矶", "Los Angeles", "美国", "2", true, 34.05, -118.24, "LAX", "洛杉矶国际机场", "TB"));
                cities.add(city("NYC", "纽约", "New York", "美国", "2", true, 40.71, -74.00, "JFK", "肯尼迪国际机场", "T4"));
                cities.add(city("LON", "伦敦", "London", "英国", "2", true, 51.50, -0.12, "LHR", "希思罗机场", "T2"));
                cities.add(city("SYD", "悉尼", "Sydney", "澳大利亚", "2", true, -33.87, 151.21, "SYD", "金斯福德·史密斯机场", "T1"));
                cities.add(city("MEL", "墨尔本", "Melbourne", "澳大利亚", "2", true, -37.81, 144.96, "MEL", "墨尔本机场", "T2"));
                cities.add(city("YTO", "多伦多", "Toronto", "加拿大", "2", false, 43.65, -79.38, "YYZ", "皮尔逊国际机场", "T1"));
                cities.add(city("YVR", "温哥华", "Vancouver", "加拿大", "2", false, 49.28, -123.12, "YVR", "温哥华国际机场", "M"));
            }
        });
        server.route("GET AirTicket/city/getHotCityList", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String region = call.param("regionType", "1");
                Map<String, Object> groups = new LinkedHashMap<>();
                List<Object> hot = new ArrayList<>();
                for (Map<String, Object> city : server.table("cities")) {
                    if (!region.equals(city.get("region"))) {
                        continue;
                    }
                    String letter = (String) city.get("letter");
                    if (!groups.containsKey(letter)) {
                        groups.put(letter, new ArrayList<Object>());
                    }
                    ((List<Object>) groups.get(letter)).add(cityItem(city));
                    if (Boolean.TRUE.equals(city.get("hot"))) {
                        hot.add(cityItem(city));
                    }
                }
                return StandInServer.row("data", sorted(groups), "items", hot);
            }
        });
        server.route("GET AirTicket/city/searchCity", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String key = call.param("searchKey", "").trim().toLowerCase(Locale.ROOT);
                List<Object> found = new ArrayList<>();
                if (key.isEmpty()) {
                    return StandInServer.row("promotions", found);
                }
                for (Map<String, Object> city : server.table("cities")) {
                    if (matches(key, city.get("name"), city.get("code"), city.get("english"))) {
                        found.add(StandInServer.row("type", "city", "title", city.get("code"), "image", city.get("name"),
                                "subtitle", city.get("name"), "startDate", city.get("country"), "endDate", city.get("region")));
                    }
                    for (Map<String, Object> airport : (List<Map<String, Object>>) city.get("airports")) {
                        if (matches(key, airport.get("name"), airport.get("code"), null)) {
                            found.add(StandInServer.row("type", "airport", "title", airport.get("code"), "image", airport.get("name"),
                                    "subtitle", city.get("name") + "" + airport.get("name"), "startDate", city.get("country"),
                                    "endDate", city.get("region")));
                        }
                    }
                }
                return StandInServer.row("promotions", found);
            }
        });
        server.route("GET AirTicket/city/locationMapInfo", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                double lat;
                double lng;
                try {
                    String[] parts = call.param("latlng", "").split(",");
                    lat = Double.parseDouble(parts[0].trim());
                    lng = Double.parseDouble(parts[1].trim());
                } catch (RuntimeException e) {
                    throw new StandInServer.Failure(4, "无法识别的位置");
                }
                Map<String, Object> nearest = null;
                double best = Double.MAX_VALUE;
                for (Map<String, Object> city : server.table("cities")) {
                    double d = distanceKm(lat, lng, (Double) city.get("lat"), (Double) city.get("lng"));
                    if (d < best) {
                        best = d;
                        nearest = city;
                    }
                }
                return cityItem(nearest);
            }
        });
        server.route("GET AirTicket/ticket/search", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> search;
                String arId = call.param("arId", "0");
                if ("0".equals(arId)) {
                    search = StandInServer.row("id", server.newId(), "fromCity", call.param("fromCity"),
                            "fromDate", call.param("fromDate"), "toCity", call.param("toCity"),
                            "retDate", call.param("retDate", ""), "seatType", call.param("seatType", "Y"),
                            "deviceId", call.param("deviceId"), "round", 0);
                    flights(server, search);
                    server.table("flightSearches").add(search);
                } else {
                    search = server.find("flightSearches", "id", arId);
                    if (search == null) {
                        throw new StandInServer.Failure(4, "查询已过期，请重新搜索");
                    }
                    search.put("round", (Integer) search.get("round") + 1);
                }
                List<Map<String, Object>> all = flights(server, search);
                int count = Math.min(all.size(), FLIGHTS_PER_ROUND * ((Integer) search.get("round") + 1));
                return StandInServer.row("status", count == all.size() ? "E" : "P", "nextToken", search.get("id"),
                        "items", new ArrayList<>(all.subList(0, count)));
            }
        });
        server.route("GET AirTicket/order/allow", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                int open = 0;
                synchronized (server.table("flightOrders")) {
                    for (Map<String, Object> order : server.table("flightOrders")) {
                        Object status = order.get("status");
                        if (String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))
                                && status instanceof Number
                                && (((Number) status).intValue() == 0 || ((Number) status).intValue() == 12 || ((Number) status).intValue() == 13)) {
                            open++;
                        }
                    }
                }
                if (open >= 3) {
                    throw new StandInServer.Failure(6, "您有" + open + "个未完成的机票订单，请先处理或联系顾问",
                            StandInServer.row("mobile", ADVISER_MOBILE));
                }
                return null;
            }
        });
    }

    /** airports: code, name, terminal, repeated. */
    private static Map<String, Object> city(String code, String name, String english, String country, String region,
                                            boolean hot, double lat, double lng, String... airports) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i + 2 < airports.length; i += 3) {
            list.add(StandInServer.row("code", airports[i], "name", airports[i + 1], "terminal", airports[i + 2]));
        }
        return StandInServer.row("code", code, "name", name, "letter", english.substring(0, 1), "english", english,
                "country", country, "region", region, "hot", hot, "lat", lat, "lng", lng, "airports", list);
    }

    /** A city as the app's SectionItem: name = code, value = city name, url = region, image = country. */
    private static Map<String, Object> cityItem(Map<String, Object> city) {
        return StandInServer.row("name", city.get("code"), "value", city.get("name"), "url", city.get("region"),
                "image", city.get("country"));
    }

    private static Map<String, Object> sorted(Map<String, Object> groups) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            if (groups.containsKey(String.valueOf(c))) {
                result.put(String.valueOf(c), groups.get(String.valueOf(c)));
            }
        }
        return result;
    }

    private static boolean matches(String key, Object name, Object code, Object english) {
        return String.valueOf(name).contains(key)
                || String.valueOf(code).toLowerCase(Locale.ROOT).startsWith(key)
                || (english != null && String.valueOf(english).toLowerCase(Locale.ROOT).startsWith(key));
    }

    /** The city and airport a code names: a city code (its first airport) or an airport code. */
    private static Object[] place(StandInServer server, String code) {
        for (Map<String, Object> city : server.table("cities")) {
            List<Map<String, Object>> airports = (List<Map<String, Object>>) city.get("airports");
            if (city.get("code").equals(code)) {
                return new Object[]{city, airports.get(0)};
            }
            for (Map<String, Object> airport : airports) {
                if (airport.get("code").equals(code)) {
                    return new Object[]{city, airport};
                }
            }
        }
        throw new StandInServer.Failure(4, "暂不支持该城市：" + code);
    }

    private static Date day(String value, String message) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException | NullPointerException e) {
            throw new StandInServer.Failure(4, message);
        }
    }

    /** The five flights of the search's route, dates and cabin. */
    static List<Map<String, Object>> flights(StandInServer server, Map<String, Object> search) {
        Object[] from = place(server, (String) search.get("fromCity"));
        Object[] to = place(server, (String) search.get("toCity"));
        if (from[0] == to[0]) {
            throw new StandInServer.Failure(4, "出发城市和到达城市不能相同");
        }
        Date goDay = day((String) search.get("fromDate"), "请选择出发日期");
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (goDay.before(today.getTime())) {
            throw new StandInServer.Failure(4, "出发日期不能早于今天");
        }
        String retDate = (String) search.get("retDate");
        Date returnDay = retDate.isEmpty() ? null : day(retDate, "请选择返程日期");
        if (returnDay != null && returnDay.before(goDay)) {
            throw new StandInServer.Failure(4, "返程日期不能早于去程日期");
        }
        boolean business = "C".equals(search.get("seatType"));
        Map<String, Object> fromCity = (Map<String, Object>) from[0];
        Map<String, Object> toCity = (Map<String, Object>) to[0];
        double km = distanceKm((Double) fromCity.get("lat"), (Double) fromCity.get("lng"), (Double) toCity.get("lat"), (Double) toCity.get("lng"));
        int seed = Math.abs((fromCity.get("code") + "" + toCity.get("code") + search.get("fromDate")).hashCode());
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < FLIGHTS_PER_ROUTE; i++) {
            // Flights 2 and 3 change planes at a hub, flight 1 makes a stop on the way.
            Map<String, Object> hub = i == 2 || i == 3 ? hub(server, fromCity, toCity, i == 3) : null;
            String stopCity = i == 1 ? (String) hub(server, fromCity, toCity, false).get("name") : null;
            Map<String, Object> flight = new LinkedHashMap<>();
            flight.put("flightId", fromCity.get("code") + "-" + toCity.get("code") + "-" + search.get("fromDate") + "-" + (business ? "C" : "Y") + i);
            flight.put("ticketType", i % 2);
            flight.put("cabinClass", business ? "C" : "Y");
            int price = (int) (Math.round(km * 0.4 / 10) * 10) + 900 + (hub == null ? 600 : 0) + (seed + i * 37) % 5 * 110 - (i % 2) * 300;
            flight.put("price", String.valueOf(business ? price * 3 : price));
            leg(flight, "go", from, to, goDay, HOURS[i], i, seed, hub, stopCity, km, business);
            if (returnDay != null) {
                leg(flight, "return", to, from, returnDay, HOURS[(i + 2) % FLIGHTS_PER_ROUTE], i, seed + 1, hub, stopCity, km, business);
            }
            flight.put("transferCount", ((List<?>) flight.get("goSegments")).size() - 1);
            flight.put("stopoverCount", i == 1 ? 1 : 0);
            flight.put("rule", StandInServer.row("refundRule", "起飞前24小时以上退票收取票价10%手续费，24小时内收取30%",
                    "endorseRule", "起飞前可免费改期一次，需补齐差价", "extraRules",
                    java.util.Arrays.asList(business ? "托运行李2件，每件32公斤" : "托运行李2件，每件23公斤", "学生票需出示有效学生签证")));
            result.add(flight);
        }
        return result;
    }

    /** A city to change planes in that is neither end of the trip (Hong Kong, or Singapore as the second). */
    private static Map<String, Object> hub(StandInServer server, Map<String, Object> from, Map<String, Object> to, boolean second) {
        List<Map<String, Object>> hubs = new ArrayList<>();
        for (String code : new String[]{"HKG", "SIN", "SYD", "LAX"}) {
            Map<String, Object> hub = server.find("cities", "code", code);
            if (hub != from && hub != to) {
                hubs.add(hub);
            }
        }
        return hubs.get(second ? 1 : 0);
    }

    /** Fills the go or return fields of a flight: times, durations, carriers and segments. */
    private static void leg(Map<String, Object> flight, String prefix, Object[] from, Object[] to, Date day, int hour,
                            int index, int seed, Map<String, Object> hub, String stopCity, double km, boolean business) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        Calendar depart = Calendar.getInstance();
        depart.setTime(day);
        depart.set(Calendar.HOUR_OF_DAY, hour);
        depart.set(Calendar.MINUTE, (seed + index * 25) % 4 * 15);
        List<Map<String, Object>> segments = new ArrayList<>();
        List<String> carriers = new ArrayList<>();
        Calendar arrive;
        if (hub == null) {
            arrive = segment(segments, carriers, from, to, depart, km, index, seed, stopCity, null, business);
        } else {
            Object[] via = {hub, ((List<?>) hub.get("airports")).get(0)};
            Map<String, Object> fromCity = (Map<String, Object>) from[0];
            Map<String, Object> toCity = (Map<String, Object>) to[0];
            double first = distanceKm((Double) fromCity.get("lat"), (Double) fromCity.get("lng"), (Double) hub.get("lat"), (Double) hub.get("lng"));
            double second = distanceKm((Double) hub.get("lat"), (Double) hub.get("lng"), (Double) toCity.get("lat"), (Double) toCity.get("lng"));
            Calendar landed = segment(segments, carriers, from, via, depart, first, index, seed, null, null, business);
            landed.add(Calendar.MINUTE, 150);
            arrive = segment(segments, carriers, via, to, landed, second, index + 1, seed, null, (String) hub.get("name"), business);
        }
        long minutes = (arrive.getTimeInMillis() - depart.getTimeInMillis()) / 60000;
        flight.put(prefix + "DepartureTime", format.format(depart.getTime()));
        flight.put(prefix + "ArrivalTime", format.format(arrive.getTime()));
        flight.put(prefix + "FlyTime", minutes);
        flight.put(prefix + "FlightTime", minutes / 60 + "h" + minutes % 60 + "m");
        flight.put(prefix + "AddDays", days(depart, arrive));
        flight.put(prefix + "Carriers", carriers);
        flight.put(prefix + "Segments", segments);
    }

    private static Calendar segment(List<Map<String, Object>> segments, List<String> carriers, Object[] from, Object[] to,
                                    Calendar depart, double km, int index, int seed, String stopCity, String transferCity,
                                    boolean business) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        String[] airline = AIRLINES[(seed + index) % AIRLINES.length];
        Map<String, Object> fromCity = (Map<String, Object>) from[0];
        Map<String, Object> toCity = (Map<String, Object>) to[0];
        Map<String, Object> fromAirport = (Map<String, Object>) from[1];
        Map<String, Object> toAirport = (Map<String, Object>) to[1];
        Calendar arrive = (Calendar) depart.clone();
        arrive.add(Calendar.MINUTE, (int) (km / 800 * 60) + 40 + (stopCity != null ? 90 : 0));
        segments.add(StandInServer.row("flightNo", airline[0] + (100 + (seed + index * 7) % 900),
                "airlineName", airline[1], "airlineLogo", null, "aircraftModel", AIRCRAFTS[(seed + index) % AIRCRAFTS.length],
                "cabinName", business ? "公务舱" : "经济舱",
                "departTime", format.format(depart.getTime()), "arriveTime", format.format(arrive.getTime()),
                "departCity", fromCity.get("name"), "arriveCity", toCity.get("name"),
                "departAirport", fromAirport.get("name"), "arriveAirport", toAirport.get("name"),
                "departTerminal", fromAirport.get("terminal"), "arriveTerminal", toAirport.get("terminal"),
                "stopCity", stopCity, "transferCity", transferCity));
        if (!carriers.contains(airline[0])) {
            carriers.add(airline[0]);
        }
        return arrive;
    }

    private static int days(Calendar from, Calendar to) {
        Calendar a = (Calendar) from.clone();
        int days = 0;
        while (a.get(Calendar.YEAR) != to.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != to.get(Calendar.DAY_OF_YEAR)) {
            a.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
