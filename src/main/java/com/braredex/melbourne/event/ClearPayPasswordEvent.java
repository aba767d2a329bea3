/*
 * Empty marker type. An instance carries no data; only its type matters.
 */
package com.braredex.melbourne.event;

public class ClearPayPasswordEvent {
}
