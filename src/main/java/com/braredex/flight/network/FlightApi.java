/*
 * Declares the Retrofit service for the app's backend. Each method maps to one HTTP call on a path
 * relative to the base URL set when the interface is created, and returns an RxJava 1 Observable
 * that sends the request when subscribed and emits the ApiResponse envelope. GET methods put their
 * arguments in the query string, and methods marked form-encoded post them as form fields. The
 * interface holds no state and needs no call order, though several methods hit the same endpoint
 * and differ only in the model the reply is parsed into.
 */
package com.braredex.flight.network;

import com.braredex.flight.model.AirportInfo;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.AppInfo2;
import com.braredex.flight.model.CapitalCard;
import com.braredex.flight.model.CooperationResult;
import com.braredex.flight.model.FindOrder;
import com.braredex.flight.model.HandOrder;
import com.braredex.flight.model.House;
import com.braredex.flight.model.HouseDetail;
import com.braredex.flight.model.Order;
import com.braredex.flight.model.Pagination;
import com.braredex.flight.model.PromotionIncomeData;
import com.braredex.flight.model.RentFilterLimits;
import com.braredex.flight.model.RentOrder;
import com.braredex.flight.model.RoomOrder;
import com.braredex.flight.model.SpokenOrderPage;
import com.braredex.flight.model.UserInfo2;
import com.braredex.flight.model.WithdrawOrder;

import com.braredex.melbourne.data.WithdrawRecordResult;

import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * API 接口
 */
public interface FlightApi {

    // ==== user ====

    @GET("Manage/userInfo")
    Observable<ApiResponse<UserInfo2>> getUserInfo();

    /**
     * The raw ApiResponse gives callers only the envelope, with no typed payload.
     */
    @FormUrlEncoded
    @POST("Manage/changeUserName")
    Observable<ApiResponse> changeUserName(@Field("username") String username);

    /**
     * Retrofit leaves a field out of the form body when its argument is null, so a caller can post
     * only the values it has.
     */
    @FormUrlEncoded
    @POST("Manage/update")
    Observable<ApiResponse> updateUserInfo(
            @Field("avatar") String avatar,
            @Field("userName") String userName,
            @Field("birthday") String birthday,
            @Field("sex") String sex,
            @Field("constellation") String constellation);

    /**
     * Unlike the calls above, this path carries the wechatapp prefix and is appended to the base
     * URL exactly as written.
     */
    @FormUrlEncoded
    @POST("wechatapp/Manage/setProfileImgUrl")
    Observable<ApiResponse> setProfileImgUrl(@Field("url") String url);

    /**
     * The list is posted as one pic_list entry per element, in list order, so an empty list sends
     * no pic_list entry at all.
     */
    @POST("user/feedback")
    @FormUrlEncoded
    Observable<ApiResponse> submitFeedback(@Field("content") String content, @Field("pic_list") List<String> pics);

    // ====== spoken =====

    @FormUrlEncoded
    @POST("wechatapp/spokenFlight/applySpoken")
    Observable<ApiResponse> applySpoken(
            @Field("sp_busscard_url") String businessCardUrl,
            @Field("sp_email") String email,
            @Field("sp_recommender") String recommender,
            @Field("sp_remark") String remark);

    @GET("wechatapp/spokenFlight/mySpoken")
    Observable<ApiResponse<CooperationResult>> getMySpoken();

    /**
     * Same endpoint as getSpokenOrderPage and getSpokenOrderRecords, parsed here into
     * PromotionIncomeData. Paging values go as strings, e.g. cursor "0" and pageSize "20" become
     * ?cursor=0&pageSize=20&type=….
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<ApiResponse<PromotionIncomeData>> getSpokenOrderList(@Query("cursor") String cursor, @Query("pageSize") String pageSize, @Query("type") String type);

    // ====== wallet =====

    @GET("spokenFlight/withdrawRecord")
    Observable<ApiResponse<WithdrawRecordResult>> getWithdrawRecords(@Query("cursor") String cursor, @Query("pageSize") String pageSize);

    /**
     * Sends the same request as getSpokenOrderRecords below, and both parse the reply as
     * SpokenOrderPage.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<ApiResponse<SpokenOrderPage>> getSpokenOrderPage(@Query("cursor") String cursor, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * A GET, so all four arguments, password included, go into the URL query string. Any null
     * argument is dropped from it.
     */
    @GET("spokenFlight/registerCustomer")
    Observable<ApiResponse<Order>> registerCustomer(
            @Query("cursor") String cursor,
            @Query("pageSize") String pageSize,
            @Query("type") String type,
            @Query("password") String password
        );

