package com.braredex.melbourne.data;

/**
 * Reply of the Alipay pay call; no field of it is read.
 */
public class AlipayPayInfo {
}
