/*
 * Checks that TableManagerAccessor.get reads the accessor bound in the current thread's
 * ThreadContext under the TableManagerAccessor class, so another thread does not see it.
 */
package com.im.ijcs.api.ddl;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.im.commons.base.ThreadContext;

import java.lang.reflect.Proxy;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class TableManagerAccessorTest {

    @Test
    void accessorIsFoundOnlyOnTheThreadItWasBoundTo() {
        // Only identity is checked, so any implementation will do; this proxy returns null from
        // every method.
        TableManagerAccessor accessor = (TableManagerAccessor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TableManagerAccessor.class}, (proxy, method, args) -> null);
        ThreadContext.getCurrent().setProperty(TableManagerAccessor.class, accessor);

        assertSame(accessor, TableManagerAccessor.get());
        // supplyAsync runs the lambda on a pool thread whose ThreadContext has no accessor bound.
        // The lambda returns the exception rather than throwing it, so the test can check its
        // type.
        Throwable elsewhere = CompletableFuture.supplyAsync(() -> {
            try {
                TableManagerAccessor.get();
                return null;
            } catch (RuntimeException ex) {
                return ex;
            }
        }).join();
        assertInstanceOf(NullPointerException.class, elsewhere);
    }
}
