package com.braredex.flight.model;

import java.util.List;

/**
 * “我的”列表
 */
public class Response {
    public static class ListItem {
        public String title;
        public String subtitle;
        public String icon;
        public String url;
        public String summary;
    }

    /**
     * List entries; each carries its own title, subtitle, icon, url and summary.
     */
    public List<ListItem> items;
}
