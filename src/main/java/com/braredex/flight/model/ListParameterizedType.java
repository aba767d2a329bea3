/*
 * Describes the generic type List<X> at runtime, so it can be passed wherever a reflection Type is
 * expected. For example, new ListParameterizedType(FlightItem.class) stands for List<FlightItem>.
 */
package com.braredex.flight.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListParameterizedType<X> implements ParameterizedType {

    private Class<?> elementClass;

    public ListParameterizedType(Class<X> elementClass) {
        super();
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getOwnerType() {
        // List is a top-level type, so it has no owner type.
        return null;
    }

    @Override
    public Type getRawType() {
        return List.class;
    }
}
