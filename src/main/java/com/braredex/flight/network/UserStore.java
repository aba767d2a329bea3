package com.braredex.flight.network;

/**
 * The fourth service of ApiClient; no screen calls an endpoint of it.
 */
public interface UserStore {
}
