package com.braredex.flight.model;

/**
 * 用户授权信息
 */
public class Credentials {
    /**
     * User name and password for authorization, both held as String.
     */
    public String username;
    public String password;
}
