package com.mirinix.hyprandroidcommon.uiadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the UI adapter's jobs rest on, each where it once went wrong. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the rules alone, without the sample app's start
public class UiAdapterRulesTest {

    /** Every resume of the app initializes again: an action must still run only once. */
    @Test
    public void anActionRunsOnceThoughInitializationCompletesAgain() {
        Context context = RuntimeEnvironment.getApplication();
        HyprActions actions = new HyprActions();
        int[] runs = {0};
        actions.executeAction(context, () -> runs[0]++, "test");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not before initialization", 0, runs[0]);

        actions.onInitializationComplete();
        shadowOf(Looper.getMainLooper()).idle();
        actions.onInitializationComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);

        actions.executeAction(context, () -> runs[0]++, "later");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an action asked for after initialization runs at once", 2, runs[0]);
    }

    /** Initialization completes on a worker thread; the actions waiting for it still run. */
    @Test
    public void initializationMayCompleteOffTheMainThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HyprActions actions = new HyprActions();
        int[] runs = {0};
        actions.executeAction(context, () -> runs[0]++, "test");
        Thread worker = new Thread(actions::onInitializationComplete);
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
    }

    /**
     * HyprInit builds one HyprSetup when the app first initializes: the action adapter the app set
     * stays, and the data model is built with a context, so the stored profiles load (a fresh
     * store holds one default profile).
     */
    @Test
    public void initializationKeepsTheAppsAdapterAndLoadsTheProfiles() {
        Context context = RuntimeEnvironment.getApplication();
        HyprActionAdapter appAdapter = new HyprActionAdapter();
        HyprSetup.setHyprActionAdapter(appAdapter);
        HyprSetup.setHyprDataModel(null);

        new HyprSetup();

        assertSame(appAdapter, HyprSetup.getHyprActionAdapter());
        assertTrue(HyprSetup.getHyprDataModel(context).getAppProfiles().getSize() >= 1);
    }

    /** A new action has no result yet: the adapter reads a plain, successful status. */
    @Test
    public void aNewActionStartsWithAPlainStatus() {
        ActivityResultData data = new ActivityResultData();
        assertNotNull(data.getHyprStatusResult());
        assertTrue(data.getHyprStatusResult().isSuccess());
    }
}
