/*
 * Checks ActivityResultUtils, which launches an Intent for a result and routes the answer to the
 * caller's callback through a fragment tagged UDPHandleActivityResult. Each test builds a fresh
 * Robolectric activity and records the delivered Intents in results. The tests assert that a
 * result is delivered exactly once, that a launch requested from a background thread still happens
 * after the main looper runs, and that prepare only attaches the fragment.
 */
package com.zenbevio.udp.extension.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultUtilsTest {
    private Activity activity;
    private final List<Intent> results = new ArrayList<>();
    /**
     * Keeps only the data Intent and ignores the request and result codes, so results.size()
     * counts deliveries.
     */
    private final ActivityResultUtils.Callback callback = (requestCode, resultCode, data) -> results.add(data);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void resultReachesItsCallbackOnce() {
        Intent intent = new Intent("com.example.SIGN_IN");
        ActivityResultUtils.with(activity).startActivityForResult(intent, callback);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.example.SIGN_IN", started.intent.getAction());

        Intent data = new Intent().putExtra("account", "a");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
        assertEquals("a", results.get(0).getStringExtra("account"));

        // Replays the result straight into the fragment, once with the used request code and once
        // with an unregistered one. The count staying at 1 shows that a callback fires only once
        // and that unknown codes are ignored.
        HandleActivityResultFragment fragment = (HandleActivityResultFragment)
                activity.getFragmentManager().findFragmentByTag("UDPHandleActivityResult");
        fragment.onActivityResult(started.requestCode, Activity.RESULT_OK, data);
        fragment.onActivityResult(started.requestCode + 1, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
    }

    @Test
    public void aLaunchAskedOffTheMainThreadStartsOnceTheFragmentIsAdded() throws InterruptedException {
        Thread thread = new Thread(() -> ActivityResultUtils.with(activity)
                .startActivityForResult(new Intent("com.example.SIGN_IN"), callback));
        thread.start();
        thread.join();
        // The launch is checked only after the main looper is idled, because the request came from
        // a thread other than the main one.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, results.size());
    }

    @Test
    public void prepareAttachesTheFragmentAndLaunchesNothing() {
        ActivityResultUtils.with(activity).prepare();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("UDPHandleActivityResult"));
        // Starting a null Intent after prepare must launch nothing, so the empty result also shows
        // that prepare itself started no activity.
        ActivityResultUtils.with(activity).startActivityForResult((Intent) null, callback);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
