/*
 * Adds a name to the sort index, subtitle and description that BaseModel supplies.
 */
package com.braredex.flight.model;

/**
 * 机场提示信息，或用于提示信息
 */
public class AirportInfo extends BaseModel {
    public String name;
}
