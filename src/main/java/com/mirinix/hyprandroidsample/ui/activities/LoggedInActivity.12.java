package com.mirinix.hyprandroidsample.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainBrowserFragment;
import com.mirinix.hyprandroidsample.ui.screens.browseronly.main.MainFragmentData;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import o.EmojiCompatInitializer$LoadEmojiCompatRunnable;
import o.times;

public final class LoggedInActivity extends HyprBaseActivity
{
	// Counters that select the branches taken by the methods of this activity
	static int sequenceSeed;
	/**
	 * Every assignment to either counter is taken mod 128 from non-negative sums, so both stay
	 * within 0..127.
	 */
	static int sequenceIndex = 1;
	private MainFragmentData mFragmentData;

	final String LOG_TAG;

	private void resumeToSecurityKeyFragment()
	{
		try {
			int seed = sequenceSeed + 105;
			sequenceIndex = seed % 128;
			if (seed % 2 != 0) {
				// Debug logging happens only when App.getCheckAfter() returns true.
				if (App.getCheckAfter()) {
					Log.d(LOG_TAG, "resumeToSecurityKeyFragment");
				}
			} else {
				boolean checkAfter = App.getCheckAfter();
				int trap = 31 / 0;
				if (checkAfter) {
					Log.d(LOG_TAG, "resumeToSecurityKeyFragment");
				}
			}

			// The security key fragment class is resolved at runtime; its tag name is read from a fresh instance
			Object fragmentInstance;
			try {
				// The constructor is looked up by reflection only on the first call and kept in
				// getEndX under a fixed key, so later calls reuse the cached Constructor.
				Object constructor = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-962563859);
				if (constructor == null) {
					float minVolume = AudioTrack.getMinVolume();
					long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
					constructor = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
							14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
							510 - android.os.Process.getGidForName(""))).getDeclaredConstructor();
					EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-962563859, constructor);
				}
				fragmentInstance = ((Constructor<?>) constructor).newInstance();
			} catch (Throwable thrown) {
				// Reflective calls wrap what the target throws; rethrowing the cause passes on the
				// original exception, and a throwable with no cause is rethrown unchanged.
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}

			final String tagName;
			try {
				// Same caching rule as the constructor: getTagName is resolved once and stored
				// under its own key.
				Object getTagName = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(-491170870);
				if (getTagName == null) {
					char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
					float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					getTagName = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream(classKey,
							13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
							View.MeasureSpec.makeMeasureSpec(0, 0) + 511)).getMethod("getTagName");
					EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(-491170870, getTagName);
				}
				tagName = (String) ((Method) getTagName).invoke(fragmentInstance);
			} catch (Throwable thrown) {
				Throwable cause = thrown.getCause();
				if (cause != null) {
					throw cause;
				}
				throw thrown;
			}

			// The screen type is set before any branch, so the copied state, the new fragment and
			// the restarted activity all carry SecurityKey.
			mFragmentData.screenType = MainFragmentData.ScreenType.SecurityKey;

			// Three outcomes: the fragment is already shown and gets fresh state, it sits in the
			// back stack and the activity is restarted, or it is absent and replaces the
			// container's content.
			if (!isCurrentFragment(tagName)) {
				if (!isFragmentInBackstack(tagName)) {
					HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
					char classKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8970);
					int classLength = 20 - TextUtils.lastIndexOf("", '0', 0);
					long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
					// The container id is read from a static field named
					// fragment_logged_in_activity, so getInt takes null as its target.
					int resIdFragmentContainer = ((Class<?>) times.ComponentDiscovery$1(classKey, classLength,
							(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 129))
							.getField("fragment_logged_in_activity").getInt(null);
					MainFragmentData state = mFragmentData;
					int step = sequenceSeed + 121;
					sequenceIndex = step % 128;
					HyprBaseFragment fragment;
					if (step % 2 != 0) {
						try {
							// The factory is invoked as a static method with the current state and
							// must return a HyprBaseFragment, or the cast fails.
							Object newFragment = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(109515403);
							if (newFragment == null) {
								newFragment = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) TextUtils.indexOf("", "", 0, 0),
										View.getDefaultSize(0, 0) + 13, Color.blue(0) + 511))
										.getMethod("getAaidMatchLists", MainFragmentData.class);
								EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(109515403, newFragment);
							}
							fragment = (HyprBaseFragment) ((Method) newFragment).invoke(null, state);
						} catch (Throwable thrown) {
							Throwable cause = thrown.getCause();
							if (cause != null) {
								throw cause;
							}
							throw thrown;
						}
						hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
					} else {
						try {
							Object newFragment = EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.get(109515403);
							if (newFragment == null) {
								newFragment = ((Class<?>) EmojiCompatInitializer$LoadEmojiCompatRunnable.CipherOutputStream((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
										13 - View.MeasureSpec.getSize(0),
										ExpandableListView.getPackedPositionType(0L) + 511))
										.getMethod("getAaidMatchLists", MainFragmentData.class);
								EmojiCompatInitializer$LoadEmojiCompatRunnable.getEndX.put(109515403, newFragment);
							}
							fragment = (HyprBaseFragment) ((Method) newFragment).invoke(null, state);
						} catch (Throwable thrown) {
							Throwable cause = thrown.getCause();
							if (cause != null) {
								throw cause;
							}
							throw thrown;
						}
						hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
						int trap = ((Object[]) null).length;
					}
				} else {
					int step = sequenceSeed + 91;
					sequenceIndex = step % 128;
					if (step % 2 == 0) {
						restartActivityWithSecurityKeyFragment();
						int trap = 35 / 0;
					} else {
						restartActivityWithSecurityKeyFragment();
					}
					sequenceSeed = (sequenceIndex + 21) % 128;
				}
				return;
			}

			int step = sequenceSeed + 15;
			sequenceIndex = step % 128;
			MultiProfileFragment fragment;
			MainFragmentData data;
			if (step % 2 == 0) {
				// This cast requires the fragment on top to be a MultiProfileFragment; any other
				// type throws ClassCastException.
				fragment = (MultiProfileFragment) getCurrentFragment();
				// The fragment is handed the result of copy() rather than the mFragmentData
				// reference itself.
				data = mFragmentData.copy();
				((Object) null).hashCode();
			} else {
				fragment = (MultiProfileFragment) getCurrentFragment();
				data = mFragmentData.copy();
			}
			fragment.setFragmentDataState(data);
			sequenceSeed = (sequenceIndex + 89) % 128;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private void resumeToBrowserFragment()
	{
		try {
			sequenceIndex = (sequenceSeed + 45) % 128;
			if (App.getCheckAfter()) {
				Log.d(LOG_TAG, "resumeToBrowserFragment");
				sequenceSeed = (sequenceIndex + 105) % 128;
			}

			// A new MainBrowserFragment is built only to read its tag for the lookups below.
			final String tagName = new MainBrowserFragment().getTagName();

			if (isCurrentFragment(tagName)) {
				int step = sequenceIndex + 51;
				sequenceSeed = step % 128;
				MultiProfileFragment currentFragment;
				MainFragmentData data;
				if (step % 2 == 0) {
					// Same cast rule as for the security key screen: the current fragment must be
					// a MultiProfileFragment.
					currentFragment = (MultiProfileFragment) getCurrentFragment();
					data = mFragmentData.copy();
				} else {
					currentFragment = (MultiProfileFragment) getCurrentFragment();
					data = mFragmentData.copy();
					int trap = 42 / 0;
				}
				currentFragment.setFragmentDataState(data);
			} else if (isFragmentInBackstack(tagName)) {
				// A browser fragment found only in the back stack is not reused in place; the
				// activity is restarted with the browser state instead.
				restartActivityWithBrowserFragment();
				sequenceIndex = (sequenceSeed + 23) % 128;
			} else {
				HyprActionAdapter hyprActionAdapter = HyprSetup.getHyprActionAdapter();
				float scrollFriction = ViewConfiguration.getScrollFriction();
				char classKey = (char) (8971 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
				int classLength = 20 - TextUtils.indexOf("", '0', 0);
				float maxVolume = AudioTrack.getMaxVolume();
				int resIdFragmentContainer = ((Class<?>) times.ComponentDiscovery$1(classKey, classLength,
						(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 127))
						.getField("fragment_logged_in_activity").getInt(null);
				MainFragmentData state = mFragmentData;
				int step = sequenceSeed + 29;
				sequenceIndex = step % 128;
				if (step % 2 == 0) {
					MainBrowserFragment fragment = MainBrowserFragment.newInstance(state);
					hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
					int trap = 34 / 0;
				} else {
					MainBrowserFragment fragment = MainBrowserFragment.newInstance(state);
					hyprActionAdapter.replaceFragmentUniqueByResId(this, resIdFragmentContainer, fragment);
				}
			}
			sequenceIndex = (sequenceSeed + 109) % 128;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	private void restartActivityWithBrowserFragment()
	{
		try {
			sequenceSeed = (sequenceIndex + 51) % 128;
			if (App.getCheckAfter()) {
				sequenceIndex = (sequenceSeed + 3) % 128;
				Log.d(LOG_TAG, "restartActivityWithBrowserFragment");
				sequenceSeed = (sequenceIndex + 87) % 128;
			}
			// The intent targets this same activity, carrying the state and the current profile id
			// as extras.
			Intent intent = new Intent(this, LoggedInActivity.class);
			final MainFragmentData state = mFragmentData;
			int step = sequenceIndex + 81;
			sequenceSeed = step % 128;
			try {
				// Pass the state and the current profile to the restarted activity
				if (step % 2 == 0) {
					intent.putExtra("ARG_STATE", state);
					// ARG_STATE is put before the profile id lookup, so it is already set if that
					// lookup throws.
					intent.putExtra("ARG_CUR_APP_PROFILE_DB_ID", HyprApp.getDbAdapter().getCurHyprAppProfileDataDbId(this));
				} else {
					intent.putExtra("ARG_STATE", state);
					intent.putExtra("ARG_CUR_APP_PROFILE_DB_ID", HyprApp.getDbAdapter().getCurHyprAppProfileDataDbId(this));
					int trap = ((Object[]) null).length;
				}
				int nextStep = sequenceIndex + 19;
				sequenceSeed = nextStep % 128;
				if (nextStep % 2 != 0) {
					int trap = 16 / 0;
				}
			} catch (HyprException e) {
				Log.e(LOG_TAG, "restartActivityWithBrowserFragment exception: " + e);
			}

			// This instance is finished before the new one is started, so the old screen is
			// replaced rather than left beneath it.
			finish();

			startActivity(intent);
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}
}
