/*
 * Holds an access token string and its expiry value, both as plain text.
 */
package com.braredex.melbourne.data;

public class AccessTokenResult {
    public String access_token;
    public String expireAt;
}
