package backend;

import com.mapbox.services.commons.models.Position;
import com.mapbox.services.commons.utils.PolylineUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Rental homes of the stand-in server.
 * Seed tables: "rentCities" (key, name, englishName, country, currency symbol/name, RMB rate),
 * "schools" (key = the school's id, name, englishName, city, lat, lng) and "homes" (hid, type "1"
 * house / "3" apartment, forSale, title, lat, lng, price per week (for sale: in 万), roomType "1"
 * whole / "2" shared, furnished, bills "1" included, bedrooms, bathrooms, facilities, rooms for
 * apartments, broker). The list, its filter limits, the detail and the nearby homes are computed
 * from the asked school: homes within RADIUS_KM of it, distances by great circle. schoolId "9" asks
 * for the homes for sale.
 * Bookings (Order/createOrder, House/createRoomOrder) write "rentOrders": the fields of RentOrder
 * (orderNum = the order id, status 1 to handle, 2 cancelled, 3 in service, 4 to pay, 5 to move in,
 * 6 done, 7 refunding, 8 refunded; no payInfo: the detail adds it through PayRoutes.payable, which
 * also needs the user signed in) plus userId, schoolId, roomId, budget, stayDemand, notes, imgUrl,
 * createdAt. Each room booking in an apartment also adds its showcase row to
 * "orderBusiness" (FindOrder fields plus city and createdAt; the showcase opens apartments), which
 * the Find tab's latest orders and the order-business list read.
 * Cancel: status 1 only, to 2. Refund: status 3 with a refundable item, to 7.
 * Customer records (HandOrder/makeOrder) write "handOrders" (the form plus userId); checkUser
 * refuses a WeChat id or a mobile already recorded.
 * Directions (mapbox-java-services pointed here): a straight line from origin to destination,
 * encoded as polyline6, answered for the pairs the app can ask (each home with each school, and
 * the fixed pair of the for-sale detail), since the coordinates are part of the path.
 */
final class RentRoutes {
    static final String FOR_SALE = "9";
    static final double RADIUS_KM = 30;
    private static final Object[][] CITIES = {
            // key, name, englishName, country, currency symbol, currency, RMB per unit
            {"melbourne", "墨尔本", "Melbourne", "澳大利亚", "A$", "澳元", 4.8},
            {"sydney", "悉尼", "Sydney", "澳大利亚", "A$", "澳元", 4.8},
            {"london", "伦敦", "London", "英国", "£", "英镑", 9.2},
    };
    private static final Object[][] SCHOOLS = {
            // key, name, englishName, city, lat, lng
            {"unimelb", "墨尔本大学", "University of Melbourne", "melbourne", -37.7963, 144.9614},
            {"monash", "莫纳什大学", "Monash University", "melbourne", -37.9105, 145.1362},
            {"usyd", "悉尼大学", "University of Sydney", "sydney", -33.8886, 151.1873},
            {"unsw", "新南威尔士大学", "UNSW Sydney", "sydney", -33.9173, 151.2313},
            {"ucl", "伦敦大学学院", "University College London", "london", 51.5246, -0.1340},
    };
    private static final Object[][] HOMES = {
            // hid, type, city, title, lat, lng, price, roomType, furnished, bills, bedrooms, bathrooms
            {"2001", "3", "melbourne", "Carlton 学生公寓", -37.8020, 144.9660, 420, "1", "1", "1", 1, 1},
            {"2002", "1", "melbourne", "Parkville 三居室整租", -37.7850, 144.9510, 650, "1", "0", "0", 3, 2},
            {"2003", "1", "melbourne", "Brunswick 合租单间", -37.7670, 144.9600, 260, "2", "1", "1", 1, 1},
            {"2004", "3", "melbourne", "Clayton 学生公寓", -37.9150, 145.1300, 330, "1", "1", "1", 1, 1},
            {"2005", "1", "melbourne", "Clayton 两居室整租", -37.9230, 145.1200, 480, "1", "1", "0", 2, 1},
            {"2006", "3", "sydney", "Redfern 学生公寓", -33.8930, 151.2000, 450, "1", "1", "1", 1, 1},
            {"2007", "1", "sydney", "Glebe 合租单间", -33.8790, 151.1850, 300, "2", "1", "1", 1, 1},
            {"2008", "3", "london", "Bloomsbury 学生公寓", 51.5230, -0.1230, 380, "1", "1", "1", 1, 1},
            {"2009", "1", "london", "Camden 合租单间", 51.5390, -0.1430, 260, "2", "0", "1", 1, 1},
    };
    private static final Object[][] FOR_SALE_HOMES = {
            // hid, city, title, lat, lng, price (万), rental yield, rise, crime rate
            {"3001", "london", "Stratford 两居室公寓", 51.545508, -0.008242, 65, "4.5%", "6.2%", "3.2"},
            {"3002", "london", "Canary Wharf 一居室", 51.5050, -0.0235, 52, "4.1%", "5.4%", "5.8"},
            {"3003", "melbourne", "Southbank 两居室公寓", -37.8250, 144.9640, 68, "4.8%", "7.1%", "12.5"},
    };
    private static final String[][] FACILITIES = {
            // name, type "1" indoor / "2" community
            {"空调", "1"}, {"洗衣机", "1"}, {"冰箱", "1"}, {"无线网络", "1"}, {"书桌", "1"},
            {"健身房", "2"}, {"自习室", "2"}, {"洗衣房", "2"},
    };
    private static final String[][] CONSULTANTS = {
            // city, name, phone, wechat
            {"melbourne", "王顾问", "13800138001", "rent_mel"},
            {"sydney", "李顾问", "13800138002", "rent_syd"},
            {"london", "陈顾问", "13800138003", "rent_lon"},
    };

