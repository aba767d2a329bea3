/*
 * Declares the Retrofit endpoints that ApiServices binds to AppConfig.carBaseUrl: user profile and
 * account binding, wallet cards, balance and withdrawals, promotion income lists, house search and
 * rental orders, feedback, and payment. Every method returns a cold RxJava Observable of the
 * shared ApiResponse wrapper, parsed by Gson, and the request is sent only when it is subscribed.
 * Query and form arguments are strings or string lists; null ones are dropped, and list ones
 * repeat their key once per element. Several methods share a path and differ only in extra
 * arguments or in the class the reply is parsed into.
 */
package com.braredex.melbourne.network;

import com.braredex.melbourne.data.AlipayPayInfo;
import com.braredex.melbourne.data.ApplyCooperationResult;
import com.braredex.melbourne.data.AssociatedUsersResult;
import com.braredex.melbourne.data.CooperationIncomePayedResult;
import com.braredex.melbourne.data.CooperationIncomeResult;
import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.Pagination;
import com.braredex.flight.model.CapitalCard;
import com.braredex.flight.model.FindOrder;
import com.braredex.melbourne.data.PromotionUnpayResult;
import com.braredex.melbourne.data.RentBookingResult;
import com.braredex.flight.model.HouseDetail;
import com.braredex.melbourne.data.RentHouseFilterResult;
import com.braredex.melbourne.data.RentHouseListResult;
import com.braredex.flight.model.RentOrder;
import com.braredex.flight.model.HandOrder;
import com.braredex.melbourne.data.UnionPayInfo;
import com.braredex.melbourne.data.UserInfo;
import com.braredex.flight.model.AppInfo2;
import com.braredex.melbourne.data.WithdrawOrderListResult;
import com.braredex.melbourne.data.WithdrawRecordResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

import java.util.List;

/**
 * Paths have no leading slash, so Retrofit appends each to the path part of carBaseUrl instead of
 * replacing it; a leading slash would drop any path the base URL carries.
 */
public interface RentWalletApi {
    /**
     * 用户信息
     */
    @GET("Manage/userInfo")
    Observable<ApiResponse<UserInfo>> getUserInfo();

    /**
     * All five fields go in one body, and a null one is omitted.
     */
    @FormUrlEncoded
    @POST("Manage/update")
    Observable<ApiResponse> updateUserProfile(@Field("avatar") String avatar,
                                       @Field("userName") String userName,
                                       @Field("birthday") String birthday,
                                       @Field("sex") String sex,
                                       @Field("constellation") String constellation);

    /**
     * Three methods call spokenFlight/spokenOrderList with cursor, pageSize and type: this one,
     * getPromotionUnpayOrders and getCooperationIncomePayed. The requests have the same shape and
     * differ only in the class Gson fills from the reply, so a change in that reply must suit
     * CooperationIncomeResult, PromotionUnpayResult and CooperationIncomePayedResult alike.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<ApiResponse<CooperationIncomeResult>> getSpokenOrderList(@Query("cursor") String cursor,
                                                                 @Query("pageSize") String pageSize,
                                                                 @Query("type") String type);

    /**
     * The four wire keys carry an sp_ prefix that the Java names lack. Passing null for one leaves
     * that key out of the body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("wechatapp/spokenFlight/applySpoken")
    Observable<ApiResponse> applySpoken(@Field("sp_busscard_url") String spBusscardUrl,
                                 @Field("sp_email") String spEmail,
                                 @Field("sp_recommender") String spRecommender,
                                 @Field("sp_remark") String spRemark);

    /**
     * verifyCode is sent under the key code. addCapitalCardWithBank posts to this same path with
     * an extra bankName field, and passing null for bankName there produces exactly this request.
     */
    @FormUrlEncoded
    @POST("wallet/addCapitalCard")
    Observable<ApiResponse> addCapitalCard(@Field("cardId") String cardId,
                                    @Field("cardNo") String cardNo,
                                    @Field("name") String name,
                                    @Field("type") String type,
                                    @Field("phoneNumber") String phoneNumber,
                                    @Field("code") String verifyCode);

    /**
     * The payload is parsed straight into a list of CapitalCard.
     */
    @GET("wallet/myCard")
    Observable<ApiResponse<List<CapitalCard>>> getMyCards();

    @FormUrlEncoded
    @POST("wallet/addCapitalCard")
    Observable<ApiResponse> addCapitalCardWithBank(@Field("cardId") String cardId,
                                            @Field("cardNo") String cardNo,
                                            @Field("name") String name,
                                            @Field("type") String type,
                                            @Field("phoneNumber") String phoneNumber,
                                            @Field("code") String verifyCode,
                                            @Field("bankName") String bankName);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("wallet/sendVerifyCode")
    Observable<ApiResponse> sendVerifyCode(@Field("phoneNumber") String phoneNumber);

