/*
 * Covers the sign-in lifecycle through UdpGames and HuaweiUdpGames: the interactive login screen
 * and how its result becomes a UdpSignInAccount, silent sign-in and sign-out, extra scopes
 * requested through HuaweiAuthParamsHelperImpl, and the order that init and cancelAuthorization
 * require. Each test drives the sign-in screen itself by reading the next started intent and
 * sending a result back to the activity.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.zenbevio.udp.extension.sdk.UdpExtension;
import com.zenbevio.udp.extension.sdk.games.LoginCallback;
import com.zenbevio.udp.extension.sdk.games.UdpGames;
import com.zenbevio.udp.extension.sdk.games.entity.UdpScope;
import com.zenbevio.udp.extension.sdk.games.entity.UdpSignInAccount;
import com.zenbevio.udp.huawei.extension.games.HuaweiAuthParamsHelperImpl;
import com.zenbevio.udp.huawei.extension.games.HuaweiUdpGames;
import com.zenbevio.udp.huawei.extension.games.callback.InitCallback;
import com.zenbevio.udp.huawei.extension.games.callback.OnCancelAuthCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void loginGivesTheAccountTheScreenReturnsAndFailsOnNoResult() {
        Activity activity = Host.start();
        Rec rec = new Rec();
        UdpGames.login(activity, rec.as(LoginCallback.class));
        Intent screen = shadowOf(activity).getNextStartedActivity();
        // login must start an activity with the account sign-in action, and the test answers it
        // the way that screen would.
        assertEquals(AccountAuthService.ACTION_SIGN_IN, screen.getAction());
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent(screen).putExtra("openId", "ann")
                .putExtra("displayName", "Ann").putExtra("email", "ann@example.org").putExtra("gender", 1));
        UdpSignInAccount account = rec.value();
        assertEquals("Ann", account.getDisplayName());
        assertEquals("ann@example.org", account.getEmail());
        assertEquals(1, account.getGender());
        assertEquals("ann", account.getAccount().name);
        // The games scope is granted even though no scope was requested.
        assertTrue(account.getGrantedScopes().toString().contains("games"));

        Rec none = new Rec();
        UdpGames.login(activity, none.as(LoginCallback.class));
        // A cancelled screen with no data produces onFailure and nothing else, with code -1.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("onFailure"), none.calls);
        assertEquals(-1, none.failure.getCode());
    }

    @Test
    public void silentSignInSucceedsAfterSignInAndFallsBackToTheScreenAfterSignOut() {
        Activity activity = Host.start();
        Host.signIn(activity, "bob");
        Rec silent = new Rec();
        UdpGames.silentSignIn(activity, silent.as(LoginCallback.class));
        assertEquals("bob", silent.<UdpSignInAccount>value().getOpenId());
        // A silent sign-in after a sign-in answers from the existing account and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Rec out = new Rec();
        UdpGames.signOut(activity, out.as(LoginCallback.class));
        assertEquals(Arrays.asList("onSignOut"), out.calls);
        Rec again = new Rec();
        UdpGames.silentSignIn(activity, again.as(LoginCallback.class));
        // After sign-out, a silent sign-in makes no callback by itself; it opens the screen, and
        // only answering it through Host.answer delivers the account.
        assertEquals(Collections.emptyList(), again.calls);
        assertEquals("bob", Host.answer(activity, again, "bob").getOpenId());
    }

    @Test
    public void scopesSetThroughTheHelperAreAskedForAndGranted() {
        Activity activity = Host.start();
        HuaweiAuthParamsHelperImpl helper = new HuaweiAuthParamsHelperImpl();
        helper.setEmail();
        helper.setScope(new UdpScope("https://example.org/one"));
        helper.setScopeList(Collections.singletonList(new UdpScope("https://example.org/two")));
        // createParams runs before the sign-in, and every scope set on the helper above then
        // appears among the granted scopes.
        helper.createParams();
        UdpSignInAccount account = Host.signIn(activity, "cy");
        String granted = account.getGrantedScopes().toString();
        for (String uri : new String[]{"games", "email", "https://example.org/one", "https://example.org/two"}) {
            assertTrue(granted, granted.contains(uri));
        }
        // contains succeeds with a newly built UdpScope of the same uri, so scopes compare by
        // value.
        assertTrue(account.getGrantedScopes().contains(new UdpScope("https://example.org/one")));
    }

    @Test
    public void initNeedsTheAppStartedAndCancelAuthorizationNeedsASignIn() {
        // The activity is built without UdpExtension.appInit, unlike in Host.start().
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AntiAddictionCallback exit = () -> { };
        Rec early = new Rec();
        new HuaweiUdpGames().init(activity, exit, early.as(InitCallback.class));
        // init before appInit is refused with a message, and after appInit the same call succeeds.
        assertEquals(ApiException.REFUSED, early.failure.getCode());
        assertNotNull(early.failure.getMessage());

        UdpExtension.appInit(activity);
        Rec init = new Rec();
        new HuaweiUdpGames().init(activity, exit, init.as(InitCallback.class));
        assertEquals(Arrays.asList("onSuccess"), init.calls);

        Host.signIn(activity, "dan");
        Rec cancel = new Rec();
        new HuaweiUdpGames().cancelAuthorization(activity, cancel.as(OnCancelAuthCallback.class));
        // cancelAuthorization needs a signed-in player and ends that sign-in, so the second call
        // fails with NOT_SIGNED_IN.
        assertEquals(Arrays.asList("onSuccess"), cancel.calls);
        Rec again = new Rec();
        new HuaweiUdpGames().cancelAuthorization(activity, again.as(OnCancelAuthCallback.class));
        assertEquals(ApiException.NOT_SIGNED_IN, again.failure.getCode());
    }
}
