/*
 * Empty marker type with no fields; only the type distinguishes it.
 */
package com.braredex.melbourne.event;

public class MineUserInfoRefreshEvent {
}
