package com.braredex.flight.model;

import java.util.List;

/**
 * Price breakdown: one summary item plus per-adult and per-child item lists. Amounts are strings
 * with a currency.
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
            public String amount;
            public String currency;
            public String code;
            public String desc;
        }
        
        public PriceItem summary;
        public List<PriceItem> adults;
        public List<PriceItem> children;
    }
    
    public PriceBreakdown pricing;
}
