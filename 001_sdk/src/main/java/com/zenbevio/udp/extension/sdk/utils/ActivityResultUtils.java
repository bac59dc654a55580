/*
 * Launches activities for a result on behalf of an Activity and hands each result to a
 * caller-supplied callback, by sending every launch through a headless fragment attached to that
 * Activity's FragmentManager under a fixed tag. with() builds a wrapper whose Lazy holder finds or
 * adds that fragment on first use. Every launch overload funnels into the fragment, which keeps
 * callbacks keyed by request code. Because the fragment is looked up by tag, separate wrappers for
 * the same Activity reuse one fragment once it has been added.
 */
package com.zenbevio.udp.extension.sdk.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ActivityResultUtils {

    /**
     * Doubles as the fragment's tag, so the add in getFragment and the lookup in findFragment must
     * use the same value or each new wrapper would attach another fragment.
     */
    private static final String TAG = "UDPHandleActivityResult";

    private Context mContext;
    /**
     * Resolved on the first get() rather than in the constructor, so building a wrapper never
     * touches the FragmentManager.
     */
    Lazy<HandleActivityResultFragment> mHARFragment;

    public static ActivityResultUtils with(Activity activity) {
        return new ActivityResultUtils(activity);
    }

    /**
     * The Activity is kept as the Context used to build explicit intents in the Class overloads.
     */
    private ActivityResultUtils(Activity activity) {
        if (activity == null) {
            Log.v(getClass().getSimpleName(), "activity == null");
            throw new NullPointerException("activity == null");
        }

        mContext = activity;
        mHARFragment = getLazySingletonFragment(activity.getFragmentManager());
    }

    /**
     * get() is synchronized so two threads calling at once cannot both run getFragment and add two
     * fragments; the result is cached per wrapper, so later calls skip the lookup.
     */
    private Lazy<HandleActivityResultFragment> getLazySingletonFragment(final FragmentManager fragmentManager) {
        return new Lazy<HandleActivityResultFragment>() {
            private HandleActivityResultFragment mFragment;

            @Override
            public synchronized HandleActivityResultFragment get() {
                if (mFragment == null) {
                    mFragment = getFragment(fragmentManager);
                }
                return mFragment;
            }
        };
    }

    /**
     * Reuses a fragment already registered under TAG, otherwise adds a new one; when called off
     * the main thread the returned fragment may not be added yet, which
     * HandleActivityResultFragment handles by posting its launch as well.
     */
    private HandleActivityResultFragment getFragment(final FragmentManager fragmentManager) {
        HandleActivityResultFragment fragment = findFragment(fragmentManager);
        if (fragment == null) {
            fragment = HandleActivityResultFragment.newInstance();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();

            // commitAllowingStateLoss is async; run the pending transactions on the main thread
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentManager.executePendingTransactions();
                    }
                });
            } else {
                fragmentManager.executePendingTransactions();
            }
        }
        return fragment;
    }

    private HandleActivityResultFragment findFragment(FragmentManager fm) {
        return (HandleActivityResultFragment) fm.findFragmentByTag(TAG);
    }

    /**
     * Creates and attaches the result fragment ahead of time without
     * launching anything.
     */
    public void prepare() {
        // A null intent makes the fragment return at once, so the only effect is the lazy get()
        // creating and attaching the fragment.
        mHARFragment.get().startActivityForResult(null, null);
    }

    /**
     * Launch the supplied class, with the supplied callback for results.
     */
    public void startActivityForResult(Class<?> clazz, Callback callback) {
        // The two-argument forms let the fragment draw a random request code, while the
        // requestCode forms use the caller's code, which must fit in 16 bits as fragment launches
        // require.
        final Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, callback);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode,
                                       Callback callback) {
        final Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode, callback);
    }

    /**
     * Launch the supplied intent, with the supplied callback for results.
     */
    public void startActivityForResult(Intent intent, Callback callback) {
        mHARFragment.get().startActivityForResult(intent, callback);
    }

    public void startActivityForResult(Intent intent, int requestCode,
                                       Callback callback) {
        mHARFragment.get().startActivityForResult(intent, requestCode, callback);
    }


    /**
     * Invoked from the fragment's onActivityResult with the request code the launch used, at most
     * once per registration.
     */
    public static interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static interface Lazy<T> {
        T get();
    }
}
