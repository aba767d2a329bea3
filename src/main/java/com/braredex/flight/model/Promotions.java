package com.braredex.flight.model;

import java.util.List;

/**
 * 特惠项
 */
public class Promotions {

	/**
	 * 优惠活动
	 */
	public static class Promotion {
        /**
         * 活动图片
         */
		public String image;
        /**
         * 活动标题
         */
        public String title;
        /**
         * 副标题，如上海往返，北京往返等
         */
        public String subtitle;
        /**
         * 跳转链接地址
         */
        public String url;
        /**
         * 开始时间
         */
        public String startDate;
        /**
         * 结束时间
         */
        public String endDate;
        /**
         * 搜索结果类型：city 或 airport
         */
        public String type;
	}
	
	public List<Promotion> promotions;
	
}
