package com.braredex.melbourne.network;

import com.braredex.melbourne.data.AlipayPayInfo;
import com.braredex.melbourne.data.CarGenerateOrderResult;
import com.braredex.melbourne.data.CarPriceResult;
import com.braredex.melbourne.data.CouponResult;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.FLightInitOrderResult;
import com.braredex.melbourne.data.FlightAllowData;
import com.braredex.melbourne.data.FlightCityBean;
import com.braredex.melbourne.data.FlightCitySearchBean;
import com.braredex.melbourne.data.FlightData;
import com.braredex.melbourne.data.FlightInitOrderData;
import com.braredex.melbourne.data.FlightOrderData;
import com.braredex.melbourne.data.FlightOrderListData;
import com.braredex.melbourne.data.MessageBean;
import com.braredex.melbourne.data.MyFlightResult;
import com.braredex.melbourne.data.Passenger;
import com.braredex.melbourne.data.TerminalLatlongData;
import com.braredex.melbourne.data.TransportOrderDetailResult;
import com.braredex.melbourne.data.UnReadMessage;
import com.braredex.melbourne.data.UnionPayInfo;
import com.braredex.melbourne.data.WechatPayInfo;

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

public interface AirTicketApi {
    /**
     * 热门城市
     */
    @Headers("Cache-Control: public, max-age=360000")
    @GET("AirTicket/city/getHotCityList")
    Observable<Data<FlightCityBean>> getHotCityList(
            @Query("regionType") String regionType);

    /**
     * Like getHotCityList, this sends a request Cache-Control of max-age=360000, which caps the
     * age of a cached reply OkHttp may serve at 360000 s (100 hours). It only matters because
     * ApiServices gives the client a disk cache. The search key is marked encoded, so Retrofit
     * inserts it as given. The caller must percent-encode it, or an & or = inside it would split
     * the query.
     */
    @GET("AirTicket/city/searchCity")
    @Headers("Cache-Control: public, max-age=360000")
    Observable<Data<FlightCitySearchBean>> searchCity(
            @Query(value="searchKey",encoded=true) String key);

    @GET("AirTicket/city/locationMapInfo")
    Observable<Data<FlightCityBean.CitysBean.Bean>> getLocationMapInfo(
            @Query("latlng") String latlng);

    /**
     * All seven values go out as separate query parameters. A null value, such as an empty
     * retDate, is dropped from the URL.
     */
    @GET("AirTicket/ticket/search")
    Observable<Data<FlightData>> searchTicket(@Query("fromCity") String fromCity,
                                              @Query("fromDate") String fromDate,
                                              @Query("toCity") String toCity,
                                              @Query("retDate") String retDate,
                                              @Query("deviceId") String deviceId,
                                              @Query("arId") String arId,
                                              @Query("seatType") String seatType);

    /**
     * Passenger ids travel in one form field, so the caller joins them into a single string before
     * calling.
     */
    @FormUrlEncoded
    @POST("AirTicket/melbourne/initOrder")
    Observable<Data<FlightInitOrderData>> initFlightOrder(@Field("data") String data,
                                                          @Field("passengers") String passengerIds);

    @FormUrlEncoded
    @POST("AirTicket/melbourne/generateOrder")
    Observable<Data<FLightInitOrderResult>> generateFlightOrder(@Field("data") String data,
                                                                @Field("orderId") String orderId,
                                                                @Field("insPassId") String insPassId,
                                                                @Field("lifeInsPassId") String lifeInsPassId,
                                                                @Field("contactMobile") String contactMobile,
                                                                @Field("contactName") String contactName,
                                                                @Field("countryCode") String countryCode,
                                                                @Field("contactEmail") String contactEmail);

    @GET("AirTicket/order/allow")
    Observable<Data<FlightAllowData>> getFlightOrderAllow();

    @GET("AirTicket/order/getOrderList")
    Observable<Data<FlightOrderListData>> getFlightOrderList();

    @GET("AirTicket/order/orderDetail")
    Observable<Data<FlightOrderData>> getFlightOrderDetail(@Query("order_id") String orderId,
                                                           @Query("password") String password);

    @GET("airTicket/customer/unReadMessage")
    Observable<Data<UnReadMessage>> getUnReadMessage();

    @GET("AirTicket/customer/messageList")
    Observable<Data<List<MessageBean>>> getMessageList(@Query("limit") String limit,
                                                       @Query("currentPage") String currentPage);

    /**
     * Raw Data: only the wrapper is parsed, with no typed payload. The same holds for every
     * Observable<Data> method here.
     */
    @FormUrlEncoded
    @POST("airTicket/customer/setReaded")
    Observable<Data> setMessageRead(@Field("cmId") String cmId);

    @GET("AirTicket/passenger/getPassengerList")
    Observable<Data<List<Passenger>>> getPassengerList();

    @GET("airTicket/car/getTerminalLatLong")
    Observable<Data<TerminalLatlongData>> getTerminalLatLong(@Query("cityCode") String cityCode,
                                                             @Query("airportCode") String airportCode,
                                                             @Query("terminalName") String terminalName);

