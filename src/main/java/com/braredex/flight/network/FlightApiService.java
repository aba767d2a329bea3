/*
 * Declares the flight, passenger, order, coupon, car and message endpoints as one Retrofit
 * interface, and ApiClient binds it to the air-ticket base URL. Each method returns an RxJava
 * Observable whose call runs on subscription, and Retrofit omits any @Query or @Field whose
 * argument is null. Several paths are shared by two methods that differ only in their parameters
 * or in the model the response is parsed into. The three fetchDynamic methods take the endpoint
 * path itself as an argument.
 */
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import java.util.List;
import java.util.Map;

public interface FlightApiService {

    /**
     * A null argument is dropped from the form, so passId or orderId can be left out; cust_id is
     * filled from userId.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/add")
    Observable<ApiResponse<Passenger2>> addPassenger(
            @Field("passId") String passengerId,
            @Field("surname") String surname,
            @Field("givenname") String givenname,
            @Field("birthday") String birthday,
            @Field("age_type") String ageType,
            @Field("gender") String gender,
            @Field("card_type") String cardType,
            @Field("card_num") String cardNum,
            @Field("card_expired") String cardExpired,
            @Field("nationality") String nationality,
            @Field("type") String type,
            @Field("orderId") String orderId,
            @Field("cust_id") String userId
    );

    /**
     * Sends only the names, age type, gender and customer id; it has no document or birthday
     * fields.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/addSimplified")
    Observable<ApiResponse<Passenger2>> addSimplifiedPassenger(
            @Field("surname") String surname,
            @Field("givenname") String givenname,
            @Field("age_type") String ageType,
            @Field("gender") String gender,
            @Field("cust_id") String userId
    );

    @FormUrlEncoded
    @POST("AirTicket/passenger/delete")
    Observable<ApiResponse> deletePassenger(
            @Field("passId") String passengerId
    );

    @GET("AirTicket/passenger/getPassengerList")
    Observable<ApiResponse<List<Passenger2>>> getPassengerList();

    /**
     * encoded = true inserts searchKey exactly as given, so the caller must percent-encode it, for
     * example a space as %20. The header lets the cache answer for up to 360000 s, which is 100
     * hours.
     */
    @GET("AirTicket/city/searchCity")
    @Headers("Cache-Control: public, max-age=360000")
    Observable<ApiResponse<Promotions>> searchCity(@Query(value = "searchKey", encoded = true) String searchKey);

    /**
     * Same path as getOrdersByType but without the type query, and the data is parsed into
     * TicketInfo instead of Response.
     */
    @GET("AirTicket/order/getOrderList")
    Observable<ApiResponse<TicketInfo>> getOrderList();

    @GET("AirTicket/order/getOrderList")
    Observable<ApiResponse<Response>> getOrdersByType(@Query("type") String type);

    /**
     * Same path as getOrderDetail without the password query; both parse into FlightOrder.
     */
    @GET("AirTicket/order/orderDetail")
    Observable<ApiResponse<FlightOrder>> getOrderDetailById(
            @Query("order_id") String orderId
    );

    @GET("AirTicket/order/orderDetail")
    Observable<ApiResponse<FlightOrder>> getOrderDetail(
            @Query("order_id") String orderId,
            @Query("password") String password
    );

    /**
     * The data is typed as Object, so Gson yields maps or lists for JSON objects or arrays.
     */
    @GET("AirTicket/order/allow")
    Observable<ApiResponse<Object>> allowOrder();

    /**
     * All seven values go out as query strings, and any null one, such as retDate, is left out of
     * the URL.
     */
    @GET("AirTicket/ticket/search")
    Observable<ApiResponse<Flight>> searchTickets(
            @Query("fromCity") String fromCity,
            @Query("fromDate") String fromDate,
            @Query("toCity") String toCity,
            @Query("retDate") String retDate,
            @Query("deviceId") String deviceId,
            @Query("arId") String arId,
            @Query("seatType") String seatType
    );

    /**
     * Returns a Tag, while initFlightOrder, which sends the same data field, returns a HoldResult.
     */
    @FormUrlEncoded
    @POST("AirTicket/flight/generateOrder")
    Observable<ApiResponse<Tag>> generateFlightOrder(
            @Field("data") String data,
            @Field("orderId") String orderId,
            @Field("insPassId") String insPassId,
            @Field("lifeInsPassId") String lifeInsPassId,
            @Field("contactMobile") String contactMobile,
            @Field("contactName") String contactName,
            @Field("countryCode") String countryCode,
            @Field("contactEmail") String email
    );

    /**
     * Both arguments are plain form strings; Retrofit does not serialise objects here, so any
     * structured data must already be text.
     */
    @FormUrlEncoded
    @POST("AirTicket/flight/initOrder")
    Observable<ApiResponse<HoldResult>> initFlightOrder(
            @Field("data") String data,
            @Field("passengers") String passengers
    );

    /**
     * addPrice is a String, so the amount is sent in whatever text form the caller produces.
     */
    @FormUrlEncoded
    @POST("AirTicket/flight/addFlightPrice")
    Observable<ApiResponse> addFlightPrice(
            @Field("orderId") String orderId,
            @Field("addPrice") String addPrice
    );

