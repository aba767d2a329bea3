package com.braredex.flight.network;

public class ApiException extends RuntimeException {

    public String errorMessage;
    public String string;

    public ApiException(String detailMessage) {
        super(detailMessage);
        errorMessage = detailMessage;
    }

    public ApiException(String errorMessage, String string) {
        this(errorMessage);
        this.string = string;
    }
}
