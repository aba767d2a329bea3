/*
 * Plain holder for a user's profile, with no logic of its own: account, contact, verification and
 * identity fields, a promotion link and a list of favourites. Most flags and markers are Strings;
 * only nameEditFlag and perfectProgress are ints.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class UserInfo {
    public String id;
    public String username;
    public String countrycode;
    public String phonenumber;
    public String phonenumberconfirmed;
    public String address;
    public String city;
    public String country;
    public String email;
    public String emailconfirmed;
    public String sex;
    public String profileimgurl;
    public String is_auth;
    public String phone;
    public String nickname;
    public String name;
    public String identity;
    public String identity_desc;
    public String identity_color;
    public String is_shut_up;
    public String bankOfChinaFlag;
    public String bankOfChinaHint;
    public int nameEditFlag;
    public String school;
    public String introduction;
    public String birthday;
    public String user_feature;
    public String can_find;
    public PromotionInfoEntity promotionInfo;
    public String mark;
    public String tag;
    public String nation_id;
    public String constellation;
    public List<FavouriteListEntity> favouriteList;
    public int perfectProgress;

    /**
     * Title and URL pair held in promotionInfo, which stays null until assigned.
     */
    public static class PromotionInfoEntity {
        public String title;
        public String url;
    }

    /**
     * One entry of favouriteList, wrapping a single favourite string.
     */
    public static class FavouriteListEntity {
        public String favourite;
    }
}
