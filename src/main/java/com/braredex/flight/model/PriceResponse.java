package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Car city search reply: one city for the top list plus a city list and the search results. Each
 * city carries its name and GPS as strings.
 */
public class PriceResponse extends BaseModel {
    /**
     * 0 表示成功
     */
    public int code;
    public String message;
    public static class PriceBreakdown {
        public static class PriceItem {
            public String type;
            @SerializedName("amount")
            public String cityName;
            @SerializedName("currency")
            public String cityGps;
            @SerializedName("code")
            public String latitude;
            @SerializedName("desc")
            public String longitude;
        }
        
        @SerializedName("summary")
        public PriceItem topCity;
        @SerializedName("adults")
        public List<PriceItem> cityList;
        @SerializedName("children")
        public List<PriceItem> searchResults;
    }
    
    @SerializedName("pricing")
    public PriceBreakdown cities;
}
