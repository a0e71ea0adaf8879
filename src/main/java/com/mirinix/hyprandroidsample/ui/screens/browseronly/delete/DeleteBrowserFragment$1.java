package com.mirinix.hyprandroidsample.ui.screens.browseronly.delete;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidsample.App;

import java.lang.reflect.Method;

import o.times;

class DeleteBrowserFragment$1 implements HyprActionCallbacks.HyprActionCallback {
    // Rolling counters; the parity of the sum picks which branch runs.
    private static int counterA;
    private static int counterB = 1;
    final DeleteBrowserFragment this$0;

    DeleteBrowserFragment$1(DeleteBrowserFragment deleteBrowserFragment) {
        this.this$0 = deleteBrowserFragment;
    }

    @Override
    public void onSuccess(HyprStatusResult hyprStatusResult) {
        // invokeAppFlag runs before the fragment is notified, so if it throws, onDeleteSuccess is never
        // reached.
        counterB = (counterA + 0x6f) % 128;
        invokeAppFlag();
        this$0.onDeleteSuccess();
    }

    @Override
    public void onFailure(HyprStatusResult hyprStatusResult) {
        counterB = (counterA + 0x21) % 128;
        invokeAppFlag();
        this$0.onDeleteFailure();
        // counterA is never reassigned in this class, so sum is always 0x4f = 79, which is odd,
        // and the if body is skipped.
        int sum = counterA + 0x4f;
        counterB = sum % 128;
        if (sum % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    // Calls the app instance's reflectively resolved (and cached) method with true,
    // rethrowing the invocation's cause when there is one.
    private static void invokeAppFlag() {
        Object app = App.CipherOutputStream$18d1ae8();
        try {
            // The resolved Method is cached under this fixed key. Lookup by name runs only when
            // the cache has no entry.
            Object method = times.getEndY.get(-1953563828);
            if (method == null) {
                method = ((Class) times.ComponentDiscovery$1((char) 0, 30, 725))
                        .getMethod("isCompatVectorFromResourcesEnabled", boolean.class);
                times.getEndY.put(-1953563828, method);
            }
            ((Method) method).invoke(app, new Object[]{true});
        } catch (Throwable e) {
            // Method.invoke wraps whatever the target throws in InvocationTargetException.
            // Unwrapping it lets callers see the method's own exception.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrowUnchecked(cause);
            }
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves without a throws clause.
     * The return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
