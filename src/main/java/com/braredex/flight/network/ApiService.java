/*
 * Declares the user-account and service endpoints as a Retrofit interface, and ApiClient resolves
 * the relative paths against the user base URL. Each method returns an RxJava Observable whose
 * call runs when it is subscribed. Form-encoded POSTs send each annotated argument as a form
 * field. Password recovery runs sendForgotPasswordCode, then verifyForgotPasswordCode, then
 * resetPassword with the code from verification.
 */
package com.braredex.flight.network;

import okhttp3.ResponseBody;

import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.model.ContactSearchResult;
import com.braredex.flight.model.Directory;
import com.braredex.flight.model.FindOrder;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.Profile;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

import java.util.List;
import java.util.Map;

public interface ApiService {

    /**
     * Registration and both login variants return FlightDetail, the model SignInterceptor reads
     * the token and customer id from.
     */
    @FormUrlEncoded
    @POST("buser/user/register")
    Observable<ApiResponse<FlightDetail>> register(@Field("username") String username, @Field("countryCode") String countryCode,
                                              @Field("code") String code, @Field("password") String password);

    /**
     * Arguments bind by position, and here password comes before countryCode, the reverse of
     * register; swapping them sends values under the wrong field names.
     */
    @FormUrlEncoded
    @POST("buser/user/Login")
    Observable<ApiResponse<FlightDetail>> login(@Field("username") String username, @Field("password") String password,
                                           @Field("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("market/tokenRecord/record")
    Observable<ApiResponse> recordDeviceToken(@Field("deviceId") String deviceId, @Field("deviceToken") String deviceToken,
                                         @Field("from") String from, @Field("userId") String userId);

    /**
     * Takes no parameters; the session is identified only by the cookie jar and the Authorization
     * header SignInterceptor adds when logged in.
     */
    @GET("buser/user/logout")
    Observable<ApiResponse> logout();

    /**
     * Starts recovery with the username and country code; the later verify and reset calls send
     * only the code, plus the new password on reset.
     */
    @FormUrlEncoded
    @POST("buser/user/sendForgotPasswordCode")
    Observable<ApiResponse> sendForgotPasswordCode(@Field("username") String username, @Field("countryCode") String countryCode);

    /**
     * 验证
     *
     * @param code string 短信验证码
     */
    @FormUrlEncoded
    @POST("buser/user/verifyForgotPasswordCode")
    Observable<ApiResponse> verifyForgotPasswordCode(@Field("code") String code);

    /**
     * 重置
     *
     * @param code     string 验证成功后，获取到的验证码
     * @param password string 输入的新密码
     */
    @FormUrlEncoded
    @POST("buser/user/resetPassword")
    Observable<ApiResponse<Object>> resetPassword(@Field("code") String code, @Field("password") String password);

    /**
     * direct url
     *
     * @param url
     */
    @GET
    Observable<ResponseBody> getUrl(@Url String url, @QueryMap Map<String, String> actionParams);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postUrl(@Url String url, @FieldMap Map<String, String> paramsMap);

    /**
     * 发送验证码 (新用户)
     *
     * @param username    string 手机号
     * @param countryCode string 国家代码
     */
    @FormUrlEncoded
    @POST("buser/user/sendRegisterVerifyCode")
    Observable<ApiResponse> sendRegisterVerifyCode(@Field("username") String username, @Field("countryCode") String countryCode);

    /**
     * 获取用户分支机构列表
     */
    @GET("bservice/Api/get/application/branch_office")
    Observable<ApiResponse<List<Profile>>> getBranchOffices();

    /**
     * 预约列表
     *
     * @param cursor     光标
     * @param pageSize   每页数量
     * @param searchType 搜索类型
     * @param searchKey  搜索Key
     * @param searchKey2 第二搜索Key
     */
    @GET("bservice/Api/get/application/91_order_business")
    Observable<ApiResponse<List<FindOrder>>> searchOrderBusiness(
            @Query("cursor") int cursor,
            @Query("pageSize") int pageSize,
            @Query("searchType") String searchType,
            @Query("searchKey") String searchKey,
            @Query("searchKey2") String searchKey2);


    /**
     * 城市学校搜索
     *
     * @param searchKey 搜索key
     */
    @GET("bservice/Api/get/application/91_city_school_search")
    Observable<ApiResponse<Directory>> searchCitySchool(@Query("searchKey") String searchKey);

    /**
     * 新建预约
     *
     * @param countryCode 国家码
     * @param city        预约城市
     */
    @FormUrlEncoded
    @POST("bservice/Api/set/application/new_appointment")
    Observable<ApiResponse> createAppointment(
            @Field("userName") String userName,
            @Field("phoneNumber") String phoneNumber,
            @Field("countryCode") String countryCode,
            @Field("office_address") String officeAddress,
            @Field("city") String city,
            @Field("email") String email,
            @Field("appointment_time") String appointment_time);

    /**
     * 搜索用户关键字
     *
     * @param searchKey 搜索key
     */
    @GET("bservice/Spoken/customerSearch")
    Observable<ApiResponse<ContactSearchResult>> searchCustomer(
            @Query("searchKey") String searchKey);

    /**
     * Completes the flow begun by sendThreePartRegisterVerifyCode and, unlike register, sends no
     * password.
     */
    @FormUrlEncoded
    @POST("buser/user/threePartRegister")
    Observable<ApiResponse<FlightDetail>> threePartRegister(@Field("username") String username, @Field("countryCode") String countryCode,
                                                       @Field("code") String code);

    /**
     * Requests the verification code that threePartRegister then sends as code.
     */
    @FormUrlEncoded
    @POST("buser/user/sendThreePartRegisterVerifyCode")
    Observable<ApiResponse> sendThreePartRegisterVerifyCode(@Field("username") String username, @Field("countryCode") String countryCode);

    /**
     * Identifies the user by openid, provider and access_token instead of username and password,
     * and returns the same FlightDetail as login.
     */
    @FormUrlEncoded
    @POST("buser/user/threePartLogin")
    Observable<ApiResponse<FlightDetail>> threePartLogin(@Field("openid") String openid, @Field("provider") String provider, @Field("access_token") String access_token);
}
