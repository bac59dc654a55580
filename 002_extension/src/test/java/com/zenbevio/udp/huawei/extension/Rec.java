/*
 * Records every call made on a callback interface through a dynamic proxy. It keeps each method
 * name in calls, the first argument of the latest non-failure call in last, and the second
 * argument of onFailure as a Result.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertNull;

import com.zenbevio.udp.extension.sdk.Result;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Records what a callback of any interface receives. */
final class Rec {
    final List<String> calls = new ArrayList<>();
    Object last;
    Result failure;

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("onFailure")) {
                failure = (Result) args[1];
            } else {
                // A later call overwrites last, so value() returns only the newest answer, and a
                // call with no arguments stores null.
                last = args == null ? null : args[0];
            }
            return null;
        }));
    }

    /** The last value a success brought; fails if a failure came. */
    @SuppressWarnings("unchecked")
    <V> V value() {
        assertNull(String.valueOf(failure), failure);
        return (V) last;
    }
}