    /**
     * Nine query keys, and houseTypeId goes out as typeId. A filter is dropped by passing null:
     * with schoolId "3", cursor "0", pageSize "20" and the rest null, the request is
     * House/houseList?schoolId=3&cursor=0&pageSize=20, plus the fixed parameters the shared client
     * appends.
     */
    @GET("House/houseList")
    Observable<ApiResponse<List<RentHouseListResult>>> getHouseList(@Query("schoolId") String schoolId,
                                                             @Query("cursor") String cursor,
                                                             @Query("pageSize") String pageSize,
                                                             @Query("rentType") String rentType,
                                                             @Query("typeId") String houseTypeId,
                                                             @Query("price") String price,
                                                             @Query("distance") String distance,
                                                             @Query("furniture") String furniture,
                                                             @Query("ishavefee") String ishavefee);

    /**
     * Takes only schoolId, and the reply is parsed into RentHouseFilterResult.
     */
    @GET("Region/searchItemSchool")
    Observable<ApiResponse<RentHouseFilterResult>> searchItemSchool(@Query("schoolId") String schoolId);

    /**
     * The house id argument is sent under the key hid, next to schoolId.
     */
    @GET("House/houseDetail")
    Observable<ApiResponse<HouseDetail>> getHouseDetail(@Query("hid") String id,
                                                           @Query("schoolId") String schoolId);

    /**
     * The argument names differ from the keys: schoolId goes out as searchKey, and secondSchoolId
     * as searchKey2.
     */
    @GET("OrderBusiness/latest")
    Observable<ApiResponse<List<FindOrder>>> getLatestOrderBusiness(
            @Query("searchType") String searchType,
            @Query("searchKey") String schoolId,
            @Query("searchKey2") String secondSchoolId);

