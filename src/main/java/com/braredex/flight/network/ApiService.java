package com.braredex.flight.network;

import b.ac;

import com.braredex.flight.model.ApiResponse;
import com.braredex.flight.event.CustomerKeyword;
import com.braredex.flight.model.Directory;
import com.braredex.flight.model.FindOrder;
import com.braredex.flight.model.FlightDetail;
import com.braredex.flight.model.Profile;

import d.c.o;
import d.c.t;
import d.c.u;
import d.c.x;

import java.util.List;
import java.util.Map;

public interface ApiService {

    @d.c.e_2
    @o(a = "buser/user/register")
    e.c_2<ApiResponse<FlightDetail>> register(@d.c.c_2(a = "username") String username, @d.c.c_2(a = "countryCode") String countryCode,
                                              @d.c.c_2(a = "code") String code, @d.c.c_2(a = "password") String password);

    @d.c.e_2
    @o(a = "buser/user/Login")
    e.c_2<ApiResponse<FlightDetail>> login(@d.c.c_2(a = "username") String username, @d.c.c_2(a = "password") String password,
                                           @d.c.c_2(a = "countryCode") String countryCode);

    @d.c.e_2
    @o(a = "market/tokenRecord/record")
    e.c_2<ApiResponse> recordDeviceToken(@d.c.c_2(a = "deviceId") String deviceId, @d.c.c_2(a = "deviceToken") String deviceToken,
                                         @d.c.c_2(a = "from") String from, @d.c.c_2(a = "userId") String userId);

    @d.c.f_2(a = "buser/user/logout")
    e.c_2<ApiResponse> logout();

    @d.c.e_2
    @o(a = "buser/user/sendForgotPasswordCode")
    e.c_2<ApiResponse> sendForgotPasswordCode(@d.c.c_2(a = "username") String username, @d.c.c_2(a = "countryCode") String countryCode);

    /**
     * 验证
     *
     * @param code string 短信验证码
     */
    @d.c.e_2
    @o(a = "buser/user/verifyForgotPasswordCode")
    e.c_2<ApiResponse> verifyForgotPasswordCode(@d.c.c_2(a = "code") String code);

    /**
     * 重置
     *
     * @param code     string 验证成功后，获取到的验证码
     * @param password string 输入的新密码
     */
    @d.c.e_2
    @o(a = "buser/user/resetPassword")
    e.c_2<ApiResponse<Object>> resetPassword(@d.c.c_2(a = "code") String code, @d.c.c_2(a = "password") String password);

    /**
     * direct url
     *
     * @param url
     */
    @d.c.f_2
    e.c_2<ac> getUrl(@x String url, @u Map<String, String> actionParams);

    @d.c.e_2
    @o
    e.c_2<ac> postUrl(@x String url, @d.c.d_2 Map<String, String> paramsMap);

    /**
     * 发送验证码 (新用户)
     *
     * @param username    string 手机号
     * @param countryCode string 国家代码
     */
    @d.c.e_2
    @o(a = "buser/user/sendRegisterVerifyCode")
    e.c_2<ApiResponse> sendRegisterVerifyCode(@d.c.c_2(a = "username") String username, @d.c.c_2(a = "countryCode") String countryCode);

    /**
     * 获取用户分支机构列表
     */
    @d.c.f_2(a = "bservice/Api/get/application/branch_office")
    e.c_2<ApiResponse<List<Profile>>> getBranchOffices();

    /**
     * 预约列表
     *
     * @param cursor     光标
     * @param pageSize   每页数量
     * @param searchType 搜索类型
     * @param searchKey  搜索Key
     * @param searchKey2 第二搜索Key
     */
    @d.c.f_2(a = "bservice/Api/get/application/91_order_business")
    e.c_2<ApiResponse<List<FindOrder>>> searchOrderBusiness(
            @t(a = "cursor") int cursor,
            @t(a = "pageSize") int pageSize,
            @t(a = "searchType") String searchType,
            @t(a = "searchKey") String searchKey,
            @t(a = "searchKey2") String searchKey2);


    /**
     * 城市学校搜索
     *
     * @param searchKey 搜索key
     */
    @d.c.f_2(a = "bservice/Api/get/application/91_city_school_search")
    e.c_2<ApiResponse<Directory>> searchCitySchool(@t(a = "searchKey") String searchKey);

    /**
     * 新建预约
     *
     * @param countryCode 国家码
     * @param city        预约城市
     */
    @d.c.e_2
    @o(a = "bservice/Api/set/application/new_appointment")
    e.c_2<ApiResponse> createAppointment(
            @d.c.c_2(a = "userName") String userName,
            @d.c.c_2(a = "phoneNumber") String phoneNumber,
            @d.c.c_2(a = "countryCode") String countryCode,
            @d.c.c_2(a = "office_address") String officeAddress,
            @d.c.c_2(a = "city") String city,
            @d.c.c_2(a = "email") String email,
            @d.c.c_2(a = "appointment_time") String appointment_time);

    /**
     * 搜索用户关键字
     *
     * @param searchKey 搜索key
     */
    @d.c.f_2(a = "bservice/Spoken/customerSearch")
    e.c_2<ApiResponse<CustomerKeyword>> searchCustomer(
            @t(a = "searchKey") String searchKey);

    @d.c.e_2
    @o(a = "buser/user/threePartRegister")
    e.c_2<ApiResponse<FlightDetail>> threePartRegister(@d.c.c_2(a = "username") String username, @d.c.c_2(a = "countryCode") String countryCode,
                                                       @d.c.c_2(a = "code") String code);

    @d.c.e_2
    @o(a = "buser/user/sendThreePartRegisterVerifyCode")
    e.c_2<ApiResponse> sendThreePartRegisterVerifyCode(@d.c.c_2(a = "username") String username, @d.c.c_2(a = "countryCode") String countryCode);

    @d.c.e_2
    @o(a = "buser/user/threePartLogin")
    e.c_2<ApiResponse<FlightDetail>> threePartLogin(@d.c.c_2(a = "openid") String openid, @d.c.c_2(a = "provider") String provider, @d.c.c_2(a = "access_token") String access_token);
}
