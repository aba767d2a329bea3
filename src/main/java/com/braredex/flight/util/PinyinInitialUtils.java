/*
 * Maps a Chinese character to its pinyin initial by collating it against the first character of
 * each initial. It also offers a string comparison that puts null first.
 */
package com.braredex.flight.util;

import java.text.Collator;
import java.util.Locale;

public class PinyinInitialUtils {

    /**
     * GB2312 一级汉字中每个拼音首字母的第一个字（没有 I、U、V 开头的拼音）
     */
    private static final String[] BOUNDARIES = {"啊", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀", "垃", "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    /**
     * LETTERS.charAt(i) pairs with BOUNDARIES[i]. Both have 23 entries, with I, U and V left out.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * 汉字返回拼音首字母（大写），其他字符原样返回。
     * Uses the same Chinese collator as the country lists' sort, so along that sorted order the
     * initials never go back and every letter forms one run.
     *
     * @param text 一个字符
     */
    public static String getInitial(String text) {
        char c = text.charAt(0);
        // Only the first char is range-checked. Anything outside U+4E00..U+9FA5, such as "A" or
        // "1", comes back unchanged.
        if (c < '\u4e00' || c > '\u9fa5') {
            return text;
        }
        Collator collator = Collator.getInstance(Locale.CHINESE);
        // Scans from the last boundary down, and the first boundary that does not collate after
        // text gives the letter. A character between 搭 and 蛾 returns "D".
        for (int i = BOUNDARIES.length - 1; i >= 0; i--) {
            if (collator.compare(text, BOUNDARIES[i]) >= 0) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        // Reached when text collates before the first boundary.
        return text;
    }

    /**
     * 字符串比较，null 排在最前
     */
    public static int compareNullable(String lhs, String rhs) {
        if (lhs == null) {
            return rhs == null ? 0 : -1;
        }
        if (rhs == null) {
            return 1;
        }
        // Natural String order, which is case-sensitive ("B" sorts before "a").
        return lhs.compareTo(rhs);
    }
}
