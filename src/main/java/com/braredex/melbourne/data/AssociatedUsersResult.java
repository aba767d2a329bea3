/*
 * Holds registered and unregistered counts as text, plus a list of linked users with status,
 * phone, avatar and update time.
 */
package com.braredex.melbourne.data;

import java.util.List;

public class AssociatedUsersResult {
    public String regCnt;
    public String unRegCnt;
    public List<AssociatedUsersItemResult> list;

    /**
     * A non-static inner class, so each instance is tied to an enclosing AssociatedUsersResult.
     */
    public class AssociatedUsersItemResult {
        public int status;
        public String countrycode;
        public String phone;
        public String avatar;
        public String updatetime;
    }
}
