/*
 * Forwards an application-start call to a store-specific class that is loaded by name at run time.
 * appInit gets the Application from the given Activity and sets a default store name when none was
 * configured. It then calls appInit on an ApplicationDelegate proxy made by create. Each call on
 * that proxy builds the target class name from Utils.STORE_NAME, makes a fresh instance through
 * its no-argument constructor and invokes the same Method on it, so the target must implement
 * ApplicationDelegate.
 */
package com.zenbevio.udp.extension.sdk;

import android.app.Activity;
import android.app.Application;

import com.zenbevio.udp.extension.sdk.utils.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class UdpExtension {

    private static <T> T create(Class<T> clientService) {
        Utils.validateServiceInterface(clientService);
        return (T) Proxy.newProxyInstance(clientService.getClassLoader(), new Class[]{clientService},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String declareClass = method.getDeclaringClass().getSimpleName();
                        Class proxyClass = obtainTargetObject(declareClass);
                        Object ins = null;
                        if (proxyClass != null) {
                            try {
                                // A failed instantiation is only printed and leaves ins null, as
                                // does a class that could not be found, so both cases end in the
                                // IllegalStateException below.
                                ins = proxyClass.newInstance();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                        }
                        if (ins == null) {
                            throw new IllegalStateException("No store class for " + declareClass);
                        }
                        return method.invoke(ins, args);
                    }
                });
    }

    /**
     * Apart from the null check, the name is ignored: every declaring class maps to the same
     * delegate class, including Object when toString or equals is called on the proxy.
     */
    private static Class obtainTargetObject(String declareClass) {
        if (declareClass == null) {
            return null;
        }
        Class ins = null;
        // With STORE_NAME "Store" this gives
        // "com.zenbevio.udp.store.extension.StoreApplicationDelegate".
        String targetClass = String.format("com.zenbevio.udp.%s.extension.%sApplicationDelegate", Utils.STORE_NAME.toLowerCase(), Utils.STORE_NAME);
        try {
            ins = Class.forName(targetClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return ins;
    }

    public static void appInit(Activity activity) {
        Application application = null;
        if (activity != null) {
            application = activity.getApplication();
        }
        // A null activity, or one whose getApplication returns null, ends the call without
        // changing the store name or creating a proxy.
        if (application == null) {
            return;
        }
        // A store name configured earlier is kept, as in UdpGames.init.
        if (!Utils.hasConfigStoreName) {
            Utils.setStoreName("Huawei");
        }
        create(ApplicationDelegate.class).appInit(application);
    }
}
