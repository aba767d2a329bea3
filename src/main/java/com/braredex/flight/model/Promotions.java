/*
 * Holds a list of entries that Gson fills from renamed keys. The key "image" becomes name, "title"
 * becomes code, "startDate" becomes country and "endDate" becomes region, while subtitle, url and
 * type keep their own keys.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 特惠项
 */
public class Promotions {

	/**
	 * 优惠活动；城市搜索接口也用此结构返回搜索结果
	 */
	public static class Promotion {
        /**
         * 城市或机场名称
         */
		@SerializedName("image")
		public String name;
        /**
         * 城市或机场代码
         */
        @SerializedName("title")
        public String code;
        /**
         * 搜索结果显示的文字
         */
        public String subtitle;
        /**
         * 跳转链接地址
         */
        public String url;
        /**
         * 国家
         */
        @SerializedName("startDate")
        public String country;
        /**
         * 区域，"1" 为国内
         */
        @SerializedName("endDate")
        public String region;
        /**
         * 搜索结果类型：city 或 airport
         */
        public String type;
	}
	
	/**
	 * Stays null when the JSON has no "promotions" key, because Gson leaves absent fields at their
	 * default value.
	 */
	public List<Promotion> promotions;
	
}