    /**
     * Posts five account fields. Any passed as null is omitted from the body.
     */
    @FormUrlEncoded
    @POST("wechatapp/Manage/bindThreePart")
    Observable<ApiResponse> bindThreePart(
            @Field("openid") String openid,
            @Field("provider") String provider,
            @Field("access_token") String access_token,
            @Field("url") String url,
            @Field("nickname") String nickname
            );

    /**
     * Two overloads share this path. This one posts six fields, and the next posts the same six
     * plus bankName.
     */
    @FormUrlEncoded
    @POST("wallet/addCapitalCard")
    Observable<ApiResponse> addCapitalCard(
            @Field("cardId") String cardId,
            @Field("cardNo") String cardNo,
            @Field("name") String name,
            @Field("type") String type,
            @Field("phoneNumber") String phoneNumber,
            @Field("code") String code);

    /**
     * Identical to the overload above except for the extra bankName field.
     */
    @FormUrlEncoded
    @POST("wallet/addCapitalCard")
    Observable<ApiResponse> addCapitalCard(
            @Field("cardId") String cardId,
            @Field("cardNo") String cardNo,
            @Field("name") String name,
            @Field("type") String type,
            @Field("phoneNumber") String phoneNumber,
            @Field("code") String code,
            @Field("bankName") String bankName);

    /**
     * The full generic type lets Retrofit parse each element of the payload list as a CapitalCard.
     */
    @GET("wallet/myCard")
    Observable<ApiResponse<List<CapitalCard>>> getMyCards();

    /**
     * Takes one withdrawId and returns the orders under it as a list.
     */
    @GET("spokenFlight/withdrawOrderList")
    Observable<ApiResponse<List<WithdrawOrder>>> getWithdrawOrderList(@Query("withdrawId") String withdrawId);

    @GET("spokenFlight/spokenOrderList")
    Observable<ApiResponse<SpokenOrderPage>> getSpokenOrderRecords(@Query("cursor") String cursor, @Query("pageSize") String pageSize, @Query("type") String type);

    /**
     * The whole relative path comes from the caller, so one signature serves any payment route.
     * With encoded false, Retrofit percent-encodes the value before putting it into the URL.
     */
    @GET("{path}")
    Observable<ApiResponse<AppInfo2>> getPaymentInfo(
            @Path(value = "path", encoded = false) String path,
            @Query("payId") String payId,
            @Query("method") String method,
            @Query("counponId") String counponId, // 拼写错误
            @Query("couponCustomerId") String couponCustomerId
    );

    /**
     * The path starts with a capital W, unlike the wallet/ calls, and is sent exactly as written.
     */
    @GET("Wallet/myBalance")
    Observable<ApiResponse<Pagination>> getMyBalance();

    @FormUrlEncoded
    @POST("wallet/sendVerifyCode")
    Observable<ApiResponse> sendVerifyCode(@Field("phoneNumber") String phoneNumber);

    /**
     * All three values travel as strings, so the caller formats amount, e.g. "100.50" is posted as
     * amount=100.50.
     */
    @FormUrlEncoded
    @POST("spokenFlight/applyWithdraw")
    Observable<ApiResponse> applyWithdraw(
            @Field("cardId") String cardId,
            @Field("password") String password,
            @Field("amount") String amount);

    /**
     * Same request shape as getPaymentInfo, with the payload parsed as AirportInfo instead.
     */
    @GET("{path}")
    Observable<ApiResponse<AirportInfo>> getPaymentDetail(
            @Path(value = "path", encoded = false) String path,
            @Query("payId") String payId,
            @Query("method") String method,
            @Query("counponId") String counponId,
            @Query("couponCustomerId") String couponCustomerId
    );

    /**
     * Object as the data type leaves the payload untyped, so callers read the envelope or inspect
     * the result themselves.
     */
    @GET("{path}")
    Observable<ApiResponse<Object>> getPaymentStatus(
            @Path(value = "path", encoded = false) String path,
            @Query("payId") String payId,
            @Query("method") String method,
            @Query("counponId") String counponId,
            @Query("couponCustomerId") String couponCustomerId
    );

    /**
     * Posts the new password as a single form field.
     */
    @FormUrlEncoded
    @POST("Wallet/setPayPassword")
    Observable<ApiResponse> setPayPassword(
            @Field("password") String password);

    // ====== house =====

    @GET("House/houseDetail")
    Observable<ApiResponse<HouseDetail>> getHouseDetail(@Query("hid") String hid, @Query("schoolId") String schoolId);

