/*
 * Shows the user's website-only accounts as a list, or, when the screen type is SecurityKey, a
 * list of security keys built through reflectively looked-up members. Views are bound in initViews
 * from onViewCreated, after restoreBundle has filled mFragmentDataState. The first onRefresh
 * creates the presenter and starts a server refresh whose callbacks cancel a delayed loader.
 * resumeViews then picks which of the no-internet, empty-list or list layouts is visible. Every
 * reflective member is cached in a lookup class's memberCache under a fixed integer key, and any
 * failure is rethrown unchecked through rethrowCause.
 */
package com.mirinix.hyprandroidsample.ui.screens.browseronly.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActionCallbacks;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprActions;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprMachineProfileData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.CircleProgressView;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.R;
import com.mirinix.hyprandroidsample.ui.activities.LoggedInActivity;
import com.mirinix.hyprandroidsample.ui.screens.multiprofile.MultiProfileFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import lookup.ClassLookup;
import lookup.ConstructorLookup;

/**
 * Exactly one of mAdapter and mMainSecurityKeyRecyclerAdapter is assigned, chosen by
 * getScreenType; the other stays null.
 */
public class MainBrowserFragment extends MultiProfileFragment implements MainBrowserView {
    private View mLayoutNoInternetBanner;
    private View mLayoutNoInternet;
    private View mButtonNoInternetRetry;
    private View mLayoutNoAccountBrowser;
    private View mLayoutNoAccountBrowserMessage;
    private RecyclerView.Adapter mMainSecurityKeyRecyclerAdapter;
    private MainBrowserRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTextHeaderTitle;
    private TextView mTextHeaderSubtitle;
    private MainBrowserPresenter mPresenter;
    private CircleProgressView mProgressBarRefreshAccounts;
    private RelativeLayout mLayoutRefreshAccount;
    /**
     * Created anew for each refresh that actually runs; removeCallbacksAndMessages(null) on it
     * drops every pending post, including the delayed loader.
     */
    private Handler mDisplayLoaderHandler;
    /**
     * An instance field built from the runtime class, so a subclass logs under its own name, for
     * example HYPR_ONE_MainBrowserFragment.
     */
    private final String LOG_TAG = "HYPR_ONE_" + this.getClass().getSimpleName();

