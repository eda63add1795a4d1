package com.im.commons.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties bound to the current thread. Each thread has its own context, empty until the caller
 * sets a property on it.
 */
public final class ThreadContext {

    /**
     * withInitial gives each thread its own context on its first get; a value set on one thread is
     * never seen by another.
     */
    private static final ThreadLocal<ThreadContext> CURRENT = ThreadLocal.withInitial(ThreadContext::new);

    /**
     * Keys may be any object, e.g. a Class.
     */
    private final Map<Object, Object> properties = new HashMap<>();

    private ThreadContext() {
    }

    public static ThreadContext getCurrent() {
        return CURRENT.get();
    }

    /**
     * Returns the value bound under {@code key} on this thread, or null.
     */
    public Object getProperty(Object key) {
        return properties.get(key);
    }

    public void setProperty(Object key, Object value) {
        properties.put(key, value);
    }
}