    /**
     * airportCode is marked encoded, so it must already be percent-encoded by the caller. The
     * other four values are encoded by Retrofit.
     */
    @GET("AirTicket/car/queryCarPrice")
    Observable<Data<CarPriceResult>> queryCarPrice(@Query("orderType") String orderType,
                                                   @Query("startGps") String startGps,
                                                   @Query("endGps") String endGps,
                                                   @Query(value = "airportCode", encoded = true) String airportCode,
                                                   @Query("useTime") String useTime);

    /**
     * Every map entry becomes one form field. A null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("AirTicket/car/generateOrder")
    Observable<Data<CarGenerateOrderResult>> generateCarOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("AirTicket/melbourne/addFlightPrice")
    Observable<Data> addFlightPrice(@Field("orderId") String orderId,
                                    @Field("addPrice") String addPrice);

    /**
     * Same endpoint as getCarOrderDetailById, which sends only orderId without password.
     */
    @GET("AirTicket/car/orderDetail")
    Observable<Data<TransportOrderDetailResult>> getCarOrderDetail(@Query("orderId") String orderId,
                                                                   @Query("password") String password);

    @GET("AirTicket/car/cancel")
    Observable<Data> cancelCarOrder(@Query("orderId") String orderId);

    @GET("AirTicket/Coupon/get")
    Observable<Data<List<CouponResult>>> getCoupons(@Query("page") String page,
                                                    @Query("pageSize") String pageSize);

    /**
     * The caller supplies the whole relative path, resolved against the air-ticket base URL.
     * Retrofit percent-encodes it, and a null url throws IllegalArgumentException. The query key
     * counponId is sent exactly as spelled.
     */
    @GET("{path}")
    Observable<Data<WechatPayInfo>> payWechat(@Path(value = "path", encoded = false) String url,
                                              @Query("payId") String orderId,
                                              @Query("method") String payType,
                                              @Query("counponId") String couponId,
                                              @Query("couponCustomerId") String couponCustomerId);

    /**
     * Same request shape as payWechat; only the class Gson parses the reply into differs.
     */
    @GET("{path}")
    Observable<Data<UnionPayInfo>> payUnionPay(@Path(value = "path", encoded = false) String url,
                                               @Query("payId") String orderId,
                                               @Query("method") String payType,
                                               @Query("counponId") String couponId,
                                               @Query("couponCustomerId") String couponCustomerId);

    /**
     * Same request shape as payWechat, parsed as AlipayPayInfo.
     */
    @GET("{path}")
    Observable<Data<AlipayPayInfo>> payAlipay(@Path(value = "path", encoded = false) String url,
                                              @Query("payId") String orderId,
                                              @Query("method") String payType,
                                              @Query("counponId") String couponId,
                                              @Query("couponCustomerId") String couponCustomerId);

    @GET("AirTicket/car/orderDetail")
    Observable<Data<TransportOrderDetailResult>> getCarOrderDetailById(@Query("orderId") String orderId);

    /**
     * All thirteen values go in one form body; any null one is omitted from it.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/add")
    Observable<Data<Passenger>> addPassenger(@Field("passId") String passId,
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
     * Sends only five fields; the other addPassenger fields are not part of this request.
     */
    @FormUrlEncoded
    @POST("AirTicket/passenger/addSimplified")
    Observable<Data<Passenger>> addSimplifiedPassenger(@Field("surname") String surname,
                                                       @Field("givenname") String givenname,
                                                       @Field("age_type") String ageType,
                                                       @Field("gender") String gender,
                                                       @Field("cust_id") String custId);

    /**
     * The form key is order_id here but orderId in applyFlightRefund. Each must match its own
     * endpoint.
     */
    @FormUrlEncoded
    @POST("AirTicket/order/cancel")
    Observable<Data> cancelFlightOrder(@Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("AirTicket/passenger/delete")
    Observable<Data> deletePassenger(@Field("passId") String passId);

    /**
     * Same endpoint as getFlightOrderDetail, without the password parameter.
     */
    @GET("AirTicket/order/orderDetail")
    Observable<Data<FlightOrderData>> getFlightOrderDetailById(@Query("order_id") String orderId);

    @FormUrlEncoded
    @POST("AirTicket/order/applyRefund")
    Observable<Data> applyFlightRefund(@Field("orderId") String orderId);

    @GET("airTicket/car/applyRefund")
    Observable<Data> applyCarRefund(@Query("orderId") String orderId);

    /**
     * Same endpoint as getFlightOrderList, but with a type filter and a reply parsed as
     * MyFlightResult instead of FlightOrderListData.
     */
    @GET("AirTicket/order/getOrderList")
    Observable<Data<MyFlightResult>> getMyFlightOrders(@Query("type") String type);

    @GET("AirTicket/order/delete")
    Observable<Data> deleteFlightOrder(@Query("orderId") String orderId);

    @GET("AirTicket/car/delete")
    Observable<Data> deleteCarOrder(@Query("orderId") String orderId);
}
