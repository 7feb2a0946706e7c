package core.utils;

import json.Clock2;

import app.core2.MappingLambda;

import app.util4.FocusHelper;

/**
 * Options are built once at class load and shared through first and second.
 */
public abstract class JsonConfig {
    public static final Clock2 first;
    public static final Clock2 second;

    static {
        first = FocusHelper.buildJsonOptions(new MappingLambda(19));
        second = FocusHelper.buildJsonOptions(new MappingLambda(20));
        FocusHelper.buildJsonOptions(new MappingLambda(21));
    }
}
