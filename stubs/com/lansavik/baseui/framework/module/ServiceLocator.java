package com.lansavik.baseui.framework.module;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the base-UI library's service locator: services registered by name, looked up by
 * name and type.
 */
public class ServiceLocator {

    private static final Map<String, Object> services = new HashMap<String, Object>();

    public static void register(String name, Object service) {
        services.put(name, service);
    }

    /** Null when nothing of that type is registered under the name. */
    public static <T> T get(String name, Class<T> type) {
        Object service = services.get(name);
        return type.isInstance(service) ? type.cast(service) : null;
    }
}