    private RentRoutes() {
    }

    static void register(final StandInServer server) {
        server.seed(new Runnable() {
            @Override
            public void run() {
                seedTables(server);
            }
        });
        server.route("GET bservice/Api/get/application/91_city_school_search", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return searchCitySchool(server, call.param("searchKey", "").trim().toLowerCase(Locale.ROOT));
            }
        });
        server.route("GET House/houseList", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return houseList(server, call);
            }
        });
        server.route("GET Region/searchItemSchool", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> school = requireSchool(server, call.param("schoolId"));
                List<Map<String, Object>> homes = homesNear(server, school);
                Map<String, Object> all = limits(server, school, homes, null);
                Map<String, Object> house = limits(server, school, homes, "1");
                Map<String, Object> apartment = limits(server, school, homes, "3");
                return StandInServer.row("all", all, "house", house == null ? all : house,
                        "apartment", apartment == null ? all : apartment);
            }
        });
        server.route("GET House/houseDetail", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> home = server.find("homes", "hid", call.param("hid"));
                if (home == null) {
                    throw new StandInServer.Failure(1, "房源不存在");
                }
                return detail(server, home, call.param("schoolId"));
            }
        });
        StandInServer.Handler booking = new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return book(server, call);
            }
        };
        server.route("POST Order/createOrder", booking);
        server.route("POST House/createRoomOrder", booking);
        server.route("GET order/detail", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = server.find("rentOrders", "orderNum", call.param("orderId"));
                if (order == null) {
                    throw new StandInServer.Failure(1, "订单不存在");
                }
                // with the payment state, payInfo and the user's coupons the pay page reads
                return PayRoutes.payable(server, call, "rentOrders", order);
            }
        });
        server.route("POST House/cancelOrder", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = ownOrder(server, call);
                if (!Integer.valueOf(1).equals(order.get("status"))) {
                    throw new StandInServer.Failure(1, "订单已在处理，不能取消");
                }
                changeStatus(order, 2, "用户取消");
                return null;
            }
        });
        server.route("POST House/applyRefund", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> order = ownOrder(server, call);
                Map<String, Object> refundable = null;
                for (Map<String, Object> item : items(order)) {
                    if ("1".equals(item.get("refundable"))) {
                        refundable = item;
                    }
                }
                if (!Integer.valueOf(3).equals(order.get("status")) || refundable == null) {
                    throw new StandInServer.Failure(1, "该订单不能退款");
                }
                refundable.put("refundable", "0");
                changeStatus(order, 7, "用户申请退款");
                return null;
            }
        });
        server.route("POST HandOrder/makeOrder", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                Map<String, Object> user = server.requireUser(call);
                Map<String, Object> school = requireSchool(server, call.param("schoolId"));
                required(call, "userName", "请输入姓名");
                required(call, "fromDate", "请选择入住日期");
                required(call, "houseType", "请选择租房类型");
                Map<String, Object> row = StandInServer.row("id", server.newId(), "userId", user.get("id"));
                row.putAll(call.params);
                server.table("handOrders").add(row);
                String[] consultant = consultant((String) school.get("city"));
                return StandInServer.row("name", consultant[1], "phone", consultant[2], "wechat", consultant[3]);
            }
        });
        server.route("GET HandOrder/checkUser", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                server.requireUser(call);
                String mobile = required(call, "mobile", "请输入客户手机号");
                String wechat = required(call, "wechat", "请输入客户微信号");
                if (server.find("handOrders", "wechat", wechat) != null) {
                    throw new StandInServer.Failure(1, "您录入的微信号已存在");
                }
                if (server.find("handOrders", "mobile", mobile) != null) {
                    throw new StandInServer.Failure(1, "您录入的手机号已存在");
                }
                return null;
            }
        });
        server.route("GET OrderBusiness/latest", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return orderBusiness(server, call.param("searchType", ""), call.param("searchKey", ""),
                        call.param("searchKey2", ""), 0, 10);
            }
        });
        server.route("GET bservice/Api/get/application/91_order_business", new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                return orderBusiness(server, call.param("searchType", ""), call.param("searchKey", ""),
                        call.param("searchKey2", ""), call.intParam("cursor", 0), call.intParam("pageSize", 20));
            }
        });
        registerDirections(server);
    }

    // ---- seed ----

    private static void seedTables(StandInServer server) {
        for (Object[] c : CITIES) {
            server.table("rentCities").add(StandInServer.row("key", c[0], "name", c[1], "englishName", c[2],
                    "country", c[3], "symbol", c[4], "currency", c[5], "rate", c[6]));
        }
        for (Object[] s : SCHOOLS) {
            server.table("schools").add(StandInServer.row("key", s[0], "name", s[1], "englishName", s[2],
                    "city", s[3], "lat", s[4], "lng", s[5]));
        }
        for (Object[] h : HOMES) {
            Map<String, Object> home = StandInServer.row("hid", h[0], "type", h[1], "forSale", false, "city", h[2],
                    "title", h[3], "lat", h[4], "lng", h[5], "price", h[6], "roomType", h[7], "furnished", h[8],
                    "bills", h[9], "bedrooms", h[10], "bathrooms", h[11]);
            if ("3".equals(h[1])) {
                int price = (Integer) h[6];
                home.put("rooms", Arrays.asList(
                        StandInServer.row("a", h[0] + "01", "e", "单人间", "l", String.valueOf(price), "x", "12", "w", "14",
                                "v", "单人床", "q", "12", "o", "周", "y", "2026-02-01"),
                        StandInServer.row("a", h[0] + "02", "e", "豪华单间", "l", String.valueOf(price + 90), "x", "16",
                                "w", "18", "v", "双人床", "q", "24", "o", "周", "y", "2026-02-01")));
            }
            server.table("homes").add(home);
        }
        for (Object[] h : FOR_SALE_HOMES) {
            server.table("homes").add(StandInServer.row("hid", h[0], "type", "1", "forSale", true, "city", h[1],
                    "title", h[2], "lat", h[3], "lng", h[4], "price", h[5], "income", h[6], "increase", h[7],
                    "crimeRate", h[8], "bedrooms", 2, "bathrooms", 1));
        }
        // Showcase of other students' bookings, newest last.
        String[][] showcase = {
                // name, gender, school, hid, rentType, room, start, end, price
                {"张**", "1", "unimelb", "2001", "2", "单人间", "2026-02-01", "2026-11-30", "420"},
                {"Li**", "2", "monash", "2004", "2", "单人间", "2026-02-15", "2026-12-15", "330"},
                {"王**", "2", "usyd", "2006", "3", "豪华单间", "2026-02-20", "2027-02-19", "2340"},
                {"陈**", "1", "ucl", "2008", "2", "单人间", "2026-09-01", "2027-06-30", "380"},
        };
        for (int i = 0; i < showcase.length; i++) {
            String[] o = showcase[i];
            Map<String, Object> school = server.find("schools", "key", o[2]);
            Map<String, Object> city = server.find("rentCities", "key", school.get("city"));
            server.table("orderBusiness").add(StandInServer.row("name", o[0], "avatarUrl", null, "gender", o[1],
                    "school", school.get("name"), "schoolId", o[2], "schoolName", school.get("name"), "schoolKey", o[2],
                    "houseId", o[3], "rentType", o[4], "roomType", o[5], "startDate", o[6], "endDate", o[7],
                    "price", o[8], "currency", city.get("symbol"), "city", school.get("city"), "createdAt", (long) i));
        }
    }

    // ---- schools, cities, homes ----

    private static Map<String, Object> searchCitySchool(StandInServer server, String key) {
        List<Map<String, Object>> cities = new ArrayList<>();
        List<Map<String, Object>> schools = new ArrayList<>();
        if (!key.isEmpty()) {
            Set<Object> cityKeys = new HashSet<>();
            for (Map<String, Object> city : server.table("rentCities")) {
                if (matches(key, city.get("key"), city.get("name"), city.get("englishName"))) {
                    cityKeys.add(city.get("key"));
                    cities.add(StandInServer.row("code", "city", "name", city.get("key"),
                            "shortName", city.get("name"), "country", city.get("country")));
                }
            }
            for (Map<String, Object> school : server.table("schools")) {
                if (cityKeys.contains(school.get("city"))
                        || matches(key, school.get("key"), school.get("name"), school.get("englishName"))) {
                    Map<String, Object> city = server.find("rentCities", "key", school.get("city"));
                    schools.add(StandInServer.row("code", "school", "name", school.get("key"), "city", school.get("name"),
                            "country", city.get("country") + "·" + city.get("name")));
                }
            }
        }
        return StandInServer.row("airlines", cities, "airports", schools);
    }

    private static boolean matches(String key, Object... values) {
        for (Object value : values) {
            if (String.valueOf(value).toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> requireSchool(StandInServer server, String key) {
        Map<String, Object> school = server.find("schools", "key", key);
        if (school == null) {
            throw new StandInServer.Failure(1, "学校不存在");
        }
        return school;
    }

    /** Rental homes within RADIUS_KM of the school, nearest first. */
    private static List<Map<String, Object>> homesNear(StandInServer server, final Map<String, Object> school) {
        List<Map<String, Object>> homes = new ArrayList<>();
        for (Map<String, Object> home : server.table("homes")) {
            if (!(Boolean) home.get("forSale") && km(home, school) <= RADIUS_KM) {
                homes.add(home);
            }
        }
        Collections.sort(homes, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare(km(a, school), km(b, school));
            }
        });
        return homes;
    }

    private static Object houseList(StandInServer server, StandInServer.Call call) {
        int cursor = call.intParam("cursor", 0);
        int pageSize = call.intParam("pageSize", 20);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (FOR_SALE.equals(call.param("schoolId"))) {
            for (Map<String, Object> home : server.table("homes")) {
                if ((Boolean) home.get("forSale")) {
                    Map<String, Object> city = server.find("rentCities", "key", home.get("city"));
                    rows.add(StandInServer.row("hid", home.get("hid"), "name", home.get("title"),
                            "imageUrl", image(home, 1), "type", home.get("type"), "price", String.valueOf(home.get("price")),
                            "priceUnit", "万", "currencySymbol", city.get("symbol"),
                            "income", "租金回报率" + home.get("income"), "increase", "近一年涨幅" + home.get("increase")));
                }
            }
            return page(rows, cursor, pageSize);
        }
        Map<String, Object> school = requireSchool(server, call.param("schoolId"));
        String typeId = call.param("typeId", "0");
        String roomType = call.param("rentType", "0");
        int[] price = range(call.param("price"));
        int[] distance = range(call.param("distance"));
        for (Map<String, Object> home : homesNear(server, school)) {
            double km = km(home, school);
            int homePrice = (Integer) home.get("price");
            boolean house = "1".equals(home.get("type"));
            if (!"0".equals(typeId) && !typeId.equals(home.get("type"))
                    || house && !"0".equals(roomType) && !roomType.equals(home.get("roomType"))
                    || price != null && (homePrice < price[0] || homePrice > price[1])
                    || distance != null && (km < distance[0] || km > distance[1])
                    || "1".equals(call.param("furniture")) && !"1".equals(home.get("furnished"))
                    || "1".equals(call.param("ishavefee")) && !"1".equals(home.get("bills"))) {
                continue;
            }
            Map<String, Object> city = server.find("rentCities", "key", home.get("city"));
            rows.add(StandInServer.row("hid", home.get("hid"), "name", home.get("title"), "imageUrl", image(home, 1),
                    "type", home.get("type"), "price", String.valueOf(homePrice), "priceUnit", "周",
                    "currencySymbol", city.get("symbol"), "schoolName", school.get("name"),
                    "distance", String.format(Locale.US, "%.1f", km)));
        }
        return page(rows, cursor, pageSize);
    }

    /** "min-max" -> {min, max}; empty or malformed -> null (no limit). */
    private static int[] range(String value) {
        if (value == null || !value.matches("\\d+-\\d+")) {
            return null;
        }
        String[] parts = value.split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
    }

    private static <T> List<T> page(List<T> rows, int cursor, int pageSize) {
        int from = Math.min(Math.max(cursor, 0), rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + Math.max(pageSize, 0), rows.size())));
    }

    /** Price and distance ceilings of the school's homes of one type (null: all types). */
    private static Map<String, Object> limits(StandInServer server, Map<String, Object> school,
                                              List<Map<String, Object>> homes, String type) {
        int maxPrice = 0;
        double maxKm = 0;
        boolean any = false;
        for (Map<String, Object> home : homes) {
            if (type == null || type.equals(home.get("type"))) {
                any = true;
                maxPrice = Math.max(maxPrice, (Integer) home.get("price"));
                maxKm = Math.max(maxKm, km(home, school));
            }
        }
        if (!any) {
            return null;
        }
        Map<String, Object> city = server.find("rentCities", "key", school.get("city"));
        return StandInServer.row("maxPrice", (maxPrice / 100 + 1) * 100, "maxDistance", (int) Math.ceil(maxKm),
                "label", city.get("symbol"));
    }

    private static Map<String, Object> detail(StandInServer server, Map<String, Object> home, String schoolId) {
        Map<String, Object> city = server.find("rentCities", "key", home.get("city"));
        String hid = (String) home.get("hid");
        List<String> images = Arrays.asList(image(home, 1), image(home, 2), image(home, 3));
        Map<String, Object> d = StandInServer.row("id", hid, "hid", hid, "type", home.get("type"),
                "title", home.get("title"), "coverUrl", images.get(0), "images", images,
                "latitude", String.valueOf(home.get("lat")), "longitude", String.valueOf(home.get("lng")));
        if ((Boolean) home.get("forSale")) {
            d.put("subtitle", city.get("name") + " · 可贷款 · 永久产权");
            d.put("price", String.valueOf(home.get("price")));
            d.put("currency", city.get("symbol"));
            d.put("unit", "万");
            d.put("crimeRate", home.get("crimeRate"));
            d.put("developerInfo", "开发商：" + city.get("englishName") + " Homes Ltd.<br/>交房时间：2027年");
            return d;
        }
        Map<String, Object> school = server.find("schools", "key", schoolId);
        if (school == null) {
            school = nearestSchool(server, home);
        }
        double km = km(home, school);
        int price = (Integer) home.get("price");
        boolean apartment = "3".equals(home.get("type"));
        d.put("subtitle", city.get("name") + (apartment ? " · 学生公寓" : " · 独立房源"));
        d.put("introduction", home.get("title") + "，步行可达超市和公交站，适合" + school.get("name") + "的同学。");
        d.put("content", d.get("introduction"));
        d.put("rentType", "1");
        d.put("houseType", apartment ? "公寓" : "1".equals(home.get("roomType")) ? "整租House" : "合租House");
        d.put("bedroomCount", String.valueOf(home.get("bedrooms")));
        d.put("bathroomCount", String.valueOf(home.get("bathrooms")));
        d.put("rateText", "1".equals(home.get("bills")) ? "包水电网" : "不包水电网");
        d.put("furnished", home.get("furnished"));
        d.put("price", String.valueOf(price));
        d.put("currency", city.get("currency"));
        d.put("unit", "周");
        d.put("priceType", city.get("currency") + "/周");
        d.put("altPrice", String.valueOf(Math.round(price * (Double) city.get("rate"))));
        d.put("altCurrency", "人民币");
        d.put("distanceLabel", school.get("name"));
        d.put("distanceKm", String.format(Locale.US, "%.1f", km));
        List<Map<String, Object>> facilities = new ArrayList<>();
        for (int i = 0; i < (apartment ? FACILITIES.length : 5); i++) {
            facilities.add(StandInServer.row("name", FACILITIES[i][0], "iconUrl", "http://img.rental.example/facility/" + i + ".png",
                    "type", FACILITIES[i][1]));
        }
        d.put("facilities", facilities);
        d.put("nearbyItems", Collections.singletonList(StandInServer.row("latitude", String.valueOf(school.get("lat")),
                "longitude", String.valueOf(school.get("lng")))));
        if (apartment) {
            d.put("t", home.get("title") + "，" + city.get("englishName"));
            d.put("u", city.get("currency"));
            d.put("aq", "周");
            d.put("O", "距" + school.get("name") + String.format(Locale.US, "%.1f", km) + "公里，门口有公交直达");
            d.put("P", "●●超市 步行5分钟<br/>●●银行 步行8分钟");
            d.put("aa", StandInServer.row("f", home.get("title")));
            d.put("aA", StandInServer.row("a", minutes(km, 40), "b", minutes(km, 15), "c", minutes(km, 5), "d", minutes(km, 20)));
            d.put("aC", Arrays.asList("拎包入住，家具齐全", "24小时安保"));
            d.put("aD", Arrays.asList(StandInServer.row("b", "包水电", "e", "#FF5A5F"), StandInServer.row("b", "近学校", "e", "#00A699")));
            d.put("aE", Collections.singletonList(StandInServer.row("a", "优惠", "c", "签约一年免两周租金")));
            d.put("aF", Collections.singletonList(StandInServer.row("a", "押金", "b", "四周租金，退租时退还")));
            d.put("aL", home.get("rooms"));
            d.put("broker", StandInServer.row("name", city.get("englishName") + " Student Living", "avatarUrl", null,
                    "description", "专注学生公寓十年", "languages", "中文 / English", "certificateNumber", "LIC-" + hid,
                    "company", city.get("englishName") + " Student Living Pty Ltd", "expertise", "学生公寓",
                    "historicalVolume", "1200", "introduction", "为留学生提供安全舒适的住处。",
                    "email", "leasing" + hid + "@rental.example", "domesticPhone", "4008206688",
                    "overseasPhone", "+61 3 9000 " + hid, "wechat", "living" + hid, "qq", "800" + hid,
                    "facebook", "living" + hid, "website", "http://www.rental.example/" + hid));
        }
        List<Map<String, Object>> nearby = new ArrayList<>();
        for (Map<String, Object> other : server.table("homes")) {
            if (other != home && !(Boolean) other.get("forSale") && km(home, other) <= 5) {
                nearby.add(StandInServer.row("a", other.get("title"), "c", other.get("hid"), "e", image(other, 1),
                        "f", city.get("englishName"), "g", other.get("type"), "h", String.valueOf(other.get("price")),
                        "q", city.get("symbol"), "r", "周"));
            }
        }
        d.put("aK", nearby);
        return d;
    }

    private static Map<String, Object> nearestSchool(StandInServer server, Map<String, Object> home) {
        Map<String, Object> nearest = null;
        for (Map<String, Object> school : server.table("schools")) {
            if (nearest == null || km(home, school) < km(home, nearest)) {
                nearest = school;
            }
        }
        return nearest;
    }

    private static String minutes(double km, double kmPerHour) {
        return "约" + Math.max(1, Math.round(km / kmPerHour * 60)) + "分钟";
    }

    private static String image(Map<String, Object> home, int n) {
        return "http://img.rental.example/house/" + home.get("hid") + "/" + n + ".jpg";
    }

    // ---- bookings ----

    private static Object book(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = server.requireUser(call);
        Map<String, Object> home = server.find("homes", "hid", call.param("hid"));
        if (home == null || (Boolean) home.get("forSale")) {
            throw new StandInServer.Failure(1, "房源不存在");
        }
        Map<String, Object> school = requireSchool(server, call.param("schoolId"));
        String name = required(call, "name", "请输入姓名");
        String fromDate = required(call, "fromDate", "请选择入住日期");
        int rentTime;
        try {
            rentTime = Integer.parseInt(required(call, "rentTime", "请输入租期"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure(1, "租期应为数字");
        }
        String title = (String) home.get("title");
        int price = (Integer) home.get("price");
        Map<String, Object> room = null;
        if (call.path.endsWith("createRoomOrder")) {
            if (home.get("rooms") != null) {
                for (Object r : (List<?>) home.get("rooms")) {
                    if (((Map<?, ?>) r).get("a").equals(call.param("roomId"))) {
                        room = (Map<String, Object>) r;
                    }
                }
            }
            if (room == null) {
                throw new StandInServer.Failure(1, "房间不存在");
            }
            title = title + " " + room.get("e");
            price = Integer.parseInt((String) room.get("l"));
        }
        Map<String, Object> city = server.find("rentCities", "key", home.get("city"));
        String[] consultant = consultant((String) home.get("city"));
        String orderId = server.newId();
        String start;
        String end;
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d", Locale.US);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            in.setLenient(false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(in.parse(fromDate));
            start = out.format(calendar.getTime());
            calendar.add(Calendar.WEEK_OF_YEAR, rentTime);
            end = out.format(calendar.getTime());
        } catch (ParseException e) {
            throw new StandInServer.Failure(1, "入住日期格式不对");
        }
        // The service fee (one week's rent) is what the app pays once the adviser confirms.
        String fee = String.valueOf(price);
        Map<String, Object> order = StandInServer.row("orderNum", orderId, "status", 1, "orderType", 2,
                "houseId", home.get("hid"), "houseInfo", title, "placeName", school.get("name"),
                "address", home.get("title") + "，" + city.get("englishName"),
                "distance", String.format(Locale.US, "%.1f", km(home, school)),
                "lat", String.valueOf(home.get("lat")), "lng", String.valueOf(home.get("lng")),
                "center", StandInServer.row("lat", String.valueOf(school.get("lat")), "lng", String.valueOf(school.get("lng"))),
                "images", server.gson.toJson(Arrays.asList(image(home, 1), image(home, 2))),
                "currency", city.get("symbol"), "price", String.valueOf(price), "totalSign", city.get("symbol"),
                "totalPrice", fee, "startTime", start, "endTime", end, "rentTime", String.valueOf(rentTime),
                "rentTimeUnit", "周", "tenantName", name, "areaCode", call.param("countryCode"),
                "mobile", required(call, "phone", "请输入手机号"), "email", call.param("email"), "wechat", call.param("wechat"),
                "consultant", StandInServer.row("name", consultant[1], "phone", consultant[2], "wechat", consultant[3]),
                "items", new ArrayList<>(Collections.singletonList(StandInServer.row("type", "service_amount", "status", "0",
                        "payChannel", null, "price", fee, "servicePrice", fee, "refundable", "0"))),
                "statusList", new ArrayList<>(),
                "userId", user.get("id"), "schoolId", school.get("key"), "roomId", call.param("roomId"),
                "budget", call.param("budget"), "stayDemand", call.param("stayDemand"), "notes", call.param("notes"),
                "imgUrl", call.values("imgUrl"), "createdAt", System.currentTimeMillis());
        changeStatus(order, 1, "提交预订");
        server.table("rentOrders").add(order);
        if (room != null) {
            server.table("orderBusiness").add(StandInServer.row("name", name.substring(0, 1) + "**", "avatarUrl", null,
                    "gender", "0", "school", school.get("name"), "schoolId", school.get("key"), "schoolName", school.get("name"),
                    "schoolKey", school.get("key"), "houseId", home.get("hid"), "rentType", "2",
                    "roomType", room.get("e"), "startDate", start, "endDate", end,
                    "price", String.valueOf(price), "currency", city.get("symbol"), "city", home.get("city"),
                    "createdAt", System.currentTimeMillis()));
        }
        return StandInServer.row("orderId", orderId, "consultant", order.get("consultant"));
    }

    private static String[] consultant(String city) {
        for (String[] c : CONSULTANTS) {
            if (c[0].equals(city)) {
                return c;
            }
        }
        return CONSULTANTS[0];
    }

    private static Map<String, Object> ownOrder(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = server.requireUser(call);
        Map<String, Object> order = server.find("rentOrders", "orderNum", call.param("orderId"));
        if (order == null || !String.valueOf(user.get("id")).equals(String.valueOf(order.get("userId")))) {
            throw new StandInServer.Failure(1, "订单不存在");
        }
        return order;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> order) {
        Object items = order.get("items");
        return items == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) items;
    }

    @SuppressWarnings("unchecked")
    private static void changeStatus(Map<String, Object> order, int status, String reason) {
        order.put("status", status);
        ((List<Object>) order.get("statusList")).add(StandInServer.row("status", String.valueOf(status), "reason", reason,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Calendar.getInstance().getTime())));
    }

    private static String required(StandInServer.Call call, String name, String message) {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StandInServer.Failure(1, message);
        }
        return value;
    }

    // ---- orders found ----

    /**
     * searchType "school": the schools whose keys are searchKey/searchKey2; "city": the city
     * searchKey; anything else: all. Newest first.
     */
    private static List<Map<String, Object>> orderBusiness(StandInServer server, String type, String key, String key2,
                                                           int cursor, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : server.table("orderBusiness")) {
            if ("school".equals(type) && !key.equals(row.get("schoolKey")) && !key2.equals(row.get("schoolKey"))
                    || "city".equals(type) && !key.equals(row.get("city"))) {
                continue;
            }
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get("createdAt"), (Long) a.get("createdAt"));
            }
        });
        return page(rows, cursor, pageSize);
    }

    // ---- directions ----

    private static void registerDirections(StandInServer server) {
        // Unlike the Mapbox Directions API, which follows the road network and routes through
        // every coordinate in the path, this handler uses only the first and last coordinate and
        // answers with a straight line of 11 evenly spaced points. It returns empty legs and blank
        // waypoint names, takes the great-circle distance, and sets the duration at a fixed 40
        // km/h, that is meters divided by 40/3.6 m/s, so 10 km gives 900 s.
        StandInServer.Handler route = new StandInServer.Handler() {
            @Override
            public Object handle(StandInServer.Call call) {
                String[] ends = call.path.substring(call.path.lastIndexOf('/') + 1).split(";");
                Position from = position(ends[0]);
                Position to = position(ends[ends.length - 1]);
                List<Position> line = new ArrayList<>();
                for (int i = 0; i <= 10; i++) {
                    line.add(Position.fromCoordinates(from.getLongitude() + (to.getLongitude() - from.getLongitude()) * i / 10,
                            from.getLatitude() + (to.getLatitude() - from.getLatitude()) * i / 10));
                }
                double meters = km(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()) * 1000;
                // The geometry is always encoded at precision 6, whatever the request's geometries
                // parameter says, whereas the real API answers with precision-5 polyline unless
                // polyline6 or geojson is asked for.
                Map<String, Object> body = StandInServer.row("code", "Ok",
                        "routes", Collections.singletonList(StandInServer.row("geometry", PolylineUtils.encode(line, 6),
                                "distance", meters, "duration", meters / (40 / 3.6), "legs", new ArrayList<>())),
                        "waypoints", Arrays.asList(StandInServer.row("name", "", "location", from.getCoordinates()),
                                StandInServer.row("name", "", "location", to.getCoordinates())));
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                        .setBody(server.gson.toJson(body));
            }
        };
        server.route("GET directions/v5/mapbox/driving/*", route);
    }

    private static Position position(String lngLat) {
        String[] parts = lngLat.split(",");
        return Position.fromCoordinates(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    // ---- distance ----

    private static double km(Map<String, Object> a, Map<String, Object> b) {
        return km((Double) a.get("lat"), (Double) a.get("lng"), (Double) b.get("lat"), (Double) b.get("lng"));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
