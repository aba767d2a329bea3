/*
 * Holds a list of banners, each with a title, subtitle, tag, image and link as strings.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 广告轮播条
 */
public class Carousel {
    public static class Banner {
        public String title;
        public String subtitle;
        public String tag;
        public String image;
        public String link;
    }

    public List<Banner> banners;
}
