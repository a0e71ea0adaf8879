/*
 * Shows a failure overlay whose layout, views and error text use resource ids read by field name
 * through reflection. The constructor inflates and binds the views, and the back button gets its
 * listener there. The retry button gets its listener only when setup is called afterwards. On
 * retry, the overlay calls two reflectively looked-up methods and then cancels itself. Any
 * throwable from inflation or retry is rethrown as it is through sneakyThrow.
 */
package com.mirinix.hyprandroidsample.ui.overlays.failure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidsample.ui.overlays.BaseOverlay;

import java.lang.reflect.Method;

import o.times;

public class WebRegNotReadyOverlay extends BaseOverlay {
	private View backButton;
	private TextView titleView;
	private View retryButton;
	private TextView errorText;
	private final String tag = "HYPR_ONE_" + this.getClass().getSimpleName();

	/**
	 * Constructs a new overlay and inflates its views.
	 *
	 * @param context
	 *            the context in which the overlay lives
	 */
	public WebRegNotReadyOverlay(Context context) {
		super(context);
		inflateViews(context);
	}

	private void inflateViews(Context context) {
		try {
			// Resource ids are read by name from classes resolved at runtime
			int layoutId = ((Class) times.ComponentDiscovery$1((char) 0, 21, 149))
					.getField("overlay_failure_web_reg_not_ready").getInt(null);
			inflate(context, layoutId, this);
			titleView = (TextView) findViewById(((Class) times.ComponentDiscovery$1((char) 8970, 21, 128))
					.getField("text_overlay_failure_title").getInt(null));
			errorText = (TextView) findViewById(((Class) times.ComponentDiscovery$1((char) 8970, 21, 128))
					.getField("text_overlay_failure_error").getInt(null));
			retryButton = findViewById(((Class) times.ComponentDiscovery$1((char) 8970, 21, 128))
					.getField("button_retry_cert_retrieval").getInt(null));
			backButton = findViewById(((Class) times.ComponentDiscovery$1((char) 8970, 21, 128))
					.getField("button_overlay_failure_back").getInt(null));
			// The views may be null if the inflated layout lacks those ids, so text and listeners
			// are set only on views that were found.
			if (errorText != null) {
				String errorMessage = context.getString(((Class) times.ComponentDiscovery$1((char) 11071, 23, 206))
						.getField("hypr_error_number").getInt(null)) + " 114634";
				errorText.setText(errorMessage);
			}
			if (backButton != null) {
				backButton.setOnClickListener(view -> onBackClicked(view));
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public void onBackClicked(View view) {
		// Back only cancels the overlay and starts no retry work.
		cancel();
	}

	/**
	 * Use this method to provide a view that should receive accessibility focus
	 * first.
	 *
	 * @return the title view of the overlay
	 */
	@Override
	public View getViewToSetAccessibilityFocusOn() {
		return titleView;
	}

	/**
	 * Configures the overlay after it has been created.
	 *
	 * @param baseActivity
	 *            the activity on which the overlay will be shown
	 */
	public void setup(HyprBaseActivity baseActivity) {
		if (retryButton != null) {
			// The lambda captures the activity passed here, so retry uses that activity, and a
			// later setup call replaces the listener.
			retryButton.setOnClickListener(view -> onRetryClicked(baseActivity, view));
		}
		getViewToSetAccessibilityFocusOn();
	}

	public void onRetryClicked(HyprBaseActivity baseActivity, View view) {
		try {
			Object holder = ((Class) times.ComponentDiscovery$1((char) 0, 30, 725))
					.getField("getCheckAfter").get(null);
			Object instance;
			try {
				// The Method is resolved once and cached in times.getEndY under a fixed key, so
				// later clicks skip the lookup.
				Object method = times.getEndY.get(-464233191);
				if (method == null) {
					method = ((Class) times.ComponentDiscovery$1((char) 0, 44, 765))
							.getMethod("ComponentDiscovery$1");
					times.getEndY.put(-464233191, method);
				}
				// Invokes a no-argument method on the static field's value to get the object used
				// in the next step.
				instance = ((Method) method).invoke(holder);
			} catch (Throwable e) {
				// Method.invoke wraps errors from the called method in InvocationTargetException,
				// so the cause is unwrapped and rethrown; lookup errors have no cause and are
				// rethrown unchanged.
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			try {
				// Same cached lookup for the second method, which receives the activity from
				// setup.
				Object method = times.getEndY.get(1409075858);
				if (method == null) {
					method = ((Class) times.ComponentDiscovery$1((char) 0, 30, 725))
							.getMethod("getCheckAfter", AppCompatActivity.class);
					times.getEndY.put(1409075858, method);
				}
				((Method) method).invoke(instance, baseActivity);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Cancel runs only after both calls return, so the overlay stays open if either call
			// throws.
			cancel();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased, unchecked cast lets checked throwables escape without a throws clause, and
		// the RuntimeException return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
