package com.braredex.flight.network;

import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.AirportInfo;
import com.braredex.flight.model.AppInfo2;
import com.braredex.flight.model.Coupon;
import com.braredex.flight.model.Credentials;
import com.braredex.flight.model.Flight;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.HoldResult;
import com.braredex.flight.model.Message;
import com.braredex.flight.model.Note;
import com.braredex.flight.model.Notice;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.model.Promotions;
import com.braredex.flight.model.Response;
import com.braredex.flight.model.Sections;
import com.braredex.flight.model.Tag;
import com.braredex.flight.model.Timetable;
import com.braredex.flight.model.TicketInfo;
import com.braredex.flight.model.TransportOrder;

import d.c.k;
import d.c.o;
import d.c.s;
import d.c.t;

import java.util.List;
import java.util.Map;

public interface FlightApiService {

    @d.c.e_2
    @o(a = "AirTicket/passenger/add")
    e.c_2<ApiResponse<Passenger2>> addPassenger(
            @d.c.c_2(a = "passId") String passengerId,
            @d.c.c_2(a = "surname") String surname,
            @d.c.c_2(a = "givenname") String givenname,
            @d.c.c_2(a = "birthday") String birthday,
            @d.c.c_2(a = "age_type") String ageType,
            @d.c.c_2(a = "gender") String gender,
            @d.c.c_2(a = "card_type") String cardType,
            @d.c.c_2(a = "card_num") String cardNum,
            @d.c.c_2(a = "card_expired") String cardExpired,
            @d.c.c_2(a = "nationality") String nationality,
            @d.c.c_2(a = "type") String type,
            @d.c.c_2(a = "orderId") String orderId,
            @d.c.c_2(a = "cust_id") String userId
    );

    @d.c.e_2
    @o(a = "AirTicket/passenger/addSimplified")
    e.c_2<ApiResponse<Passenger2>> addSimplifiedPassenger(
            @d.c.c_2(a = "surname") String surname,
            @d.c.c_2(a = "givenname") String givenname,
            @d.c.c_2(a = "age_type") String ageType,
            @d.c.c_2(a = "gender") String gender,
            @d.c.c_2(a = "cust_id") String userId
    );

    @d.c.e_2
    @o(a = "AirTicket/passenger/delete")
    e.c_2<ApiResponse> deletePassenger(
            @d.c.c_2(a = "passId") String passengerId
    );

    @d.c.f_2(a = "AirTicket/passenger/getPassengerList")
    e.c_2<ApiResponse<List<Passenger2>>> getPassengerList();

    @d.c.f_2(a = "AirTicket/city/searchCity")
    @k(a = "Cache-Control: public, max-age=360000")
    e.c_2<ApiResponse<Promotions>> searchCity(@t(a = "searchKey", b = true) String searchKey);

    @d.c.f_2(a = "AirTicket/order/getOrderList")
    e.c_2<ApiResponse<TicketInfo>> getOrderList();

    @d.c.f_2(a = "AirTicket/order/getOrderList")
    e.c_2<ApiResponse<Response>> getOrdersByType(@t(a = "type") String type);

    @d.c.f_2(a = "AirTicket/order/orderDetail")
    e.c_2<ApiResponse<FlightOrder>> getOrderDetailById(
            @t(a = "order_id") String orderId
    );

    @d.c.f_2(a = "AirTicket/order/orderDetail")
    e.c_2<ApiResponse<FlightOrder>> getOrderDetail(
            @t(a = "order_id") String orderId,
            @t(a = "password") String password
    );

    @d.c.f_2(a = "AirTicket/order/allow")
    e.c_2<ApiResponse<Object>> allowOrder();

    @d.c.f_2(a = "AirTicket/ticket/search")
    e.c_2<ApiResponse<Flight>> searchTickets(
            @t(a = "fromCity") String fromCity,
            @t(a = "fromDate") String fromDate,
            @t(a = "toCity") String toCity,
            @t(a = "retDate") String retDate,
            @t(a = "deviceId") String deviceId,
            @t(a = "arId") String arId,
            @t(a = "seatType") String seatType
    );

    @d.c.e_2
    @o(a = "AirTicket/flight/generateOrder")
    e.c_2<ApiResponse<Tag>> generateFlightOrder(
            @d.c.c_2(a = "data") String data,
            @d.c.c_2(a = "orderId") String orderId,
            @d.c.c_2(a = "insPassId") String insPassId,
            @d.c.c_2(a = "lifeInsPassId") String lifeInsPassId,
            @d.c.c_2(a = "contactMobile") String contactMobile,
            @d.c.c_2(a = "contactName") String contactName,
            @d.c.c_2(a = "countryCode") String countryCode,
            @d.c.c_2(a = "contactEmail") String email
    );

    @d.c.e_2
    @o(a = "AirTicket/flight/initOrder")
    e.c_2<ApiResponse<HoldResult>> initFlightOrder(
            @d.c.c_2(a = "data") String data,
            @d.c.c_2(a = "passengers") String passengers
    );

