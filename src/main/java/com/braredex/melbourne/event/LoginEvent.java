/*
 * Empty marker type. An instance holds nothing beyond its type.
 */
package com.braredex.melbourne.event;

public class LoginEvent {
}
