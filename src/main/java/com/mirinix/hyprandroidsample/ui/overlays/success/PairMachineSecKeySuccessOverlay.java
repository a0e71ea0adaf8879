/*
 * Fills a success overlay whose layout, view ids and strings are found at run time by reading
 * static int fields, looked up by name, on classes returned from a helper call. The constructor
 * runs setupViews first, which inflates the layout, binds the views, sets the title and
 * description, and attaches a click listener built with this overlay as its argument. The host
 * activity is stored afterwards and is used only on detach, when it is passed to a
 * getCertificatePinner method called on the data model's FIDO2 wrapper object. Every failure is
 * rethrown unchecked through sneakyThrow.
 */
package com.mirinix.hyprandroidsample.ui.overlays.success;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidsample.model.HyprOneDataModel;

import java.lang.reflect.Method;

import o.sipHash24;
import o.times;

public class PairMachineSecKeySuccessOverlay extends BaseSuccessOverlay{
    private View animatedView;
    private View okButton;
    private TextView titleText;
    private TextView descText;
    private AppCompatActivity hostActivity;

    public PairMachineSecKeySuccessOverlay(AppCompatActivity activity) {
        super(activity);
        setupViews(activity);
        // Set only after setupViews returns, so the field is still null during view setup and must
        // not be read there.
        hostActivity = activity;
    }

    /**
     * Return the target animation view, i.e. checkmark
     *
     * @return animated view
     */
    @Override
    protected View getAnimatedView() {
        return animatedView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getViewToSetAccessibilityFocusOn() {
        return animatedView;
    }

    /**
     * Hands the host activity to the FIDO2 wrapper's certificate pinner once the overlay is detached
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Object fido2Wrapper = HyprOneDataModel.getInstance().getHyprFido2Wrapper();
        try {
            // The method is looked up with an AppCompatActivity parameter to match the
            // hostActivity argument that invoke passes.
            final Method getCertificatePinnerMethod = ((Class<?>) times.ComponentDiscovery$1((char) 0, 32, 333))
                    .getMethod("getCertificatePinner", AppCompatActivity.class);
            getCertificatePinnerMethod.invoke(fido2Wrapper, hostActivity);
        } catch (Throwable e) {
            // Unwrap reflection failures and rethrow the original error unchanged
            Throwable cause = e.getCause();
            // An InvocationTargetException carries the invoked method's own exception as its
            // cause, which is rethrown; a lookup failure such as NoSuchMethodException has no
            // cause, so it is rethrown itself.
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Setup Views needed for the overlay
     */
    private void setupViews(AppCompatActivity activity) {
        // Any checked exception from the lookups below reaches the outer catch and is rethrown
        // unchecked, so the constructor declares none.
        try {
            // Resource classes are resolved at runtime and their fields are looked up by name
            inflate(activity,
                    ((Class<?>) times.ComponentDiscovery$1((char) 0, 21, 149))
                            .getField("overlay_success_pair_machine").getInt(null), this);
            // findViewById returns null when the inflated layout has no view with this id, which
            // is why the later steps check for null.
            animatedView = findViewById(((Class<?>) times.ComponentDiscovery$1((char) 8970, 21, 128))
                    .getField("enroll_success_checkmark").getInt(null));
            titleText = (TextView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) 8970, 21, 128))
                    .getField("text_success_title").getInt(null));
            descText = (TextView) findViewById(((Class<?>) times.ComponentDiscovery$1((char) 8970, 21, 128))
                    .getField("text_success_desc").getInt(null));
            okButton = findViewById(((Class<?>) times.ComponentDiscovery$1((char) 8970, 21, 128))
                    .getField("enroll_success_button_ok").getInt(null));

            // Instantiated only for the side effects of its constructor
            try {
                ((Class<?>) times.ComponentDiscovery$1((char) 0, 37, 1464))
                        .getDeclaredConstructor(Context.class).newInstance(activity);
            } catch (Throwable th) {
                // Unwraps the exception that newInstance wraps around a constructor failure, so
                // the outer catch rethrows the root error.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }

            // Skipped if the layout lacks the title view, so the string lookup below never runs in
            // that case.
            if (titleText != null) {
                titleText.setText(activity.getString(((Class<?>) times.ComponentDiscovery$1((char) 11071, 23, 206))
                        .getField("hypr_sec_key_pair_suc_overlay_title").getInt(null)));
            }

            if (descText != null) {
                descText.setText(activity.getString(((Class<?>) times.ComponentDiscovery$1((char) 11071, 23, 206))
                        .getField("hypr_sec_key_pair_suc_overlay_desc").getInt(null)));
            }

            if (okButton != null) {
                final View.OnClickListener okClickListener;
                try {
                    // The listener class must have a constructor that takes exactly one
                    // PairMachineSecKeySuccessOverlay, otherwise getDeclaredConstructor throws.
                    okClickListener = (View.OnClickListener) ((Class<?>) sipHash24.isCompatVectorFromResourcesEnabled(
                            188, 12, (char) 21787))
                            .getDeclaredConstructor(PairMachineSecKeySuccessOverlay.class).newInstance(this);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                okButton.setOnClickListener(okClickListener);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Onclick listener for OK button
     *
     * @param view Ref to the view clicked
     */
    public void onOkClicked(View view) {
        cancel();
    }

    /**
     * Offset ratio for animation start y position
     *
     * @return y offset ratio
     */
    @Override
    protected double getAnimationDeltaY() {
        return 0.6;
    }

    /**
     * Rethrows any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the compiler accepts throwing a
        // checked Throwable; the erased cast leaves the object unchanged, and the return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
