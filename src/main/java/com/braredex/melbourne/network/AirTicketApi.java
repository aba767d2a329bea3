/*
 * Declares the Retrofit endpoints for city lookup, flight search, flight and car orders,
 * passengers, messages, coupons and payment. Each returns an RxJava Observable of the shared
 * ApiResponse wrapper, parsed by Gson. ApiServices builds the implementation against
 * AppConfig.airTicketBaseUrl, so every relative path below resolves against that base, and every
 * call goes through the shared client with its cookie jar and fixed query parameters. Nothing is
 * sent until an Observable is subscribed, and each subscription sends a fresh request. GET methods
 * put their arguments in the query string and the @FormUrlEncoded POST methods put them in the
 * body; in both, a null argument is left out rather than sent empty.
 */
package com.braredex.melbourne.network;

import com.braredex.melbourne.data.AlipayPayInfo;
import com.braredex.melbourne.data.CarGenerateOrderResult;
import com.braredex.melbourne.data.CarPriceResult;
import com.braredex.flight.model.Coupon;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Tag;
import com.braredex.melbourne.data.FlightAllowData;
import com.braredex.flight.model.Sections;
import com.braredex.flight.model.Promotions;
import com.braredex.flight.model.Flight;
import com.braredex.flight.model.HoldResult;
import com.braredex.flight.model.FlightOrder;
import com.braredex.flight.model.TicketInfo;
import com.braredex.flight.model.Message;
import com.braredex.flight.model.Response;
import com.braredex.flight.model.Passenger2;
import com.braredex.flight.model.Credentials;
import com.braredex.flight.model.TransportOrder;
import com.braredex.melbourne.data.UnReadMessage;
import com.braredex.melbourne.data.UnionPayInfo;
import com.braredex.flight.model.AppInfo2;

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

/**
 * Several pairs of methods hit one path and differ only in optional arguments or in the class the
 * reply is parsed into, so a change to a path or a reply class should be checked against its twin.
 */
public interface AirTicketApi {
    /**
     * 热门城市
     */
    @Headers("Cache-Control: public, max-age=360000")
    @GET("AirTicket/city/getHotCityList")
    Observable<ApiResponse<Sections>> getHotCityList(
            @Query("regionType") String regionType);

    /**
     * The value is sent with encoded=true, so the caller must percent-encode it; an existing %XX
     * sequence is not encoded again. Like getHotCityList, the request tells the client cache to
     * accept a stored reply up to 360000 seconds (100 hours) old before going to the network.
     */
    @GET("AirTicket/city/searchCity")
    @Headers("Cache-Control: public, max-age=360000")
    Observable<ApiResponse<Promotions>> searchCity(
            @Query(value="searchKey",encoded=true) String key);

    /**
     * The coordinate pair travels as a single latlng string whose format is not checked here, and
     * the reply holds one section item rather than a Sections list.
     */
    @GET("AirTicket/city/locationMapInfo")
    Observable<ApiResponse<Sections.SectionData.SectionItem>> getLocationMapInfo(
            @Query("latlng") String latlng);

    /**
     * A null argument, for example retDate, is dropped from the URL, while an empty string is
     * still sent as retDate= with no value.
     */
    @GET("AirTicket/ticket/search")
    Observable<ApiResponse<Flight>> searchTicket(@Query("fromCity") String fromCity,
                                              @Query("fromDate") String fromDate,
                                              @Query("toCity") String toCity,
                                              @Query("retDate") String retDate,
                                              @Query("deviceId") String deviceId,
                                              @Query("arId") String arId,
                                              @Query("seatType") String seatType);

    /**
     * Both values go in the form body, and the passengerIds argument is sent under the key
     * passengers, so the Java name and the wire key differ.
     */
    @FormUrlEncoded
    @POST("AirTicket/melbourne/initOrder")
    Observable<ApiResponse<HoldResult>> initFlightOrder(@Field("data") String data,
                                                          @Field("passengers") String passengerIds);

