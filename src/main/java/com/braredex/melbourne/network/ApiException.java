/*
 * Unchecked exception carrying an error message in errorMessage; only the two-argument constructor
 * sets string, otherwise it stays null.
 */
package com.braredex.melbourne.network;

public class ApiException extends RuntimeException {
    public String string;
    public String errorMessage;

    public ApiException(String message) {
        super(message);
        errorMessage = message;
    }

    public ApiException(String errorMessage, String string) {
        super(errorMessage);
        this.string = string;
        this.errorMessage = errorMessage;
    }
}