    public static MainBrowserFragment newInstance(MainFragmentData fragmentData) {
        Bundle args = new Bundle();
        // Stored under the key FragmentDataState, the same key restoreBundle reads back when no
        // saved state supplied the data.
        args.putSerializable("FragmentDataState", fragmentData.copy());
        MainBrowserFragment fragment = new MainBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainFragmentData.ScreenType getScreenType() {
        return MainFragmentData.ScreenType.Browser;
    }

    /**
     * The order matters: mFragmentDataState must exist before the superclass sets up, and
     * initViews needs the root view that the superclass has already received.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        restoreBundle(savedInstanceState);
        super.onViewCreated(rootView, savedInstanceState);
        initViews(rootView);
    }

    @Override
    public void restoreBundle(Bundle savedInstanceState) {
        super.restoreBundle(savedInstanceState);
        // Saved instance state, restored by the superclass, takes precedence; the creation
        // arguments are used only when it left the field null.
        if (mFragmentDataState == null) {
            if (getArguments() != null) {
                mFragmentDataState = (MainFragmentData) getArguments().getSerializable("FragmentDataState");
                if (App.isDebug()) {
                    Log.d(LOG_TAG, "restoreBundle mFragmentDataState: " + mFragmentDataState.toString());
                }
            }
        }
    }

    /**
     * The string is the runtime class name followed by the screen type's string form, so each
     * screen type gets a distinct tag.
     */
    @Override
    public String getTagName() {
        return getClass().getSimpleName() + getScreenType();
    }

    @Override
    public void onResume() {
        if (App.isDebug()) {
            Log.d(LOG_TAG, "onResume mFragmentDataState: " + mFragmentDataState.toString());
        }
        // resumeViews touches the views bound in initViews, so it relies on onViewCreated having
        // already run.
        super.onResume();
        resumeViews();
    }

    @Override
    public void onRefresh() {
        // A null presenter marks the first refresh, so refreshAccounts is started from here only
        // once per fragment instance; later calls skip straight to setupAccounts.
        if (mPresenter == null) {
            mPresenter = new MainBrowserPresenter(this);
            refreshAccounts();
        }
        super.onRefresh();
        if (App.isDebug()) {
            Log.d(LOG_TAG, "onRefresh mFragmentDataState: " + mFragmentDataState.toString());
        }
        // Runs on every refresh and rebuilds the adapter from the data model, whether or not a
        // server refresh was started above.
        setupAccounts();
        if (App.isDebug()) {
            Log.d(LOG_TAG, "onRefresh browser finish");
        }
    }

    /**
     * Binds every view and installs the first adapter. If there is no base activity it returns
     * early, which leaves mRecyclerView and both adapters null, so setupAccounts later does
     * nothing. HyprException from the data model is only logged.
     */
    void initViews(View view) {
        try {
            // View ids are resolved reflectively by field name.
            mTextHeaderTitle = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("text_title").getInt(null));
            mTextHeaderSubtitle = (TextView) view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("text_subtitle").getInt(null));
            mLayoutNoInternet = view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("layout_no_internet").getInt(null));
            mButtonNoInternetRetry = view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("button_no_internet_try_again").getInt(null));
            mLayoutNoInternetBanner = view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("layout_offline_message_banner").getInt(null));
            mLayoutNoAccountBrowser = view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("layout_none_browser").getInt(null));
            mLayoutNoAccountBrowserMessage = view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("layout_no_account_browser").getInt(null));
            mLayoutRefreshAccount = (RelativeLayout) view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("layout_browser_refresh").getInt(null));
            mProgressBarRefreshAccounts = (CircleProgressView) view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("progressbar_browser_refresh").getInt(null));
            try {
                HyprBaseActivity baseActivity = getBaseActivity();
                if (baseActivity == null) {
                    Log.e(LOG_TAG, "context was null");
                    return;
                }
                mProgressBarRefreshAccounts.setProgressSpinnerColorGradient(-3355444, 0);
                // The recycler view is bound only after the null-activity check, unlike the views
                // above.
                mRecyclerView = (RecyclerView) view.findViewById(((Class) ClassLookup.resolveClass((char) 0, 35, 114)).getField("recycler_view_browser_accounts").getInt(null));
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mRecyclerView.setLayoutManager(layoutManager);
                // getScreenType here returns Browser, so this branch runs only when the reported
                // type is SecurityKey.
                if (getScreenType() == MainFragmentData.ScreenType.SecurityKey) {
                    Object fido2Wrapper = App.getHyprOneDataModel().getHyprFido2Wrapper();
                    Object securityKeys;
                    try {
                        // Same pattern as every reflective call in this class: look in memberCache
                        // by key, resolve and store on a miss, then invoke, so the lookup cost is
                        // paid once per process.
                        Object notifyMethod = ClassLookup.memberCache.get(-802235393);
                        if (notifyMethod == null) {
                            notifyMethod = ((Class) ClassLookup.resolveClass((char) 31356, 20, 337)).getMethod("notify", Context.class);
                            ClassLookup.memberCache.put(-802235393, notifyMethod);
                        }
                        // The result is handed unchecked to the adapter constructor below, which
                        // declares a List parameter.
                        securityKeys = ((Method) notifyMethod).invoke(fido2Wrapper, baseActivity);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    RecyclerView.Adapter adapter;
                    try {
                        Object adapterConstructor = ConstructorLookup.memberCache.get(297214023);
                        if (adapterConstructor == null) {
                            adapterConstructor = ((Class) ConstructorLookup.resolveClass(177, (char) 35027, 11))
                                    .getDeclaredConstructor(MainBrowserView.class, List.class);
                            ConstructorLookup.memberCache.put(297214023, adapterConstructor);
                        }
                        // The adapter receives this fragment as its MainBrowserView and the list
                        // obtained above.
                        adapter = (RecyclerView.Adapter) ((Constructor) adapterConstructor).newInstance(this, securityKeys);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    mMainSecurityKeyRecyclerAdapter = adapter;
                    mRecyclerView.setAdapter(adapter);
                } else {
                    // Only profiles of type WebsiteOnly are listed.
                    List<HyprMachineProfileData> options = App.getHyprOneDataModel().getAllValidHyprMachineProfileDatasByType(baseActivity, HyprRpAppType.WebsiteOnly);
                    mAdapter = new MainBrowserRecyclerAdapter(this, options);
                    mRecyclerView.setAdapter(mAdapter);
                }
            } catch (HyprException exception) {
                Log.e(LOG_TAG, "initViews", exception);
            }
        } catch (NoSuchFieldException | IllegalAccessException cause) {
            // The checked reflection failures leave the method without being declared, through
            // sneakyThrow.
            throw MainBrowserFragment.<RuntimeException>sneakyThrow(cause);
        }
    }

    /**
     * Starts a server-side account refresh only when the host is a LoggedInActivity whose refresh
     * flag is set. Every path that does not start one ends in resumeViews, so the layouts are
     * still brought up to date.
     */
    private void refreshAccounts() {
        if (App.isDebug()) {
            Log.d(LOG_TAG, "refreshAccounts mFragmentDataState: " + mFragmentDataState.toString());
        }
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity instanceof LoggedInActivity) {
            LoggedInActivity loggedInActivity = (LoggedInActivity) baseActivity;
            if (loggedInActivity.shouldRefreshAccounts()) {
                // The flag is cleared before the call, so a second caller sees false and falls
                // through to resumeViews instead of refreshing again.
                loggedInActivity.setShouldRefreshAccounts(false);
                mDisplayLoaderHandler = new Handler();
                // Show the refresh loader only if refreshing takes a while.
                mDisplayLoaderHandler.postDelayed(() -> {
                    // The callback may fire after the fragment was detached or the activity began
                    // finishing, so the view is touched only while both are still live.
                    if (baseActivity != null && !baseActivity.isFinishing() && isAdded()) {
                        if (mLayoutRefreshAccount != null) {
                            mLayoutRefreshAccount.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1500L);
                try {
                    // The result arrives through the callback; the method returns right after the
                    // call and leaves the views to the callback.
                    HyprActions.getInstance().refreshAccounts(baseActivity, new HyprActionCallbacks.HyprActionCallback() {
                        @Override
                        public void onSuccess(HyprStatusResult status) {
                            // Cancels the pending loader post; if the refresh finished within 1500
                            // ms the loader never appears. This path does not call resumeViews
                            // itself.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (isAdded()) {
                                    if (mDisplayLoaderHandler != null) {
                                        mDisplayLoaderHandler.removeCallbacksAndMessages(null);
                                    }
                                }
                            }
                            // Runs even when the fragment is no longer added.
                            refreshPendingCerts();
                        }

                        @Override
                        public void onFailure(HyprStatusResult status) {
                            // On failure the loader is cancelled and the views are resumed, which
                            // hides a loader that was already shown.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (!isAdded()) {
                                    return;
                                }
                                if (mDisplayLoaderHandler != null) {
                                    mDisplayLoaderHandler.removeCallbacksAndMessages(null);
                                }
                                resumeViews();
                            }
                        }
                    });
                    return;
                } catch (Exception ex) {
                    // A synchronous failure is handled like onFailure: cancel the loader post,
                    // then resume the views.
                    Log.e(LOG_TAG, "refreshAccounts " + ex.toString());
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (isAdded()) {
                            if (mDisplayLoaderHandler != null) {
                                mDisplayLoaderHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    }
                    resumeViews();
                    return;
                }
            }
        }
        resumeViews();
    }

    /**
     * Invokes, by name and through the member cache, a method on App.getHyprActions() with the
     * base activity and true; it does nothing without a base activity.
     */
    private void refreshPendingCerts() {
        if (getBaseActivity() != null) {
            Object hyprActions = App.getHyprActions();
            HyprBaseActivity baseActivity = getBaseActivity();
            try {
                Object refreshMethod = ClassLookup.memberCache.get(-1326353187);
                if (refreshMethod == null) {
                    refreshMethod = ((Class) ClassLookup.resolveClass((char) 0, 11, 357))
                            .getMethod("INotificationSideChannelDefault", AppCompatActivity.class, boolean.class);
                    ClassLookup.memberCache.put(-1326353187, refreshMethod);
                }
                ((Method) refreshMethod).invoke(hyprActions, baseActivity, true);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
        }
    }

    /**
     * Rebuilds the list adapter for the current screen type, but only when initViews already
     * installed one; if there is no activity, view or adapter it returns without change.
     * HyprException is logged, not thrown.
     */
    private void setupAccounts() {
        if (App.isDebug()) {
            Log.d(LOG_TAG, "setupAccounts mFragmentDataState: " + mFragmentDataState.toString());
        }
        try {
            HyprBaseActivity baseActivity = getBaseActivity();
            if (baseActivity == null) {
                Log.e(LOG_TAG, "context was null");
                return;
            }
            if (getScreenType() != MainFragmentData.ScreenType.SecurityKey) {
                if (mRecyclerView == null) {
                    return;
                }
                // A null adapter means initViews stopped early, so there is nothing to replace.
                if (mAdapter == null) {
                    return;
                }
                // A new adapter is built from a fresh query instead of updating the old one in
                // place.
                mAdapter = new MainBrowserRecyclerAdapter(this, App.getHyprOneDataModel().getAllValidHyprMachineProfileDatasByType(baseActivity, HyprRpAppType.WebsiteOnly));
                mRecyclerView.setAdapter(mAdapter);
                // Called after setAdapter, so the refresh acts on the adapter the list is already
                // showing.
                mAdapter.onRefresh();
                mRecyclerView.invalidate();
                return;
            }
            // The SecurityKey path follows the same steps as in initViews, then calls a
            // no-argument method on the new adapter.
            if (mRecyclerView == null || mMainSecurityKeyRecyclerAdapter == null) {
                return;
            }
            Object fido2Wrapper = App.getHyprOneDataModel().getHyprFido2Wrapper();
            Object securityKeys;
            try {
                Object notifyMethod = ClassLookup.memberCache.get(-802235393);
                if (notifyMethod == null) {
                    notifyMethod = ((Class) ClassLookup.resolveClass((char) 31356, 20, 337)).getMethod("notify", Context.class);
                    ClassLookup.memberCache.put(-802235393, notifyMethod);
                }
                securityKeys = ((Method) notifyMethod).invoke(fido2Wrapper, baseActivity);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
            RecyclerView.Adapter adapter;
            try {
                Object adapterConstructor = ConstructorLookup.memberCache.get(297214023);
                if (adapterConstructor == null) {
                    adapterConstructor = ((Class) ConstructorLookup.resolveClass(177, (char) 35027, 11))
                            .getDeclaredConstructor(MainBrowserView.class, List.class);
                    ConstructorLookup.memberCache.put(297214023, adapterConstructor);
                }
                adapter = (RecyclerView.Adapter) ((Constructor) adapterConstructor).newInstance(this, securityKeys);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
            mMainSecurityKeyRecyclerAdapter = adapter;
            mRecyclerView.setAdapter(adapter);
            // The method is looked up by name on the adapter's class and cached under its own key
            // in ConstructorLookup.memberCache.
            try {
                Object refreshMethod = ConstructorLookup.memberCache.get(-1228365783);
                if (refreshMethod == null) {
                    refreshMethod = ((Class) ConstructorLookup.resolveClass(177, (char) 35027, 11))
                            .getMethod("INotificationSideChannelDefault");
                    ConstructorLookup.memberCache.put(-1228365783, refreshMethod);
                }
                ((Method) refreshMethod).invoke(mMainSecurityKeyRecyclerAdapter);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
            mRecyclerView.invalidate();
        } catch (HyprException exception) {
            Log.e(LOG_TAG, "setupAccounts " + exception.toString());
        }
    }

    /**
     * Builds a helper object from the context through a reflectively found constructor, then reads
     * the header title and subtitle from two of its no-argument methods. The object is built on
     * every call, even when both text views are null.
     */
    private void updateDynamicViews(Context context) {
        Object headerTexts;
        try {
            Object textsConstructor = ClassLookup.memberCache.get(631089159);
            if (textsConstructor == null) {
                textsConstructor = ((Class) ClassLookup.resolveClass((char) 12460, 6, 829)).getDeclaredConstructor(Context.class);
                ClassLookup.memberCache.put(631089159, textsConstructor);
            }
            headerTexts = ((Constructor) textsConstructor).newInstance(context);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
        // Each text view is filled only if initViews bound it.
        if (mTextHeaderTitle != null) {
            CharSequence title;
            try {
                Object titleMethod = ClassLookup.memberCache.get(1405591597);
                if (titleMethod == null) {
                    titleMethod = ((Class) ClassLookup.resolveClass((char) 12460, 6, 829)).getMethod("cancel");
                    ClassLookup.memberCache.put(1405591597, titleMethod);
                }
                // The invoked method's result must be a CharSequence, or the cast fails with
                // ClassCastException.
                title = (CharSequence) ((Method) titleMethod).invoke(headerTexts);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
            mTextHeaderTitle.setText(title);
        }
        if (mTextHeaderSubtitle != null) {
            CharSequence subtitle;
            try {
                Object subtitleMethod = ClassLookup.memberCache.get(-1975327752);
                if (subtitleMethod == null) {
                    subtitleMethod = ((Class) ClassLookup.resolveClass((char) 12460, 6, 829)).getMethod("cancelAll");
                    ClassLookup.memberCache.put(-1975327752, subtitleMethod);
                }
                subtitle = (CharSequence) ((Method) subtitleMethod).invoke(headerTexts);
            } catch (Throwable e) {
                throw rethrowCause(e);
            }
            mTextHeaderSubtitle.setText(subtitle);
        }
    }

    /**
     * Chooses the visible layout. Offline on a non-SecurityKey screen gives the no-internet
     * layout. Online on Browser gives the empty layout when the adapter has no items, else the
     * list. SecurityKey always shows the list or empty layout and uses only the banner for
     * connectivity. Nothing happens without a base activity.
     */
    private void resumeViews() {
        if (App.isDebug()) {
            Log.d(LOG_TAG, "resumeViews mFragmentDataState: " + mFragmentDataState.toString());
        }
        HyprBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            updateDynamicViews(baseActivity);
            // The refresh loader is always hidden here,
            // whatever state the delayed callback left it in.
            mLayoutRefreshAccount.setVisibility(View.GONE);
            // For example, Browser offline shows the no-internet layout and hides both the empty
            // layout and the list, whatever the adapter holds.
            if (!NetworkUtils.isNetworkConnected(baseActivity) && getScreenType() != MainFragmentData.ScreenType.SecurityKey) {
                mLayoutNoInternet.setVisibility(View.VISIBLE);
                mLayoutNoAccountBrowser.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                if (mButtonNoInternetRetry != null) {
                    // setOnClickListener replaces any earlier listener, so repeated resumes never
                    // stack retry handlers.
                    mButtonNoInternetRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HyprBaseActivity baseActivity = getBaseActivity();
                            // A null activity takes the else branch and tries to reconnect.
                            if (baseActivity != null && !NetworkUtils.isNetworkConnected(baseActivity)) {
                                showNoConnectionDialog();
                            } else {
                                showReconnectingDialog();
                                resumeViews();
                            }
                        }
                    });
                }
            } else if (getScreenType() == MainFragmentData.ScreenType.SecurityKey) {
                // The banner is the only connectivity sign on this screen; the list stays usable
                // offline.
                if (!NetworkUtils.isNetworkConnected(baseActivity)) {
                    mLayoutNoInternetBanner.setVisibility(View.VISIBLE);
                } else {
                    mLayoutNoInternetBanner.setVisibility(View.GONE);
                }
                if (mMainSecurityKeyRecyclerAdapter != null) {
                    int itemCount;
                    try {
                        Object itemCountMethod = ConstructorLookup.memberCache.get(1343311498);
                        if (itemCountMethod == null) {
                            itemCountMethod = ((Class) ConstructorLookup.resolveClass(177, (char) 35027, 11)).getMethod("getItemCount");
                            ConstructorLookup.memberCache.put(1343311498, itemCountMethod);
                        }
                        // getItemCount is called reflectively on the adapter and its Integer
                        // result is unboxed.
                        itemCount = (Integer) ((Method) itemCountMethod).invoke(mMainSecurityKeyRecyclerAdapter);
                    } catch (Throwable e) {
                        throw rethrowCause(e);
                    }
                    // Zero or fewer items shows the empty layout, for example after every key was
                    // removed.
                    if (itemCount <= 0) {
                        mLayoutNoInternet.setVisibility(View.GONE);
                        mLayoutNoAccountBrowser.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mLayoutNoInternet.setVisibility(View.GONE);
                        mLayoutNoAccountBrowser.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no adapter, as when initViews stopped early, the list is shown rather
                    // than the empty layout.
                    mLayoutNoInternet.setVisibility(View.GONE);
                    mLayoutNoAccountBrowser.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else if (getScreenType() == MainFragmentData.ScreenType.Browser) {
                // A null adapter also falls to the else branch and shows the list, so the empty
                // layout needs an adapter that reports 0 items.
                if (mAdapter != null && mAdapter.getItemCount() <= 0) {
                    mLayoutNoInternet.setVisibility(View.GONE);
                    mLayoutNoAccountBrowser.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mLayoutNoInternet.setVisibility(View.GONE);
                    mLayoutNoAccountBrowser.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other screen type shows the list unconditionally.
                mLayoutNoInternet.setVisibility(View.GONE);
                mLayoutNoAccountBrowser.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (mLayoutNoAccountBrowserMessage != null) {
                // The listener is set again on each resume, replacing the previous one.
                mLayoutNoAccountBrowserMessage.setOnClickListener(view -> onAddNewAccount());
            }
        }
    }

    /**
     * Retry pressed while still offline: the no-internet dialog is shown.
     */
    private void showNoConnectionDialog() {
        HyprBaseActivity baseActivity = getBaseActivity();
        // The presenter exists only after the first onRefresh, so before that a retry shows no
        // dialog.
        if (mPresenter != null && baseActivity != null) {
            mPresenter.displayNoInternetAlertDialog(baseActivity, baseActivity.getString(R.string.hypr_main_no_internet));
        }
    }

    /**
     * Retry pressed and back online: the accounts are fetched again while the loader shows.
     */
    private void showReconnectingDialog() {
        // refreshAccounts contacts the server only if the LoggedInActivity flag is still set;
        // otherwise it just resumes the views.
        refreshAccounts();
    }

    /**
     * The empty list invites the user to pair a first account by scanning its QR code.
     */
    private void onAddNewAccount() {
        // Without a presenter, that is before the first onRefresh, the tap does nothing.
        if (mPresenter != null) {
            mPresenter.onAddMachineQr(false);
        }
    }

    @Override
    public MainBrowserPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Uses mRecyclerView, so it relies on initViews having bound it.
     */
    @Override
    public void setAccessibilityFocusToNewMachine() {
        // The child count covers only the rows currently attached to the list, so the last
        // attached row gets the focus event.
        int childCount = mRecyclerView.getChildCount();
        if (childCount > 0) {
            // For example, with 4 attached rows the event goes to getChildAt(3); with none,
            // nothing is sent.
            mRecyclerView.getChildAt(childCount - 1).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    @Override
    public void setAccessibilityFocusToCurMachine() {
        // No-op on this screen.
    }

    // Rethrows the cause of a failed reflective call, or the failure itself when it has none.
    private static RuntimeException rethrowCause(Throwable thrown) {
        // For an InvocationTargetException the cause is the exception thrown inside the invoked
        // method, so callers see that exception rather than the wrapper.
        Throwable cause = thrown.getCause();
        throw MainBrowserFragment.<RuntimeException>sneakyThrow(cause != null ? cause : thrown);
    }

    /**
     * The cast to T is erased and checks nothing, so any Throwable, checked ones included, is
     * thrown as it is; the RuntimeException return type only lets callers write throw and is never
     * actually returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
