/*
 * Retrofit interface declaring the app's HTTP calls: login, registration, third-party login,
 * password reset, verification codes, device-token recording, appointments, branch offices and
 * searches. Retrofit builds the implementation. Each method returns an RxJava Observable, so a
 * request is sent only once something subscribes. GET methods put their arguments in the query
 * string, while @FormUrlEncoded POST methods send them as form fields. Every reply except those of
 * getByUrl and postByUrl is parsed into Data, with a typed payload where one is declared; those
 * two return the raw ResponseBody.
 */
package com.braredex.melbourne.network;

import okhttp3.ResponseBody;

import com.braredex.melbourne.data.AccessTokenResult;
import com.braredex.melbourne.data.CompanyListResult;
import com.braredex.melbourne.data.CustomerSearchResult;
import com.braredex.melbourne.data.Data;
import com.braredex.melbourne.data.Login;
import com.braredex.melbourne.data.OrderBusinessResult;
import com.braredex.melbourne.data.OrderBusinessSearchResult;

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
    //退出登录 buser/user/logout
    @GET("buser/user/logout")
    Observable<Data> logout();


    //留学生订单列表
    @GET("bservice/Api/get/application/91_order_business")
    Observable<Data<List<OrderBusinessResult>>> getOrderBusinessList(@Query("cursor") int cursor, @Query("pageSize") int
            pageSize, @Query("searchType") String searchKey, @Query("searchKey") String searchKey2, @Query("searchKey2") String searchKey3);

    //验证忘记密码验证码 buser/user/verifyForgotPasswordCode
    @POST("buser/user/verifyForgotPasswordCode")
    @FormUrlEncoded
    Observable<Data> verifyForgotPasswordCode(@Field("code") String code);

    //获取忘记密码验证码 buser/user/sendForgotPasswordCode
    @POST("buser/user/sendForgotPasswordCode")
    @FormUrlEncoded
    Observable<Data> sendForgotPasswordCode(@Field("username") String username, @Field("countryCode") String countryCode);

    //登录 buser/user/Login
    @POST("buser/user/Login")
    @FormUrlEncoded
    Observable<Data<Login>> login(@Field("username") String username, @Field("password") String password, @Field("countryCode") String countryCode);

    //记录消息推送 market/tokenRecord/record
    @POST("market/tokenRecord/record")
    @FormUrlEncoded
    Observable<Data> recordDeviceToken(@Field("deviceId") String deviceId, @Field("deviceToken") String deviceToken, @Field("from") String from, @Field("userId") String
            userId);

    //预约接口
    @POST("bservice/Api/set/application/new_appointment")
    @FormUrlEncoded
    Observable<Data> createAppointment(@Field("userName") String userName, @Field("phoneNumber") String phoneNumber
            , @Field("countryCode") String countryCode, @Field("office_address") String officeAddress,
                                 @Field("city") String city, @Field("email") String email, @Field("appointment_time") String time);

    /**
     * Sends a GET to whatever URL the caller passes, either absolute or relative to the base URL,
     * with every map entry appended as a query parameter. The body comes back unparsed for the
     * caller to read.
     */
    @GET
    Observable<ResponseBody> getByUrl(@Url String url, @QueryMap Map<String, String> vars);

    //分公司列表
    @GET("bservice/Api/get/application/branch_office")
    Observable<Data<List<CompanyListResult>>> getBranchOffices();

    //客服搜索
    @GET("bservice/Spoken/customerSearch")
    Observable<Data<CustomerSearchResult>> searchCustomer(@Query("searchKey") String searchKey);

    //重置密码 buser/user/resetPassword
    @POST("buser/user/resetPassword")
    @FormUrlEncoded
    Observable<Data<AccessTokenResult>> resetPassword(@Field("code") String code, @Field("password") String password);

    //三方登录注册 buser/user/threePartRegister
    @POST("buser/user/threePartRegister")
    @FormUrlEncoded
    Observable<Data<Login>> threePartRegister(@Field("username") String username,
                                        @Field("countryCode") String countryCode,
                                        @Field("code") String code);

    //注册 buser/user/register
    @POST("buser/user/register")
    @FormUrlEncoded
    Observable<Data<Login>> register(@Field("username") String username, @Field("countryCode") String
            countryCode, @Field("code") String code, @Field("password") String password);

    /**
     * POST counterpart of getByUrl: the map entries become form-encoded fields and the raw body
     * comes back unparsed.
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> postByUrl(@Url String url, @FieldMap Map<String, String> params);

    //城市学校搜索
    @GET("bservice/Api/get/application/91_city_school_search")
    Observable<Data<OrderBusinessSearchResult>> searchCitySchool(@Query("searchKey") String searchKey);

    //获取注册验证码 buser/user/sendRegisterVerifyCode
    @POST("buser/user/sendRegisterVerifyCode")
    @FormUrlEncoded
    Observable<Data> sendRegisterVerifyCode(@Field("username") String username, @Field("countryCode") String countryCode);

    //三方登录接口 buser/user/threePartLogin
    @POST("buser/user/threePartLogin")
    @FormUrlEncoded
    Observable<Data<Login>> threePartLogin(@Field("openid") String openid, @Field("provider") String provider, @Field("access_token") String access_token);

    //获取三方注册验证码 buser/user/sendThreePartRegisterVerifyCode
    @POST("buser/user/sendThreePartRegisterVerifyCode")
    @FormUrlEncoded
    Observable<Data> sendThreePartRegisterVerifyCode(@Field("username") String username, @Field("countryCode") String countryCode);
}
