/*
 * Exercises static helpers in Utils: store-name formatting, appInit leaving a configured name in
 * place, the checks on service interface declarations, and reading manifest metadata. Robolectric
 * supplies a real Activity and a shadow package manager, so metadata can be installed for a single
 * test.
 */
package com.zenbevio.udp.extension.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.zenbevio.udp.extension.sdk.UdpExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    interface Plain {
    }

    interface Generic<T> {
    }

    /**
     * Inherits from a generic interface, so the check must walk superinterfaces and name both
     * types in its message.
     */
    interface ExtendsGeneric extends Plain, Generic<String> {
    }

    @Test
    public void setStoreNameFormatsTheName() {
        // All-lowercase and all-uppercase input both become Huawei, while mixed-case HuaWei is
        // kept as written; only single-case forms are reformatted.
        Utils.setStoreName("huawei");
        assertEquals("Huawei", Utils.STORE_NAME);
        Utils.setStoreName("HUAWEI");
        assertEquals("Huawei", Utils.STORE_NAME);
        Utils.setStoreName("HuaWei");
        assertEquals("HuaWei", Utils.STORE_NAME);
        assertTrue(Utils.hasConfigStoreName);
    }

    @Test
    public void appInitKeepsAConfiguredStoreName() {
        Utils.setStoreName("Other");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no store class present for the name Other, appInit throws, yet the configured name
        // is not replaced.
        assertEquals("No store class for ApplicationDelegate",
                assertThrows(IllegalStateException.class, () -> UdpExtension.appInit(activity)).getMessage());
        assertEquals("Other", Utils.STORE_NAME);
    }

    @Test
    public void validateServiceInterfaceRejectsClassesAndTypeParameters() {
        Utils.validateServiceInterface(Plain.class);
        assertEquals("API declarations must be interfaces.", assertThrows(IllegalArgumentException.class,
                () -> Utils.validateServiceInterface(String.class)).getMessage());
        assertEquals("Type parameters are unsupported on " + Generic.class.getName(),
                assertThrows(IllegalArgumentException.class,
                        () -> Utils.validateServiceInterface(Generic.class)).getMessage());
        assertEquals("Type parameters are unsupported on " + Generic.class.getName()
                        + " which is an interface of " + ExtendsGeneric.class.getName(),
                assertThrows(IllegalArgumentException.class,
                        () -> Utils.validateServiceInterface(ExtendsGeneric.class)).getMessage());
    }

    @Test
    public void getAndroidMetadataStripsThePrefixAndNamesAMissingKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        Bundle metaData = new Bundle();
        // The string: prefix is stripped on read, so CHANNEL_NAME yields UdpSandbox; a value
        // without the prefix comes back unchanged.
        metaData.putString("CHANNEL_NAME", "string:UdpSandbox");
        metaData.putString("plain", "value");
        info.applicationInfo.metaData = metaData;
        shadowOf(app.getPackageManager()).installPackage(info);

        assertEquals("UdpSandbox", Utils.getAndroidMetadata(app, "CHANNEL_NAME"));
        assertEquals("value", Utils.getAndroidMetadata(app, "plain"));
        // A missing key yields the four-letter text null, not a null reference.
        assertEquals("null", Utils.getAndroidMetadata(app, "missing"));
    }
}