    /**
     * orderId travels as its own field beside data, and the contact details are separate fields; a
     * null one, such as contactEmail, is omitted from the body rather than posted empty.
     */
    @FormUrlEncoded
    @POST("AirTicket/melbourne/generateOrder")
    Observable<ApiResponse<Tag>> generateFlightOrder(@Field("data") String data,
                                                                @Field("orderId") String orderId,
                                                                @Field("insPassId") String insPassId,
                                                                @Field("lifeInsPassId") String lifeInsPassId,
                                                                @Field("contactMobile") String contactMobile,
                                                                @Field("contactName") String contactName,
                                                                @Field("countryCode") String countryCode,
                                                                @Field("contactEmail") String contactEmail);

    /**
     * No arguments: the query string holds only the fixed parameters the shared client appends to
     * every request.
     */
    @GET("AirTicket/order/allow")
    Observable<ApiResponse<FlightAllowData>> getFlightOrderAllow();

    @GET("AirTicket/order/getOrderList")
    Observable<ApiResponse<TicketInfo>> getFlightOrderList();

    /**
     * Sends order_id and password. getFlightOrderDetailById uses the same path with only order_id,
     * and a null password is dropped anyway, so the two build the same URL when password is null.
     */
    @GET("AirTicket/order/orderDetail")
    Observable<ApiResponse<FlightOrder>> getFlightOrderDetail(@Query("order_id") String orderId,
                                                           @Query("password") String password);

    @GET("airTicket/customer/unReadMessage")
    Observable<ApiResponse<UnReadMessage>> getUnReadMessage();

    /**
     * limit and currentPage are passed as strings without checks, and the reply's payload is
     * parsed straight into a list of Message.
     */
    @GET("AirTicket/customer/messageList")
    Observable<ApiResponse<List<Message>>> getMessageList(@Query("limit") String limit,
                                                       @Query("currentPage") String currentPage);

    /**
     * Raw ApiResponse: only the wrapper is parsed, with no typed payload. The same holds for every
     * Observable<ApiResponse> method here.
     */
    @FormUrlEncoded
    @POST("airTicket/customer/setReaded")
    Observable<ApiResponse> setMessageRead(@Field("cmId") String cmId);

    @GET("AirTicket/passenger/getPassengerList")
    Observable<ApiResponse<List<Passenger2>>> getPassengerList();

    @GET("airTicket/car/getTerminalLatLong")
    Observable<ApiResponse<Credentials>> getTerminalLatLong(@Query("cityCode") String cityCode,
                                                             @Query("airportCode") String airportCode,
                                                             @Query("terminalName") String terminalName);

    /**
     * Only airportCode is marked encoded=true and must arrive percent-encoded from the caller;
     * Retrofit encodes the other four values itself. A null argument drops its key.
     */
    @GET("AirTicket/car/queryCarPrice")
    Observable<ApiResponse<CarPriceResult>> queryCarPrice(@Query("orderType") String orderType,
                                                   @Query("startGps") String startGps,
                                                   @Query("endGps") String endGps,
                                                   @Query(value = "airportCode", encoded = true) String airportCode,
                                                   @Query("useTime") String useTime);

    @FormUrlEncoded
    @POST("AirTicket/car/generateOrder")
    Observable<ApiResponse<CarGenerateOrderResult>> generateCarOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("AirTicket/melbourne/addFlightPrice")
    Observable<ApiResponse> addFlightPrice(@Field("orderId") String orderId,
                                    @Field("addPrice") String addPrice);

    /**
     * Same pattern as the flight detail pair: getCarOrderDetailById hits this path with only
     * orderId, which matches this call with a null password.
     */
    @GET("AirTicket/car/orderDetail")
    Observable<ApiResponse<TransportOrder>> getCarOrderDetail(@Query("orderId") String orderId,
                                                                   @Query("password") String password);

    /**
     * Car cancel is a GET with a query key, while cancelFlightOrder posts a form field named
     * order_id, so the two are not interchangeable.
     */
    @GET("AirTicket/car/cancel")
    Observable<ApiResponse> cancelCarOrder(@Query("orderId") String orderId);