    /**
     * The flight cancel endpoint takes order_id, while applyRefund and deleteOrder use orderId;
     * keep each key as written.
     */
    @FormUrlEncoded
    @POST("AirTicket/order/cancel")
    Observable<ApiResponse> cancelOrder(
            @Field("order_id") String orderId
    );

    @FormUrlEncoded
    @POST("AirTicket/order/applyRefund")
    Observable<ApiResponse> applyRefund(
            @Field("orderId") String orderId
    );

    /**
     * Uses GET with a query parameter, unlike cancelOrder and applyRefund, which POST form fields.
     */
    @GET("AirTicket/order/delete")
    Observable<ApiResponse> deleteOrder(@Query("orderId") String orderId);

    // dynamic fetch
    @GET("{path}")
    Observable<ApiResponse<AppInfo2>> fetchDynamicPay(@Path(value = "path", encoded = false) String path,
                                                 @Query("payId") String payId,
                                                 @Query("method") String method,
                                                 @Query("counponId") String couponId,
                                                 @Query("couponCustomerId") String customerId);


    /**
     * Uses the same template as fetchDynamicPay, with the path argument filling {path}. The three
     * methods differ only in parsing the data as AppInfo2, AirportInfo or Object.
     */
    @GET("{path}")
    Observable<ApiResponse<AirportInfo>> fetchDynamicInfo(@Path(value = "path", encoded = false) String path,
                                                     @Query("payId") String payId,
                                                     @Query("method") String method,
                                                     @Query("counponId") String couponId,
                                                     @Query("couponCustomerId") String customerId);

    @GET("{path}")
    Observable<ApiResponse<Object>> fetchDynamicStatus(@Path(value = "path", encoded = false) String path,
                                                  @Query("payId") String payId,
                                                  @Query("method") String method,
                                                  @Query("counponId") String couponId,
                                                  @Query("couponCustomerId") String customerId);

    @GET("AirTicket/city/locationMapInfo")
    Observable<ApiResponse<Sections.SectionData.SectionItem>> getLocationMapInfo(@Query("latlng") String latlng);

    /**
     * Carries the same cache header as searchCity, so responses up to 100 hours old may be reused.
     */
    @GET("AirTicket/city/getHotCityList")
    @Headers("Cache-Control: public, max-age=360000")
    Observable<ApiResponse<Sections>> getHotCityList(@Query("regionType") String regionType);

    /**
     * page and pageSize are sent as strings, and the data parses into a list of Coupon.
     */
    @GET("AirTicket/Coupon/get")
    Observable<ApiResponse<List<Coupon>>> getCoupons(@Query("page") String page, @Query("pageSize") String count);

        /* ---------- travel apis ---------------*/

    @GET("AirTicket/car/queryCarPrice")
    Observable<ApiResponse<Timetable>> queryCarPrice(
            @Query("orderType") String orderType,
            @Query("startGps") String startGps,
            @Query("endGps") String endGps,
            @Query(value = "airportCode", encoded = true) String airportCode,
            @Query("useTime") String useTime
    );

    /**
     * Each map entry becomes a form field, and Retrofit rejects a null key or value instead of
     * dropping it.
     */
    @FormUrlEncoded
    @POST("AirTicket/car/generateOrder")
    Observable<ApiResponse<Notice>> generateCarOrder(@FieldMap Map<String, String> params);

    /**
     * Pairs with getCarOrderDetailById the same way the flight detail methods pair; car endpoints
     * use orderId rather than order_id.
     */
    @GET("AirTicket/car/orderDetail")
    Observable<ApiResponse<TransportOrder>> getCarOrderDetail(
            @Query("orderId") String orderId,
            @Query("password") String password
    );

    @GET("AirTicket/car/orderDetail")
    Observable<ApiResponse<TransportOrder>> getCarOrderDetailById(
            @Query("orderId") String orderId
    );

    /**
     * Car cancel, delete and refund are GET requests with the id in the query, unlike the flight
     * cancel and refund POSTs.
     */
    @GET("AirTicket/car/cancel")
    Observable<ApiResponse> cancelCarOrder(
            @Query("orderId") String orderId
    );

    @GET("AirTicket/car/delete")
    Observable<ApiResponse> deleteCarOrder(
            @Query("orderId") String orderId
    );

    @GET("airTicket/car/applyRefund")
    Observable<ApiResponse> applyCarRefund(
            @Query("orderId") String orderId
    );

    /**
     * Looks up a point by city, airport and terminal name and parses the data into Credentials.
     */
    @GET("airTicket/car/getTerminalLatLong")
    Observable<ApiResponse<Credentials>> getTerminalLatLong(
            @Query("cityCode") String cityCode,
            @Query("airportCode") String airportCode,
            @Query("terminalName") String terminalName
    );

    //Customer Messages
    @GET("airTicket/customer/unReadMessage")
    Observable<ApiResponse<Note>> getUnreadMessage();

    /**
     * limit and currentPage are sent as strings, and the result is a list of Message.
     */
    @GET("AirTicket/customer/messageList")
    Observable<ApiResponse<List<Message>>> getMessageList(@Query("limit") String limit, @Query("currentPage") String currentPage);

    @FormUrlEncoded
    @POST("airTicket/customer/setReaded")
    Observable<ApiResponse> markMessageRead(@Field("cmId") String messageId);
}
