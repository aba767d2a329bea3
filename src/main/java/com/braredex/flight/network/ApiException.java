/*
 * Unchecked error that copies its message into errorMessage and, when the two-argument constructor
 * is used, also keeps the raw response body; otherwise body is null.
 */
package com.braredex.flight.network;

public class ApiException extends RuntimeException {

    public String errorMessage;
    public String body;

    public ApiException(String detailMessage) {
        super(detailMessage);
        errorMessage = detailMessage;
    }

    public ApiException(String errorMessage, String body) {
        this(errorMessage);
        this.body = body;
    }
}
