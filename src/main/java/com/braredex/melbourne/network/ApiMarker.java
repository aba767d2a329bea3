/*
 * Empty Retrofit service interface that ApiServices builds against AppConfig.serviceBaseUrl.
 */
package com.braredex.melbourne.network;

public interface ApiMarker {
}
