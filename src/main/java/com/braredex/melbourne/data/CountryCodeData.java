/*
 * Holds a list of country entries, each with a numeric id, a code, English and Chinese names, and
 * ab.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class CountryCodeData {
    public List<ListEntity> list;

    public static class ListEntity {
        /**
         * Has no no-argument constructor, so every entry must be built with all five values
         * supplied.
         */
        public ListEntity(int country_id, String country_code, String country_name_en, String country_name_cn, String ab) {
            this.country_id = country_id;
            this.country_code = country_code;
            this.country_name_en = country_name_en;
            this.country_name_cn = country_name_cn;
            this.ab = ab;
        }

        public int country_id;
        public String country_code;
        public String country_name_en;
        public String country_name_cn;
        public String ab;
    }
}
