/*
 * Headless retained fragment that launches intents for a result and returns each result to the
 * callback registered under its request code. startActivityForResult stores the callback, then
 * launches at once if the fragment is attached or posts the launch to the main thread if not.
 * onActivityResult looks up and removes the callback, so each registration fires at most once. The
 * callback map is shared by both paths and survives configuration changes because the instance is
 * retained.
 */
package com.zenbevio.udp.extension.sdk.utils;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.Random;

public class HandleActivityResultFragment extends Fragment {

    /**
     * Keys are request codes; a later put with the same code replaces the earlier callback.
     */
    private SparseArray<ActivityResultUtils.Callback> mCallbacks = new SparseArray<>();
    private Random random = new Random();

    public static HandleActivityResultFragment newInstance() {
        return new HandleActivityResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps mCallbacks alive across configuration changes such as rotation, so a result
        // arriving after the Activity is recreated still finds its callback.
        setRetainInstance(true);
    }

    // 自动生成requestCode
    public void startActivityForResult(Intent intent, ActivityResultUtils.Callback callback) {
        // A null intent is ignored before any code is drawn or callback stored.
        if (intent == null) {
            return;
        }

        int requestCode = generateRequestCode();
        startActivityForResult(intent, requestCode, callback);
    }

    public void startActivityForResult(final Intent intent, final int requestCode,
                                       ActivityResultUtils.Callback callback) {
        if (intent == null) {
            return;
        }

        // save the callback
        mCallbacks.put(requestCode, callback);
        if (isAdded()) {
            startActivityForResult(intent, requestCode);
        } else {
            // Asked off the main thread before the posted add has run: launch on the main thread
            // after it. The callback stays registered if the fragment is still not added then.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        startActivityForResult(intent, requestCode);
                    } else {
                        Logger.logInfo("ActivityResultUtils: fragment is not added");
                    }
                }
            });
        }
    }

    // 取一个随机值 随机产生一个未被使用的requestCode
    private int generateRequestCode() {
        int generateCount = 0;
        int requestCode;
        do {
            // nextInt(0x0000FFFF) yields 0 to 65534, inside the 16-bit range fragments accept; the
            // loop redraws while the code is registered, up to five draws, then returns the last
            // draw even if taken, whose callback the following put replaces.
            requestCode = random.nextInt(0x0000FFFF);
            generateCount += 1;
        } while ((mCallbacks.indexOfKey(requestCode) >= 0) && generateCount < 5);
        return requestCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultUtils.Callback callback = mCallbacks.get(requestCode);
        // Removing before invoking means a callback that re-registers the same code keeps its new
        // entry; codes with no entry are ignored.
        mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
