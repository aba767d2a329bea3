/*
 * Holds the list of countries with their dialing and ISO codes. A CountryCode can also be built in
 * code through its five-argument constructor, which copies each argument into the field of the
 * same name.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 国家与电话区号列表（assets/country_quhao.json）
 */
public class CountryCodeData2 {
    public List<CountryCode> countries;

    public static class CountryCode {
        public int id;
        /**
         * 电话区号，如 +61
         */
        public String code;
        public String englishName;
        public String chineseName;
        /**
         * 两位国家代码，如 AU
         */
        public String isoCode;

        public CountryCode(int id, String code, String englishName, String chineseName, String isoCode) {
            this.id = id;
            this.code = code;
            this.englishName = englishName;
            this.chineseName = chineseName;
            this.isoCode = isoCode;
        }
    }
}
