/*
 * Holds a list of suggestions, each a keyword with an int count of matching tickets.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 搜索建议
 */
public class Suggestions {
	
	/**
	 * 搜索建议的项目
	 */
	public static class Suggestion {
		/**
         * 关键字,如:上海
         */
		public String keyword;
        /**
         * 机票数量,如3
         */
        public int count;
	}
	
	public List<Suggestion> suggestions;
    
}
