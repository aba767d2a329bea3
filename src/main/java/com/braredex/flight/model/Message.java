package com.braredex.flight.model;

/**
 * 收到新消息的事件，收到后刷新未读数
 */
public class Message {
}