    @d.c.e_2
    @o(a = "AirTicket/flight/addFlightPrice")
    e.c_2<ApiResponse> addFlightPrice(
            @d.c.c_2(a = "orderId") String orderId,
            @d.c.c_2(a = "addPrice") String addPrice
    );

    @d.c.e_2
    @o(a = "AirTicket/order/cancel")
    e.c_2<ApiResponse> cancelOrder(
            @d.c.c_2(a = "order_id") String orderId
    );

    @d.c.e_2
    @o(a = "AirTicket/order/applyRefund")
    e.c_2<ApiResponse> applyRefund(
            @d.c.c_2(a = "orderId") String orderId
    );

    @d.c.f_2(a = "AirTicket/order/delete")
    e.c_2<ApiResponse> deleteOrder(@t(a = "orderId") String orderId);

    // dynamic fetch
    @d.c.f_2(a = "{path}")
    e.c_2<ApiResponse<AppInfo2>> fetchDynamicPay(@s(a = "path", b = false) String path,
                                                 @t(a = "payId") String payId,
                                                 @t(a = "method") String method,
                                                 @t(a = "counponId") String couponId,
                                                 @t(a = "couponCustomerId") String customerId);


    @d.c.f_2(a = "{path}")
    e.c_2<ApiResponse<AirportInfo>> fetchDynamicInfo(@s(a = "path", b = false) String path,
                                                     @t(a = "payId") String payId,
                                                     @t(a = "method") String method,
                                                     @t(a = "counponId") String couponId,
                                                     @t(a = "couponCustomerId") String customerId);

    @d.c.f_2(a = "{path}")
    e.c_2<ApiResponse<Object>> fetchDynamicStatus(@s(a = "path", b = false) String path,
                                                  @t(a = "payId") String payId,
                                                  @t(a = "method") String method,
                                                  @t(a = "counponId") String couponId,
                                                  @t(a = "couponCustomerId") String customerId);

    @d.c.f_2(a = "AirTicket/city/locationMapInfo")
    e.c_2<ApiResponse<Sections.SectionData.SectionItem>> getLocationMapInfo(@t(a = "latlng") String latlng);

    @d.c.f_2(a = "AirTicket/city/getHotCityList")
    @k(a = "Cache-Control: public, max-age=360000")
    e.c_2<ApiResponse<Sections>> getHotCityList(@t(a = "regionType") String regionType);

    @d.c.f_2(a = "AirTicket/Coupon/get")
    e.c_2<ApiResponse<List<Coupon>>> getCoupons(@t(a = "page") String page, @t(a = "pageSize") String count);

        /* ---------- travel apis ---------------*/

    @d.c.f_2(a = "AirTicket/car/queryCarPrice")
    e.c_2<ApiResponse<Timetable>> queryCarPrice(
            @t(a = "orderType") String orderType,
            @t(a = "startGps") String startGps,
            @t(a = "endGps") String endGps,
            @t(a = "airportCode", b = true) String airportCode,
            @t(a = "useTime") String useTime
    );

    @d.c.e_2
    @o(a = "AirTicket/car/generateOrder")
    e.c_2<ApiResponse<Notice>> generateCarOrder(@d.c.d_2 Map<String, String> params);

    @d.c.f_2(a = "AirTicket/car/orderDetail")
    e.c_2<ApiResponse<TransportOrder>> getCarOrderDetail(
            @t(a = "orderId") String orderId,
            @t(a = "password") String password
    );

    @d.c.f_2(a = "AirTicket/car/orderDetail")
    e.c_2<ApiResponse<TransportOrder>> getCarOrderDetailById(
            @t(a = "orderId") String orderId
    );

    @d.c.f_2(a = "AirTicket/car/cancel")
    e.c_2<ApiResponse> cancelCarOrder(
            @t(a = "orderId") String orderId
    );

    @d.c.f_2(a = "AirTicket/car/delete")
    e.c_2<ApiResponse> deleteCarOrder(
            @t(a = "orderId") String orderId
    );

    @d.c.f_2(a = "airTicket/car/applyRefund")
    e.c_2<ApiResponse> applyCarRefund(
            @t(a = "orderId") String orderId
    );

    @d.c.f_2(a = "airTicket/car/getTerminalLatLong")
    e.c_2<ApiResponse<Credentials>> getTerminalLatLong(
            @t(a = "cityCode") String cityCode,
            @t(a = "airportCode") String airportCode,
            @t(a = "terminalName") String terminalName
    );

    //Customer Messages
    @d.c.f_2(a = "airTicket/customer/unReadMessage")
    e.c_2<ApiResponse<Note>> getUnreadMessage();

    @d.c.f_2(a = "AirTicket/customer/messageList")
    e.c_2<ApiResponse<List<Message>>> getMessageList(@t(a = "limit") String limit, @t(a = "currentPage") String currentPage);

    @d.c.e_2
    @o(a = "airTicket/customer/setReaded")
    e.c_2<ApiResponse> markMessageRead(@d.c.c_2(a = "cmId") String messageId);
}