    @GET("AirTicket/Coupon/get")
    Observable<ApiResponse<List<Coupon>>> getCoupons(@Query("page") String page,
                                                    @Query("pageSize") String pageSize);

    /**
     * This applies to all three pay methods. url is the whole relative path, inserted through
     * {path} and resolved against airTicketBaseUrl, and a null url throws
     * IllegalArgumentException. orderId is sent as payId and payType as method. The coupon id goes
     * out under the key counponId exactly as spelled, so renaming it changes the request.
     */
    @GET("{path}")
    Observable<ApiResponse<AppInfo2>> payWechat(@Path(value = "path", encoded = false) String url,
                                              @Query("payId") String orderId,
                                              @Query("method") String payType,
                                              @Query("counponId") String couponId,
                                              @Query("couponCustomerId") String couponCustomerId);

    /**
     * Builds the same request as payWechat; only the class the reply is parsed into differs.
     */
    @GET("{path}")
    Observable<ApiResponse<UnionPayInfo>> payUnionPay(@Path(value = "path", encoded = false) String url,
                                               @Query("payId") String orderId,
                                               @Query("method") String payType,
                                               @Query("counponId") String couponId,
                                               @Query("couponCustomerId") String couponCustomerId);

    @GET("{path}")
    Observable<ApiResponse<AlipayPayInfo>> payAlipay(@Path(value = "path", encoded = false) String url,
                                              @Query("payId") String orderId,
                                              @Query("method") String payType,
                                              @Query("counponId") String couponId,
                                              @Query("couponCustomerId") String couponCustomerId);

    @GET("AirTicket/car/orderDetail")
    Observable<ApiResponse<TransportOrder>> getCarOrderDetailById(@Query("orderId") String orderId);

    /**
     * Thirteen form fields whose wire keys mix snake_case (age_type, card_num, cust_id) and
     * camelCase (passId, orderId). The keys, not the Java names, must match the server, and a null
     * value is omitted.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/add")
    Observable<ApiResponse<Passenger2>> addPassenger(@Field("passId") String passId,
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
                                             @Field("cust_id") String custId);

    /**
     * Posts five of the fields addPassenger sends, under the same keys, to a different path, and
     * the reply is parsed into the same Passenger2 class.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/addSimplified")
    Observable<ApiResponse<Passenger2>> addSimplifiedPassenger(@Field("surname") String surname,
                                                       @Field("givenname") String givenname,
                                                       @Field("age_type") String ageType,
                                                       @Field("gender") String gender,
                                                       @Field("cust_id") String custId);

    /**
     * The id goes out as order_id here, but as orderId in applyFlightRefund and deleteFlightOrder.
     */
    @FormUrlEncoded
    @POST("AirTicket/order/cancel")
    Observable<ApiResponse> cancelFlightOrder(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("AirTicket/passenger/delete")
    Observable<ApiResponse> deletePassenger(@Field("passId") String passId);

    @GET("AirTicket/order/orderDetail")
    Observable<ApiResponse<FlightOrder>> getFlightOrderDetailById(@Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("AirTicket/order/applyRefund")
    Observable<ApiResponse> applyFlightRefund(@Field("orderId") String orderId);

    /**
     * Car refund is a GET with a query key, whereas applyFlightRefund posts a form body.
     */
    @GET("airTicket/car/applyRefund")
    Observable<ApiResponse> applyCarRefund(@Query("orderId") String orderId);

    /**
     * Same endpoint as getFlightOrderList, but with a type filter and a reply parsed as
     * Response instead of TicketInfo.
     */
    @GET("AirTicket/order/getOrderList")
    Observable<ApiResponse<Response>> getMyFlightOrders(@Query("type") String type);

    @GET("AirTicket/order/delete")
    Observable<ApiResponse> deleteFlightOrder(@Query("orderId") String orderId);

    @GET("AirTicket/car/delete")
    Observable<ApiResponse> deleteCarOrder(@Query("orderId") String orderId);
}
