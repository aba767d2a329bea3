/*
 * Turns an object keyed by letters A to Z into a list of titled sections. Gson first fills the
 * letter lists, then collectSections must be called to build the sections list from them.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * "我的"->"其它服务"列表数据实体
 */
public class Sections {
    /**
     * A title paired with its items; collectSections uses the letter field's name as the title.
     */
    public static class Section {
        public String title;
        public Section(String title, List<SectionData.SectionItem> items) {
            this.title = title;
            this.items = items;
        }
        public List<SectionData.SectionItem> items;
    }

    public static class SectionData {
        public static class SectionItem {
            /**
             * Gson reads "name" into code, "image" into country, "url" into region and "value"
             * into cityName.
             */
            @SerializedName("name")
            public String code;
            @SerializedName("image")
            public String country;
            @SerializedName("url")
            public String region;
            @SerializedName("value")
            public String cityName;

            /**
             * Items compare by code only; country, region and cityName are ignored.
             */
            @Override
            public boolean equals(Object o) {
                if ( this == o ) return true;
                if ( o == null || getClass() != o.getClass() ) return false;

                SectionItem sectionEl = (SectionItem) o;

                // Two items with null codes count as equal.
                if ( code != null ? !code.equals(sectionEl.code) : sectionEl.code != null )
                    return false;
                return true;
            }

            @Override
            public int hashCode() {
                return code != null ? code.hashCode() : 0;
            }
        }

        /**
         * 按首字母分组的城市
         */
        public List<SectionItem> A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;
        public ArrayList<Section> sections;

        /**
         * 收集sections
         */
        public void collectSections() {
            // A fresh empty list replaces any earlier result, so calling this again does not add
            // duplicates. Because it is empty during the loop, the sections field itself fails the
            // size check and is skipped.
            sections = new ArrayList<>();
            // getFields returns every public field, including sections, so the checks below select
            // only the letter lists. The JDK does not promise any order for these fields, so the
            // section order is not guaranteed to be alphabetical.
            Field[] fields = SectionData.class.getFields();
            // 容错处理
            for ( Field field : fields ) {
                String sectionName = field.getName();
                try {
                    Object val = field.get(this);
                    // Skips a letter that is null or empty. Only the first element is checked, and
                    // it must be a SectionItem for the list to be used.
                    if ( val != null && val instanceof List && ((List)val).size() > 0
                            && ((List)val).get(0) instanceof SectionItem ) {
                        try {
                            sections.add(new Section(sectionName, (List<SectionItem>) val));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }catch (IllegalAccessException e) {
                    // Public fields on this class can be read, but Field.get declares this checked
                    // exception, so it has to be caught.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the lists grouped by letter; collectSections has to run on this object before its
     * sections field is filled.
     */
    public SectionData data;
    public List<SectionData.SectionItem> items;
}