    /**
     * Eleven form fields posted in one body. Unlike the house order calls, it takes no house id,
     * and the reply is parsed into HandOrder.
     */
    @FormUrlEncoded
    @POST("HandOrder/makeOrder")
    Observable<ApiResponse<HandOrder>> makeRentOrder(@Field("userName") String userName,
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
     * A GET that puts mobile, wechat and countryCode in the query string; for a null argument, its
     * key is omitted.
     */
    @GET("HandOrder/checkUser")
    Observable<ApiResponse> checkUser(@Query("mobile") String mobile,
                               @Query("wechat") String wechat,
                               @Query("countryCode") String countryCode);

    /**
     * Each imgList element becomes its own imgUrl pair, in list order. An empty or null list adds
     * none. Compared with createRentOrder, only the roomId field and the endpoint differ.
     */
    @FormUrlEncoded
    @POST("House/createRoomOrder")
    Observable<ApiResponse<RentBookingResult>> createRoomOrder(@Field("hid") String houseId,
                                                        @Field("countryCode") String countryCode,
                                                        @Field("name") String name,
                                                        @Field("email") String email,
                                                        @Field("phone") String phone,
                                                        @Field("wechat") String weChat,
                                                        @Field("fromDate") String fromDate,
                                                        @Field("rentTime") String rentTime,
                                                        @Field("budget") String budget,
                                                        @Field("stayDemand") String stayDemand,
                                                        @Field("notes") String notes,
                                                        @Field("roomId") String roomId,
                                                        @Field("imgUrl") List<String> imgList,
                                                        @Field("schoolId") String schoolId);

    /**
     * houseId goes out as hid and weChat as wechat, the same keys createRoomOrder uses, so both
     * declarations must change together if a key changes.
     */
    @FormUrlEncoded
    @POST("Order/createOrder")
    Observable<ApiResponse<RentBookingResult>> createRentOrder(@Field("hid") String houseId,
                                                        @Field("countryCode") String countryCode,
                                                        @Field("name") String name,
                                                        @Field("email") String email,
                                                        @Field("phone") String phone,
                                                        @Field("wechat") String weChat,
                                                        @Field("fromDate") String fromDate,
                                                        @Field("rentTime") String rentTime,
                                                        @Field("budget") String budget,
                                                        @Field("stayDemand") String stayDemand,
                                                        @Field("notes") String notes,
                                                        @Field("imgUrl") List<String> imgList,
                                                        @Field("schoolId") String schoolId);

    /**
     * Cancel and refund share the House/ prefix, and both post the id as a single orderId form
     * field.
     */
    @FormUrlEncoded
    @POST("House/cancelOrder")
    Observable<ApiResponse> cancelRentOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("House/applyRefund")
    Observable<ApiResponse> applyRentRefund(@Field("orderId") String orderId);

    /**
     * Sends orderId, user_id and password. getRentOrderDetailById uses this path with only
     * orderId, so it equals this call with userId and password both null.
     */
    @GET("order/detail")
    Observable<ApiResponse<RentOrder>> getRentOrderDetail(@Query("orderId") String orderId,
                                                               @Query("user_id") String userId,
                                                               @Query("password") String password);

    @GET("order/detail")
    Observable<ApiResponse<RentOrder>> getRentOrderDetailById(@Query("orderId") String orderId);

    /**
     * usrName is sent under the lowercase key username, while updateUserProfile uses userName.
     */
    @FormUrlEncoded
    @POST("Manage/changeUserName")
    Observable<ApiResponse> changeUserName(@Field("username") String usrName);

    /**
     * No arguments; only the fixed parameters from the shared client reach the server.
     */
    @GET("wechatapp/spokenFlight/mySpoken")
    Observable<ApiResponse<ApplyCooperationResult>> getMySpoken();

    /**
     * 支付宝订单
     */
    @GET("{path}")
    Observable<ApiResponse<AlipayPayInfo>> payAlipay(@Path(value = "path", encoded = false) String url,
                                              @Query("payId") String orderId,
                                              @Query("method") String payType,
                                              @Query("counponId") String couponId,
                                              @Query("couponCustomerId") String couponCustomerId);

    /**
     * 微信支付
     */
    @GET("{path}")
    Observable<ApiResponse<AppInfo2>> payWechat(@Path(value = "path", encoded = false) String url,
                                              @Query("payId") String orderId,
                                              @Query("method") String payType,
                                              @Query("counponId") String couponId,
                                              @Query("couponCustomerId") String couponCustomerId);

    /**
     * Like payAlipay and payWechat above, url is the whole relative path, resolved against
     * AppConfig.carBaseUrl. Retrofit percent-encodes it, and a null url throws IllegalArgumentException.
     * Only the parsed reply class differs among the three.
     */
    @GET("{path}")
    Observable<ApiResponse<UnionPayInfo>> payUnionPay(@Path(value = "path", encoded = false) String url,
                                               @Query("payId") String orderId,
                                               @Query("method") String payType,
                                               @Query("counponId") String couponId,
                                               @Query("couponCustomerId") String couponCustomerId);

    /**
     * A single url field posted to a wechatapp/ path, separate from the avatar field of
     * updateUserProfile.
     */
    @FormUrlEncoded
    @POST("wechatapp/Manage/setProfileImgUrl")
    Observable<ApiResponse> setProfileImgUrl(@Field("url") String url);

    /**
     * payPwd is posted under the key password; nothing in this declaration changes the value.
     */
    @FormUrlEncoded
    @POST("Wallet/setPayPassword")
    Observable<ApiResponse> setPayPassword(@Field("password") String payPwd);

    /**
     * The balance reply is parsed into Pagination.
     */
    @GET("Wallet/myBalance")
    Observable<ApiResponse<Pagination>> getMyBalance();

    /**
     * imgUrls repeats pic_list once per element: content "ok" with ["a", "b"] posts
     * content=ok&pic_list=a&pic_list=b, and a null list sends content alone.
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<ApiResponse> submitFeedback(@Field("content") String content,//反馈内容
                                    @Field("pic_list") List<String> imgUrls);

    /**
     * The same cursor and pageSize pair as the order lists, sent as query strings.
     */
    @GET("spokenFlight/withdrawRecord")
    Observable<ApiResponse<WithdrawRecordResult>> getWithdrawRecord(@Query("cursor") String cursor,
                                                             @Query("pageSize") String pageSize);

    /**
     * deviceType is sent under the key type; the shared path is described at getSpokenOrderList.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<ApiResponse<PromotionUnpayResult>> getPromotionUnpayOrders(@Query("cursor") String cursor,
                                                                   @Query("pageSize") String pageSize,
                                                                   @Query("type") String deviceType);

    /**
     * A GET whose four arguments, password included, all go in the query string, with deviceType
     * under the key type.
     */
    @GET("spokenFlight/registerCustomer")
    Observable<ApiResponse<AssociatedUsersResult>> registerCustomer(@Query("cursor") String cursor,
                                                             @Query("pageSize") String pageSize,
                                                             @Query("type") String deviceType,
                                                             @Query("password") String password);

    /**
     * Three form fields; amount is a string, so the caller sets its number format.
     */
    @FormUrlEncoded
    @POST("spokenFlight/applyWithdraw")
    Observable<ApiResponse> applyWithdraw(@Field("cardId") String cardId,
                                   @Field("password") String password,
                                   @Field("amount") String amount);

    /**
     * withdrawId is the only query key, and the payload is parsed straight into a list.
     */
    @GET("spokenFlight/withdrawOrderList")
    Observable<ApiResponse<List<WithdrawOrderListResult>>> getWithdrawOrders(@Query("withdrawId") String withdrawId);

    /**
     * accessToken is sent as access_token; the other four keys match their Java names, and null
     * values are omitted.
     */
    @FormUrlEncoded
    @POST("wechatapp/Manage/bindThreePart")
    Observable<ApiResponse> bindThirdPartyAccount(@Field("openid") String openid,
                                           @Field("provider") String provider,
                                           @Field("access_token") String accessToken,
                                           @Field("url") String url,
                                           @Field("nickname") String nickname);

    /**
     * The third reader of spokenFlight/spokenOrderList; it sends the same three keys and differs
     * only in the reply class.
     */
    @GET("spokenFlight/spokenOrderList")
    Observable<ApiResponse<CooperationIncomePayedResult>> getCooperationIncomePayed(@Query("cursor") String cursor,
                                                                             @Query("pageSize") String pageSize,
                                                                             @Query("type") String type);


}
