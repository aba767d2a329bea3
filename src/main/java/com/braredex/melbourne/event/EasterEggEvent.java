/*
 * Empty marker type. Instances carry no data; only the type matters.
 */
package com.braredex.melbourne.event;

public class EasterEggEvent {
}