    /**
     * All nine filters are query strings, and Retrofit drops any passed as null, so unused filters
     * can be given as null. The parameter isHaveFee is sent under the wire name ishavefee.
     */
    @GET("House/houseList")
    Observable<ApiResponse<List<House>>> getHouseList(
            @Query("schoolId") String schoolId,
            @Query("cursor") String cursor,
            @Query("pageSize") String pageSize,
            @Query("rentType") String rentType,
            @Query("typeId") String typeId,
            @Query("price") String price,
            @Query("distance") String distance,
            @Query("furniture") String furniture,
            @Query("ishavefee") String isHaveFee);

    /**
     * The path reads searchItemSchool although the method is named searchSchool. It returns
     * RentFilterLimits for the given schoolId.
     */
    @GET("Region/searchItemSchool")
    Observable<ApiResponse<RentFilterLimits>> searchSchool(@Query("schoolId") String schoolId);

    /**
     * Posts eleven string fields, dates and budget included, so the caller must format each value
     * before sending.
     */
    @FormUrlEncoded
    @POST("HandOrder/makeOrder")
    Observable<ApiResponse<HandOrder>> makeHandOrder(
            @Field("userName") String userName,
            @Field("schoolId") String schoolId,
            @Field("email") String email,
            @Field("fromDate") String fromDate,
            @Field("houseType") String houseType,
            @Field("budget") String budget,
            @Field("leaseUnit") String leaseUnit,
            @Field("note") String note,
            @Field("mobile") String mobile,
            @Field("wechat") String wechat,
            @Field("countryCode") String countryCode);

    /**
     * Sends as a GET query the same mobile, wechat and countryCode values that makeHandOrder
     * posts.
     */
    @GET("HandOrder/checkUser")
    Observable<ApiResponse> checkHandOrderUser(@Query("mobile") String mobile, @Query("wechat") String wechat, @Query("countryCode") String countryCode);

    // ====== rent order =======

    @FormUrlEncoded
    @POST("House/createRoomOrder")
    Observable<ApiResponse<RoomOrder>> createRoomOrder(
            @Field("hid") String hid,
            @Field("countryCode") String countryCode,
            @Field("name") String name,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("wechat") String wechat,
            @Field("fromDate") String fromDate,
            @Field("rentTime") String rentTime,
            @Field("budget") String budget,
            @Field("stayDemand") String stayDemand,
            @Field("notes") String notes,
            @Field("roomId") String roomId,
            @Field("imgUrl") List<String> imgUrls,
            @Field("schoolId") String schoolId);

    /**
     * Same fields as createRoomOrder minus roomId, posted to Order/createOrder rather than
     * House/createRoomOrder, and both return RoomOrder. imgUrl is repeated once per list element.
     */
    @FormUrlEncoded
    @POST("Order/createOrder")
    Observable<ApiResponse<RoomOrder>> createOrder(
            @Field("hid") String hid,
            @Field("countryCode") String countryCode,
            @Field("name") String name,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("wechat") String wechat,
            @Field("fromDate") String fromDate,
            @Field("rentTime") String rentTime,
            @Field("budget") String budget,
            @Field("stayDemand") String stayDemand,
            @Field("notes") String notes,
            @Field("imgUrl") List<String> imgUrls,
            @Field("schoolId") String schoolId);

    /**
     * Uses the same order/detail path as getOrderById but adds user_id and password to the query.
     * Any null argument is left off the URL.
     */
    @GET("order/detail")
    Observable<ApiResponse<RentOrder>> getOrderDetail(
            @Query("orderId") String orderId,
            @Query("user_id") String userId,
            @Query("password") String password);

    /**
     * Sends only orderId to the same path as getOrderDetail.
     */
    @GET("order/detail")
    Observable<ApiResponse<RentOrder>> getOrderById(@Query("orderId") String orderId);

    /**
     * The three search arguments go out exactly as given, and the reply arrives as a list of
     * FindOrder.
     */
    @GET("OrderBusiness/latest")
    Observable<ApiResponse<List<FindOrder>>> getLatestOrders(@Query("searchType") String searchType,
                                             @Query("searchKey") String searchKey,
                                             @Query("searchKey2") String searchKey2);

    /**
     * Retrofit ignores annotation order, so this still form-posts orderId.
     */
    @POST("House/cancelOrder")
    @FormUrlEncoded
    Observable<ApiResponse> cancelOrder(@Field("orderId") String orderId);

    /**
     * Like cancelOrder, takes only orderId and returns the envelope alone.
     */
    @POST("House/applyRefund")
    @FormUrlEncoded
    Observable<ApiResponse> applyRefund(@Field("orderId") String orderId);
}
