package com.mirinix.hyprandroidcommon.uiadapter.adapters;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;

import java.io.Serializable;

/**
 * Fragment navigation helpers for an AppCompatActivity's support back stack. Back stack entry
 * names are looked up with findFragmentByTag, so an entry is only found again when the name given
 * to addToBackStack equals a fragment's tag.
 */
public class HyprActionAdapter implements Serializable {
    private static int rollingCounter;
    private static int rollingOffset;
    private static int mixState;
    private static int mixOffset;

    /**
     * Adds the fragment only when isFragmentExists reports its tag name absent. An
     * IllegalStateException is swallowed and only logged when debug output is on, so the caller
     * gets no signal of failure.
     */
    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                               int containerId, HyprBaseFragment fragment) {

        try {
            if (!isFragmentExists(appCompatActivity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(containerId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                    Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {

            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    public final void addFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                               int containerId, HyprBaseFragment fragment,
                                               int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {

        try {
            // Read before the add, so the fragment hidden below is the previous top entry and
            // never the one being added.
            HyprBaseFragment currentFragment = getCurrentFragment(appCompatActivity);
            if (!isFragmentExists(appCompatActivity, fragment.getTagName())) {

                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                        .add(containerId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag());
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                    Log.e(getLogTag(), "addFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }


    /**
     * Clears the back stack and leaves the given fragment as the only new entry. Each step has its
     * own try, so a failure in one step does not skip the later ones.
     */
    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                                        int containerId, final HyprBaseFragment fragment,
                                                        int startEnterAnimation, int startExitAnimation) {
        try {
            FragmentTransaction fadeTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            fadeTransaction.setCustomAnimations(startEnterAnimation, startExitAnimation);
            // Added outside the back stack, so the pops that follow do not remove this fragment.
            fadeTransaction.add(containerId, fragment, fragment.getTagName())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fadeTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            // Counted once before popping, so the loop runs one time per entry that existed at
            // this point.
            int backEntry = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < backEntry; i++) {
                popFragmentFromBackstack(appCompatActivity);
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            // This transaction has no operations and only records a back stack entry named by
            // fragment.getTag(). That name is what getCurrentFragment resolves later.
            FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(fragment.getTag());
            // Unlike the other commits, commit() throws IllegalStateException after the state is
            // saved. The exception is caught just below.
            transaction.commit();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }

    }

    public final void clearThenAddFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerIdInt, final HyprBaseFragment fragment) {

        try {
            FragmentTransaction fadeTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            fadeTransaction.add(containerIdInt, fragment, fragment.getTagName())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fadeTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            int backEntry = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < backEntry; i++) {
                popFragmentFromBackstack(appCompatActivity);
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
        try {
            FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(fragment.getTag());
            transaction.commit();
        } catch (IllegalStateException e) {

            if (App.isShowDebug(appCompatActivity, 0x00010802L)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Pops the top entry only when more than one entry exists, so the first entry is never removed
     * here. The pop happens before the existence check, so it still takes place when the new
     * fragment already exists and is not added.
     */
    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity,
                                                   int containerIdInt, final HyprBaseFragment fragment,
                                                   int startEnterAnimation, int startExitAnimation) {
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                HyprBaseFragment hyprBaseFragment = getCurrentFragment(appCompatActivity);
                if (hyprBaseFragment != null) {
                    if (App.isShowDebug(appCompatActivity, 0x00000802L)) {
                        // Evaluated for debug output only
                        getLogTag();
                        hyprBaseFragment.getTagName();
                        hyprBaseFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                }
            }
            if (!isFragmentExists(appCompatActivity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(startEnterAnimation, startExitAnimation);
                fragmentTransaction.add(containerIdInt, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                    Log.e(getLogTag(), "replaceFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    public final void replaceFragmentUniqueByResId(AppCompatActivity appCompatActivity, int containerId, HyprBaseFragment fragment) {
        try {
            if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                HyprBaseFragment hyprBaseFragment = getCurrentFragment(appCompatActivity);
                if (hyprBaseFragment != null) {
                    if (App.isShowDebug(appCompatActivity, 0x00000802L)) {
                        // Evaluated for debug output only
                        getLogTag();
                        hyprBaseFragment.getTagName();
                        hyprBaseFragment.getTag();
                    }
                    popFragmentFromBackstack(appCompatActivity);
                }
            }
            if (!isFragmentExists(appCompatActivity, fragment.getTagName())) {
                FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(containerId, fragment, fragment.getTagName())
                        .addToBackStack(fragment.getTag())
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                    Log.e(getLogTag(), "replaceFragmentUniqueByResId fragment already exists:" + fragment.getTagName());
                }
            }
        } catch (IllegalStateException e) {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "exception", e);
            }
        }
    }

    /**
     * Returns false only when the tag is not found. Otherwise it returns true whether or not
     * anything was popped. At most one entry is popped per call, because the loop returns right
     * after the first pop. When the top fragment already has the tag, or no fragment is found for
     * the top entry, every pass finds the same top and nothing changes.
     */
    public final boolean clearToFragmentTag(AppCompatActivity appCompatActivity, final String fragmentTag) {
        boolean isFragmentExists = isFragmentExists(appCompatActivity, fragmentTag);
        if (isFragmentExists) {
            int backEntry = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount();

            for (int i = 0; i < backEntry; i++) {
                HyprBaseFragment hyprBaseFragment = getCurrentFragment(appCompatActivity);
                if (hyprBaseFragment != null) {
                    if (App.isShowDebug(appCompatActivity, 0x00000802L)) {
                        // Evaluated for debug output only
                        getLogTag();
                        hyprBaseFragment.getTagName();
                        hyprBaseFragment.getTag();
                    }
                    // The match is on getTagName, while entries are resolved through the back
                    // stack entry name.
                    if (!hyprBaseFragment.getTagName().equals(fragmentTag)) {
                        popFragmentFromBackstack(appCompatActivity);
                        return true;
                    }
                }
            }
            return true;
        } else {
            if (App.isShowDebug(appCompatActivity, 0x00010802l)) {
                Log.e(getLogTag(), "clearToFragmentTag tag:" + fragmentTag + " does not exist");
            }
            return false;
        }
    }

    /**
     * Returns null when the back stack is empty or no fragment carries the top entry's name as its
     * tag. A found fragment that is not a HyprBaseFragment makes the cast throw
     * ClassCastException.
     */
    public final HyprBaseFragment getCurrentFragment(AppCompatActivity appCompatActivity) {
        if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            int currentPos = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 1;
            String fragmentTag = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(currentPos).getName();
            return (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        return null;
    }

    public final HyprBaseFragment getPreviousFragment(AppCompatActivity appCompatActivity) {
        if (appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Second entry from the top, for example index 1 when there are 3 entries. With fewer
            // than 2 entries the method returns null.
            int currentPos = appCompatActivity.getSupportFragmentManager().getBackStackEntryCount() - 2;
            String fragmentTag = appCompatActivity.getSupportFragmentManager().getBackStackEntryAt(currentPos).getName();
            return (HyprBaseFragment) appCompatActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        return null;
    }

}
