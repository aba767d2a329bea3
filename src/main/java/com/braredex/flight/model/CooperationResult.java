/*
 * Holds the outcome of a cooperation application: an Info with the promoter's id, share link and
 * split ratio.
 */
package com.braredex.flight.model;

/**
 * 合作（推广）申请结果
 */
public class CooperationResult {
    public Info info;

    public static class Info {
        /**
         * 推广者用户 id，分享链接使用
         */
        public String uid;
        /**
         * 推广分享链接
         */
        public String shareUrl;
        /**
         * 分成比例（百分数的数字）
         */
        public String splitRatio;
    }
}
