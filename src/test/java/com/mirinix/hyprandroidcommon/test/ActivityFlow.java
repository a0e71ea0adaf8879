package com.mirinix.hyprandroidcommon.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Runs the app's activities under Robolectric the way the system would: an activity that is
 * started is created and resumed over the one below (which pauses), a finished one is destroyed
 * and its result handed to the one below, which resumes. Actors registered by class act once on
 * each instance of that class when it is on top and nothing else is pending (type a PIN, tap
 * accept). Background threads (the app's executor, Rx, OkHttp) run on their own; the flow keeps
 * draining the main looper while it waits.
 */
public final class ActivityFlow {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        /** The request code it was started with, for its result. */
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Map<Class<?>, Predicate<Activity>> actors = new LinkedHashMap<>();
    private final Set<Activity> acted = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Class<?>> seen = new ArrayList<>();
    private final List<Intent> unresolved = new ArrayList<>();
    private final List<String> finishedLog = new ArrayList<>();
    /** The package that started the first activity for its result, until that activity is made. */
    private String callingPackage;
    /** Each started intent as it was at the start call (the system parcels it right then). */
    private final Map<Intent, Intent> startedCopies = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Instrumentation.ActivityMonitor monitor = new Instrumentation.ActivityMonitor() {
        @Override
        public Instrumentation.ActivityResult onStartActivity(Intent intent) {
            startedCopies.put(intent, parceled(intent));
            return null;
        }
    };

    private ActivityFlow() {
        InstrumentationRegistry.getInstrumentation().addMonitor(monitor);
    }

    /** Starts the flow with a first activity, as the launcher would. */
    public static ActivityFlow start(Class<? extends Activity> activityClass, Intent intent) {
        return start(activityClass, intent, null);
    }

    /** Starts the flow with a first activity that the app of callingPackage started for its result. */
    public static ActivityFlow start(Class<? extends Activity> activityClass, Intent intent, String callingPackage) {
        ActivityFlow flow = new ActivityFlow();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), activityClass));
        flow.callingPackage = callingPackage;
        flow.push(activityClass, intent, -1);
        return flow;
    }

    /** Starts with no activity: the first one comes from an app call (a service, the app itself). */
    public static ActivityFlow empty() {
        return new ActivityFlow();
    }

    /** Registers what to do on each instance of the class (or a subclass) once it is on top. */
    public ActivityFlow on(Class<? extends Activity> activityClass, Consumer<Activity> actor) {
        actors.put(activityClass, activity -> {
            actor.accept(activity);
            return true;
        });
        return this;
    }

    /**
     * Like on, for a screen that needs a moment (a fragment still to come): the actor is asked
     * again while the instance is on top until it answers that it acted.
     */
    public ActivityFlow when(Class<? extends Activity> activityClass, Predicate<Activity> actor) {
        actors.put(activityClass, actor);
        return this;
    }

    /** The activity on top, or null. */
    public Activity top() {
        Entry entry = stack.peek();
        return entry == null ? null : entry.activity();
    }

    /** The first live activity of this class (or a subclass) from the top, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> activityClass) {
        for (Entry entry : stack) {
            if (activityClass.isInstance(entry.activity())) {
                return (T) entry.activity();
            }
        }
        return null;
    }

    /** Classes of every activity the flow has created, in order. */
    public List<Class<?>> seen() {
        return seen;
    }

    /** One line per finished activity: its class, result code and result extras. */
    public List<String> finished() {
        return finishedLog;
    }

    /** Started intents that no activity answers. */
    public List<Intent> unresolved() {
        return unresolved;
    }

    /**
     * Moves the flow on until done holds or the time runs out; returns whether done held.
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = step();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (!moved) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
    }

    /** Runs until an activity of the class is on top. */
    public boolean runUntilTop(Class<? extends Activity> activityClass, long timeoutMs) {
        return runUntil(() -> activityClass.isInstance(top()), timeoutMs);
    }

    /** Lets the flow settle for a while (no condition). */
    public void settle(long ms) {
        runUntil(() -> false, ms);
    }

    /** Destroys what is still open, top first. */
    public void close() {
        InstrumentationRegistry.getInstrumentation().removeMonitor(monitor);
        while (!stack.isEmpty()) {
            Entry entry = stack.pop();
            try {
                entry.controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity already torn down by the test
            }
        }
    }

    private boolean step() {
        // each start is listed twice, with and without its request code (that list filled last)
        ShadowActivity.IntentForResult started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        if (started != null) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Class<? extends Activity> activityClass = resolve(next);
            if (activityClass == null) {
                unresolved.add(next);
                return true;
            }
            Entry below = stack.peek();
            if (below != null && !below.activity().isFinishing()) {
                below.controller.topActivityResumed(false).pause();
            }
            push(activityClass, copyOf(next), started.requestCode);
            return true;
        }
        Entry top = stack.peek();
        if (top != null && top.activity().isFinishing()) {
            stack.pop();
            Activity finished = top.activity();
            int resultCode = shadowOf(finished).getResultCode();
            Intent resultData = shadowOf(finished).getResultIntent();
            finishedLog.add(finished.getClass().getSimpleName() + " " + resultCode + " "
                    + (resultData == null || resultData.getExtras() == null ? "" : resultData.getExtras().toString()));
            top.controller.pause().stop().destroy();
            Entry below = stack.peek();
            if (below != null) {
                // under the request code kept at its start: Robolectric's receiveResult looks it up by
                // intent filter, and a later start of the same activity (an action that starts
                // another, as a status refresh deleting a machine does) would have replaced it
                shadowOf(below.activity()).internalCallDispatchActivityResult(null, top.requestCode, resultCode, parceled(resultData));
                if (!below.activity().isFinishing()) {
                    below.controller.resume().topActivityResumed(true);
                }
            }
            return true;
        }
        // activities finished under the top one leave quietly
        for (Entry entry : new ArrayList<>(stack)) {
            if (entry != top && entry.activity().isFinishing()) {
                stack.remove(entry);
                entry.controller.stop().destroy();
                return true;
            }
        }
        if (top != null && !acted.contains(top.activity())) {
            for (Map.Entry<Class<?>, Predicate<Activity>> actor : actors.entrySet()) {
                if (actor.getKey().isInstance(top.activity())) {
                    if (actor.getValue().test(top.activity())) {
                        acted.add(top.activity());
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The copy the monitor made at the start call. Robolectric lists a started intent before the
     * monitor sees it, so a start from another thread (the FIDO client's executor) may not have
     * reached the monitor yet: wait for it, since a copy made later would carry what the starter
     * changed after its start call (the discovery-started flag that empties discovery, 114012).
     */
    private Intent copyOf(Intent started) {
        long end = System.currentTimeMillis() + 1000;
        Intent copy;
        while ((copy = startedCopies.remove(started)) == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        return copy != null ? copy : parceled(started);
    }

    private void push(Class<? extends Activity> activityClass, Intent intent, int requestCode) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        if (callingPackage != null) {
            shadowOf(controller.get()).setCallingPackage(callingPackage);
            callingPackage = null;
        }
        Entry entry = new Entry(controller, requestCode);
        stack.push(entry);
        seen.add(activityClass);
        controller.setup();
    }

    /**
     * A copy made as the system makes it between activities: through a Parcel, so extras arrive
     * as copies (Robolectric would otherwise hand the very objects over).
     */
    private static Intent parceled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        String className = null;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                className = info.activityInfo.name;
            }
        }
        if (className == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(className);
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
