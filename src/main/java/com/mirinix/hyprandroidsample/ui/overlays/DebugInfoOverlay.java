package com.mirinix.hyprandroidsample.ui.overlays;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprApp;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprAppProfileData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprGlobalSettingsDatas;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprAppProfile;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.NetworkUtils;
import com.mirinix.hyprandroidsample.App;
import com.mirinix.hyprandroidsample.model.HyprOneDataModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.ClassResolver;
import runtime.LambdaResolver;
import runtime.ListenerResolver;
import runtime.OverlayHost;

/**
 * Lifecycle is construct, optionally expand(), then showIn or attachTo, and finally hide().
 * Besides the overlay behaviour inherited from BaseOverlay, it acts as the OverlayHost handed to
 * the support list adapter.
 */
public class DebugInfoOverlay extends BaseOverlay implements OverlayHost {

    /**
     * getSimpleName is evaluated per instance, so for this class the tag is
     * DEMO_APP_DebugInfoOverlay, while a subclass would get its own simple name after the prefix.
     */
    private final String logTag = "DEMO_APP_" + getClass().getSimpleName();

    private final int requestCodeA = 100 * 2;
    private final int requestCodeB = 100 * 3;

    private final int requestCodeC = 100 * 2;

    /**
     * Null until updateViews runs, then the log text with the error string appended. The copy,
     * announce and email paths all read it, so calling them before the overlay is attached passes
     * null along.
     */
    private String summaryText;

    private View headerView;
    private TextView copyText;

    private View menuView;

    private View expandedContent;

    /**
     * False after setupViews and set to true only by expand(); nothing here resets it to false.
     */
    private boolean expanded;

    private TextView titleView;
    private TextView collapsedTitle;

    private View closeButton;
    private View expandButton;
    private View cancelButton;
    private View copyButton;
    private View sendButton;
    private View traceIdView;
    private View traceContentView;
    private View pickSupportView;
    private RecyclerView listView;

    /**
     * Holds the no-network dialog from submitLogs or sendEmail. A second no-network result
     * overwrites the reference, leaving only the newest dialog reachable by dismissDialog.
     */
    private AlertDialog dialog;

    /**
     * Any reflective id lookup in setupViews that finds no field of the requested name throws
     * NoSuchFieldException out of this constructor, so the overlay is never built half-wired.
     */
    public DebugInfoOverlay(Context context) throws IllegalAccessException, NoSuchFieldException {
        super(context);
        setupViews(context);
    }

    @Override
    public View getViewToSetAccessibilityFocusOn() {
        // Focus target is chosen from the expanded flag as it is at call time, so calling expand()
        // later also changes the target.
        if (expanded) {
            return collapsedTitle;
        } else {
            return titleView;
        }
    }

    @Override
    public BaseOverlay setCancelAction(Runnable runnable) {
        DebugInfoOverlay sth = setCallback(runnable);
        return sth;
    }

    public BaseOverlay showIn(ViewGroup parent) {
        // Same as attachTo, but returns the BaseOverlay type; all work, including updateViews and
        // the entry animation, happens in attachTo.
        DebugInfoOverlay parent1 = attachTo(parent);
        return parent1;
    }

    /**
     * Delegates to super.setCancelAction, not this.setCancelAction. The override of setCancelAction calls
     * back into here, so calling it would recurse forever.
     */
    public DebugInfoOverlay setCallback(Runnable runnable) {
        super.setCancelAction(runnable);
        return this;
    }

    public void dismissDialog() {
        // Clearing the field after dismissing makes a second call a no-op instead of dismissing
        // the same dialog twice.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // Resource ids are read reflectively from classes resolved at runtime.
    private void setupViews(Context context) throws IllegalAccessException, NoSuchFieldException {
        // The overlay itself is passed as the root, so the inflated views become its children and
        // the findViewById calls below search this overlay. getInt(null) reads a static int field,
        // which is why no instance is needed.
        inflate(context, ((Class) ClassResolver.resolve((char) 0, 21, 149)).getField("overlay_debug_info").getInt(null), this);
        // Reset before any caller can reach expand(), so a new overlay starts in the non-expanded
        // layout.
        expanded = false;

        headerView = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("background").getInt(null));
        expandedContent = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("layout_collapsed").getInt(null));
        collapsedTitle = (TextView) findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("text_collapsed_title").getInt(null));
        closeButton = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("button_collapsed_close").getInt(null));

        expandButton = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("button_expand").getInt(null));

        menuView = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("layout_card").getInt(null));
        titleView = (TextView) findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("text_expanded_title").getInt(null));
        copyText = (TextView) findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("text_error").getInt(null));
        traceIdView = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("layout_trace_id").getInt(null));
        traceTextView = (TextView) findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("text_trace_id").getInt(null));

        cancelButton = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("button_expanded_cancel").getInt(null));

        copyButton = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("button_copy").getInt(null));
        sendButton = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("button_send").getInt(null));
        traceContentView = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("layout_trace_content").getInt(null));
        pickSupportView = findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("layout_pick_support").getInt(null));
        listView = (RecyclerView) findViewById(((Class) ClassResolver.resolve((char) 8970, 21, 128)).getField("recycler_view_support_list").getInt(null));
        // listView is dereferenced here without a null check, unlike the views checked in
        // updateViews, so the inflated layout must contain this RecyclerView or construction
        // fails.
        listView.setLayoutManager(new LinearLayoutManager(context));
    }

    private TextView traceTextView;

    private void updateViews() {
        // Every Throwable from the body, including checked reflective exceptions, is rethrown
        // unchanged through sneakyThrow, so the method declares none.
        try {
            // Listener and runnable instances are built from cached constructors of runtime-resolved classes.
            Runnable focusRunnable;
            try {
                // The constructor is looked up only when the cache has no entry for this key, and
                // the result is stored under it. Constructor.newInstance wraps exceptions thrown
                // by the constructor in InvocationTargetException, so the catch below rethrows the
                // cause when there is one.
                Object constructor = LambdaResolver.constructorCache.get(1436389380);
                if (constructor == null) {
                    constructor = ((Class) LambdaResolver.resolve((char) 2325, 31, 136))
                            .getDeclaredConstructor(DebugInfoOverlay.class);
                    LambdaResolver.constructorCache.put(1436389380, constructor);
                }
                focusRunnable = (Runnable) ((Constructor) constructor).newInstance(this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            // The runnable is posted rather than run, so it executes on the view's message queue
            // after the accessibility focus delay. Each updateViews call posts another one.
            postDelayed(focusRunnable, AccessibilityUtils.getFocusDelay());

            Context context = getContext();
            if (context != null) {
                // The header resource is used as a format string, and the literal in the next
                // argument fills its placeholder, so both titles show the same formatted text.
                String headerText = String.format(context.getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                        .getField("hypr_debug_info_header").getInt(null)), "9.5.1");
                String log;
                try {
                    Object method = ClassResolver.memberCache.get(-1079036720);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolve((char) 13057, 30, 5498))
                                .getMethod("getAaidMatchLists", Context.class);
                        ClassResolver.memberCache.put(-1079036720, method);
                    }
                    // Invoked with a null receiver, so the looked-up method is static. It takes
                    // the context, and its String result becomes the base of the log text.
                    log = (String) ((Method) method).invoke(null, context);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                String traceId = "";
                // With no error, log keeps only the text from the call above and traceId stays
                // empty, which hides the trace row below. Appending adds no separator: a log of
                // "L" and an error string of "E" give "LE".
                HyprStatusResult error = HyprOneDataModel.getInstance().getRegErrorHyprStatusResult(context);
                if (error != null) {
                    log = log + error.toString();
                    traceId = error.getTraceId();
                }

                if (titleView != null) {
                    titleView.setText(headerText);
                }
                if (collapsedTitle != null) {
                    collapsedTitle.setText(headerText);
                }
                if (copyText != null) {
                    copyText.setText(log);
                }
                if (traceIdView != null) {
                    // Covers both a null trace id from the error and the empty default. Either one
                    // sets the row to GONE rather than INVISIBLE, so it takes no space.
                    if (traceId != null && !traceId.isEmpty()) {
                        if (traceTextView != null) {
                            CharSequence traceText;
                            try {
                                Object method = ClassResolver.memberCache.get(758791602);
                                if (method == null) {
                                    method = ((Class) ClassResolver.resolve((char) 13057, 30, 5498))
                                            .getMethod("getAaidMatchLists", String.class);
                                    ClassResolver.memberCache.put(758791602, method);
                                }
                                // This is a separate cached lookup, under its own key, of a
                                // same-named method taking a String. Its CharSequence result is
                                // what the trace text view shows.
                                traceText = (CharSequence) ((Method) method).invoke(null, traceId);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                throw sneakyThrow(cause != null ? cause : e);
                            }
                            traceTextView.setText(traceText);
                        }
                        traceIdView.setVisibility(View.VISIBLE);
                    } else {
                        traceIdView.setVisibility(View.GONE);
                    }
                }

                // Stored after the log is complete, so the copy and email paths get the same text
                // that is shown, error string included.
                summaryText = log;
                if (copyText != null) {
                    // The text view gets one of two listeners depending on whether a screen reader
                    // is on at the time updateViews runs. Turning the reader on or off later has
                    // no effect until updateViews runs again.
                    if (AccessibilityUtils.isScreenReaderEnabled(context)) {
                        copyText.setContentDescription(context.getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                                .getField("content_description_debug_info_click_to_read").getInt(null)));
                        View.OnClickListener readListener;
                        try {
                            Object constructor = LambdaResolver.constructorCache.get(998875749);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 27343, 41, 187))
                                        .getDeclaredConstructor(DebugInfoOverlay.class);
                                LambdaResolver.constructorCache.put(998875749, constructor);
                            }
                            readListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }
                        copyText.setOnClickListener(readListener);
                    } else {
                        View.OnClickListener copyListener;
                        try {
                            Object constructor = LambdaResolver.constructorCache.get(1078737234);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 34762, 17, 228))
                                        .getDeclaredConstructor(DebugInfoOverlay.class);
                                LambdaResolver.constructorCache.put(1078737234, constructor);
                            }
                            copyListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }
                        copyText.setOnClickListener(copyListener);
                    }
                }

                if (closeButton != null) {
                    View.OnClickListener closeListener;
                    try {
                        Object constructor = LambdaResolver.constructorCache.get(292992047);
                        if (constructor == null) {
                            constructor = ((Class) LambdaResolver.resolve((char) 24135, 21, 245))
                                    .getDeclaredConstructor(DebugInfoOverlay.class);
                            LambdaResolver.constructorCache.put(292992047, constructor);
                        }
                        closeListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    closeButton.setOnClickListener(closeListener);
                }

                if (expandButton != null) {
                    View.OnClickListener expandListener;
                    try {
                        Object constructor = ListenerResolver.constructorCache.get(33518624);
                        if (constructor == null) {
                            constructor = ((Class) ListenerResolver.resolve(34, (char) 33117, 250))
                                    .getDeclaredConstructor(DebugInfoOverlay.class);
                            ListenerResolver.constructorCache.put(33518624, constructor);
                        }
                        expandListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    expandButton.setOnClickListener(expandListener);
                }

                if (cancelButton != null) {
                    // The cancel button's content description and listener are both chosen from
                    // the expanded flag, so the two states install different listener classes.
                    if (expanded) {
                        cancelButton.setContentDescription(context.getResources().getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                                .getField("content_description_support_compress").getInt(null)));
                        View.OnClickListener cancelListener;
                        try {
                            Object constructor = LambdaResolver.constructorCache.get(-274979141);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 31491, 65, 0))
                                        .getDeclaredConstructor(DebugInfoOverlay.class);
                                LambdaResolver.constructorCache.put(-274979141, constructor);
                            }
                            cancelListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }
                        cancelButton.setOnClickListener(cancelListener);
                    } else {
                        cancelButton.setContentDescription(context.getResources().getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                                .getField("content_description_support_menu_close").getInt(null)));
                        View.OnClickListener cancelListener;
                        try {
                            Object constructor = LambdaResolver.constructorCache.get(-1439764392);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 0, 17, 65))
                                        .getDeclaredConstructor(DebugInfoOverlay.class);
                                LambdaResolver.constructorCache.put(-1439764392, constructor);
                            }
                            cancelListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw sneakyThrow(cause != null ? cause : e);
                        }
                        cancelButton.setOnClickListener(cancelListener);
                    }
                }

                if (copyButton != null) {
                    View.OnClickListener copyListener;
                    try {
                        Object constructor = ListenerResolver.constructorCache.get(625217563);
                        if (constructor == null) {
                            constructor = ((Class) ListenerResolver.resolve(54, (char) 42469, 196))
                                    .getDeclaredConstructor(DebugInfoOverlay.class);
                            ListenerResolver.constructorCache.put(625217563, constructor);
                        }
                        copyListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    copyButton.setOnClickListener(copyListener);
                }

                if (sendButton != null) {
                    // Keeps one settings entry per distinct RP URL, in the order first seen.
                    // Example: profiles P1 (URL X, no machine profiles), P2 (X, with machine
                    // profiles) and P3 (X again) give one entry: P1 is skipped, P2 is added, and
                    // P3 is dropped as a duplicate.
                    List<String> rpUrlList = new ArrayList<>();
                    List<HyprGlobalSettingsDatas> globalSettingsDatasList = new ArrayList<>();
                    for (HyprAppProfileData appProfileData : HyprApp.getDbAdapter().getHyprAppProfileDatas(context)) {
                        // The cast and getter run before the empty-machine-profile check, so every
                        // element returned must be a HyprAppProfile even if it is then skipped.
                        HyprGlobalSettingsDatas globalSettingsDatas = ((HyprAppProfile) appProfileData).getHyprGlobalSettingsDatas();
                        if (appProfileData.getHyprMachineProfileDatas().size() <= 0) {
                            continue;
                        }
                        if (!rpUrlList.contains(globalSettingsDatas.getRpUrl())) {
                            // A server with neither a display name nor a support email gets its RP
                            // URL as display name, so the picker or email has something to show.
                            // This changes the settings object before it is added.
                            if (globalSettingsDatas.getServerDisplayName().isEmpty()
                                    && globalSettingsDatas.getServerSupportEmail().isEmpty()) {
                                globalSettingsDatas.setServerDisplayName(context
                                        , globalSettingsDatas.getRpUrl());
                            }
                            globalSettingsDatasList.add(globalSettingsDatas);
                            rpUrlList.add(globalSettingsDatas.getRpUrl());
                        }
                    }
                    View.OnClickListener sendListener;
                    try {
                        // The count selects the listener: exactly one server gets a listener built
                        // with the context and list, several get one built with the list, and zero
                        // gets one built with only this overlay.
                        if (globalSettingsDatasList.size() == 1) {
                            Object constructor = LambdaResolver.constructorCache.get(1181819042);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 0, 22, 82))
                                        .getDeclaredConstructor(DebugInfoOverlay.class, Context.class, List.class);
                                LambdaResolver.constructorCache.put(1181819042, constructor);
                            }
                            sendListener = (View.OnClickListener) ((Constructor) constructor)
                                    .newInstance(this, context, globalSettingsDatasList);
                        } else if (globalSettingsDatasList.size() > 1) {
                            Object constructor = LambdaResolver.constructorCache.get(-623039195);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 0, 11, 104))
                                        .getDeclaredConstructor(DebugInfoOverlay.class, List.class);
                                LambdaResolver.constructorCache.put(-623039195, constructor);
                            }
                            sendListener = (View.OnClickListener) ((Constructor) constructor)
                                    .newInstance(this, globalSettingsDatasList);
                        } else {
                            Object constructor = LambdaResolver.constructorCache.get(-1723505287);
                            if (constructor == null) {
                                constructor = ((Class) LambdaResolver.resolve((char) 36057, 20, 167))
                                        .getDeclaredConstructor(DebugInfoOverlay.class);
                                LambdaResolver.constructorCache.put(-1723505287, constructor);
                            }
                            sendListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                        }
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    sendButton.setOnClickListener(sendListener);
                }
                // Resets to the trace view and hides the support picker, so refreshing after
                // showSupportList returns to the initial content.
                if (pickSupportView != null) {
                    pickSupportView.setVisibility(View.GONE);
                }

                if (traceContentView != null) {
                    traceContentView.setVisibility(View.VISIBLE);
                }
            }

            // headerView is used here without a null check, so the layout must provide it. In the
            // expanded state the header is made INVISIBLE (keeping its space) and the collapsed
            // layout is shown.
            if (expanded) {
                headerView.setVisibility(View.INVISIBLE);
                showCollapsed();
            } else {
                headerView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void onCopyClick(View view) {
        if (copyText != null) {
            // Reads summaryText aloud as an accessibility announcement; no clipboard access
            // happens on this path.
            copyText.announceForAccessibility(summaryText);
        }
    }

    public void onCloseClick(View view) {
        // Copies summaryText to the clipboard and shows the confirmation dialog from copySummary.
        copySummary(summaryText);
    }

    public void onExpandClick(View view) {
        // Starts the exit animation and dismisses the overlay via hide.
        hide();
    }

    public void onCancelClick(View view) {
        // Shows the card layout and hides the collapsed one.
        showCard();
    }

    public void onSendClick(View view) {
        // Shows the collapsed layout and hides the card.
        showCollapsed();
    }

    public void onEmailClick(View view) {
        hide();
    }

    public void onDebugClick(View view) {
        copySummary(summaryText);
    }

    public void onSendSingleClick(Context context, List list, View view) {
        // Uses only the first element, so the list must be non-empty; an empty list throws
        // IndexOutOfBoundsException. The raw element is cast to the settings type.
        sendDebugInfo(context, (HyprGlobalSettingsDatas) list.get(0));
    }

    public void onSendMultipleClick(List list, View view) {
        // Swaps the trace content for the support picker built from the given list.
        showSupportList(list);
    }

    public void onSendWithoutSupportClick(View view) {
        // Passes empty strings as the first two sendEmail arguments, so the email helper receives
        // no recipient or display name, only summaryText as the body.
        sendEmail("", "", summaryText);
    }

    private void sendDebugInfo(Context context, HyprGlobalSettingsDatas datas) {
        // Logs are submitted only when the server enables it and the context is an
        // AppCompatActivity. Example: submission enabled but a plain Context falls through to
        // email with the server's support email and display name.
        if (datas.getLogSubmissionEnabled() && context instanceof AppCompatActivity) {
            submitLogs((AppCompatActivity) context, datas.getDbId());
        } else {
            sendEmail(datas.getServerSupportEmail(), datas.getServerDisplayName(), summaryText);
        }
    }

    private void showSupportList(List<HyprGlobalSettingsDatas> list) {
        // Wrapped like updateViews, so any failure, including a missing string field, is rethrown
        // unchanged.
        try {
            // Shows the picker and hides the trace content, the reverse of what updateViews does
            // at its end.
            if (pickSupportView != null) {
                pickSupportView.setVisibility(View.VISIBLE);
            }
            if (traceContentView != null) {
                traceContentView.setVisibility(View.GONE);
            }
            if (listView != null) {
                RecyclerView.Adapter adapter;
                try {
                    Object constructor = ClassResolver.memberCache.get(249091126);
                    if (constructor == null) {
                        constructor = ((Class) ClassResolver.resolve((char) 9262, 28, 2262))
                                .getDeclaredConstructor(OverlayHost.class, List.class);
                        ClassResolver.memberCache.put(249091126, constructor);
                    }
                    // This overlay is passed as the OverlayHost, the interface whose
                    // onSupportSelected is implemented below, together with the list of servers to
                    // show.
                    adapter = (RecyclerView.Adapter) ((Constructor) constructor).newInstance(this, list);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                listView.setAdapter(adapter);
                // Both titles are switched to the send-button string while the picker is open.
                // collapsedTitle, titleView, closeButton and cancelButton are used without null
                // checks here, so they must exist whenever listView does.
                collapsedTitle.setText(getContext().getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                        .getField("hypr_debug_info_button_send").getInt(null)));
                titleView.setText(getContext().getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                        .getField("hypr_debug_info_button_send").getInt(null)));
                View.OnClickListener closeListener;
                try {
                    Object constructor = ListenerResolver.constructorCache.get(-103001162);
                    if (constructor == null) {
                        constructor = ((Class) ListenerResolver.resolve(29, (char) 0, 167))
                                .getDeclaredConstructor(DebugInfoOverlay.class);
                        ListenerResolver.constructorCache.put(-103001162, constructor);
                    }
                    closeListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                // These listeners replace the ones installed by updateViews; running updateViews
                // again reinstalls the original ones.
                closeButton.setOnClickListener(closeListener);
                View.OnClickListener cancelListener;
                try {
                    Object constructor = LambdaResolver.constructorCache.get(-1377219601);
                    if (constructor == null) {
                        constructor = ((Class) LambdaResolver.resolve((char) 0, 21, 115))
                                .getDeclaredConstructor(DebugInfoOverlay.class);
                        LambdaResolver.constructorCache.put(-1377219601, constructor);
                    }
                    cancelListener = (View.OnClickListener) ((Constructor) constructor).newInstance(this);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                cancelButton.setOnClickListener(cancelListener);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void onRefreshClick(View v) {
        // Rebuilds everything: texts, trace row, listeners and visibility. It also posts another
        // focus runnable.
        updateViews();
    }

    public void onListClick(View v) {
        // Same full rebuild as the refresh handler, which also closes the support picker.
        updateViews();
    }

    private void copySummary(String summary) {
        try {
            Context context = getContext();
            if (context != null) {
                // With no context or no clipboard service, nothing is copied and no dialog
                // appears, and no error is reported.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("label", summary);
                    clipboard.setPrimaryClip(clip);
                    // This is the platform AlertDialog, not the AppCompat one kept in the dialog
                    // field. It is not stored, so dismissDialog does not close it; the OK button
                    // has a null listener, so pressing it just closes the dialog.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setPositiveButton(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                                    .getField("hypr_ok").getInt(null), null)
                            .setTitle(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                                    .getField("hypr_contact_debug_info_toast_copied").getInt(null))
                            .create().show();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void submitLogs(final AppCompatActivity activity, String url) {
        try {
            // Offline, a dialog is shown and kept in dialog, and the overlay stays visible;
            // online, the log submitter is called and then the overlay hides.
            if (!NetworkUtils.isNetworkConnected(activity)) {
                String log = activity.getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                        .getField("hypr_log_no_network").getInt(null));
                AlertDialog noNetworkDialog;
                try {
                    Object method = ClassResolver.memberCache.get(-663197319);
                    if (method == null) {
                        // Invoked statically with the activity, an empty string and the no-network
                        // message, and its result is used as an AlertDialog. sendEmail looks up
                        // the same method under the same cache key, so whichever runs first fills
                        // the entry for the other.
                        method = ((Class) ClassResolver.resolve((char) 0, 24, 257))
                                .getMethod("isCompatVectorFromResourcesEnabled", AppCompatActivity.class,
                                        String.class, String.class);
                        ClassResolver.memberCache.put(-663197319, method);
                    }
                    noNetworkDialog = (AlertDialog) ((Method) method).invoke(null, activity, "", log);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                dialog = noNetworkDialog;
            } else {
                final Object logSubmitter = App.getLogSubmitter();
                try {
                    Object method = ClassResolver.memberCache.get(1024814073);
                    if (method == null) {
                        // Unlike the other lookups this method is invoked on the App log submitter
                        // instance, with the activity and the url argument. From sendDebugInfo
                        // that argument is the settings' db id.
                        method = ((Class) ClassResolver.resolve((char) 0, 30, 725))
                                .getMethod("isCompatVectorFromResourcesEnabled", AppCompatActivity.class, String.class);
                        ClassResolver.memberCache.put(1024814073, method);
                    }
                    ((Method) method).invoke(logSubmitter, activity, url);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                // Runs as soon as the invoked method returns, so the overlay hides whatever that
                // call started in the background.
                hide();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void sendEmail(String url, String to, String text) {
        try {
            Context context = getContext();
            // Without a context the call only logs and returns, so the overlay stays visible and
            // no dialog is shown.
            if (context == null) {
                Log.e(logTag, "onEmail context null");
                return;
            }

            if (NetworkUtils.isNetworkConnected(context)) {
                // The subject comes from a string resource; the arguments then go to a static
                // method in the order context, url, to, subject, text, which sendDebugInfo fills
                // with support email, display name and summary.
                String subject = context.getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                        .getField("hypr_contact_support_subject").getInt(null));
                try {
                    Object method = ClassResolver.memberCache.get(1564764632);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolve((char) 13057, 30, 5498))
                                .getMethod("getAaidMatchLists", Context.class, String.class, String.class,
                                        String.class, String.class);
                        ClassResolver.memberCache.put(1564764632, method);
                    }
                    ((Method) method).invoke(null, context, url, to, subject, text);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                hide();
            } else if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                String log = activity.getString(((Class) ClassResolver.resolve((char) 11071, 23, 206))
                        .getField("hypr_log_no_network").getInt(null));
                AlertDialog noNetworkDialog;
                try {
                    Object method = ClassResolver.memberCache.get(-663197319);
                    if (method == null) {
                        method = ((Class) ClassResolver.resolve((char) 0, 24, 257))
                                .getMethod("isCompatVectorFromResourcesEnabled", AppCompatActivity.class,
                                        String.class, String.class);
                        ClassResolver.memberCache.put(-663197319, method);
                    }
                    noNetworkDialog = (AlertDialog) ((Method) method).invoke(null, activity, "", log);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
                dialog = noNetworkDialog;
            } else {
                // Offline with a non-activity context, nothing is shown to the user; the overlay
                // stays open and only a log line is written.
                Log.e(logTag, "onEmail no network context not AppCompatActivity");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DebugInfoOverlay expand() {
        // Returns this for chaining, e.g. new DebugInfoOverlay(context).expand().showIn(root).
        // Called after attaching, it changes later hide, focus and updateViews behaviour but not
        // the entry animation already played.
        expanded = true;
        return this;
    }

    public DebugInfoOverlay attachTo(ViewGroup overlaysRoot) {
        // Runs before addView so texts, visibility and listeners are set before the overlay first
        // appears.
        updateViews();
        overlaysRoot.addView(this);
        // Without the header or menu view the overlay is still attached, just without an entry
        // animation.
        if (headerView == null) {
            return this;
        }
        if (menuView == null) {
            return this;
        }
        if (expanded) {
            // Type 1 is Animation.RELATIVE_TO_SELF, so the whole overlay starts two of its own
            // heights above its place. Example: a 120 px overlay starts at -240 px and reaches 0
            // in 200 ms.
            TranslateAnimation animation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -2.0f, 1, 0.0f);
            animation.setDuration(200);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            animation.setInterpolator(interpolator);
            startAnimation(animation);
        } else {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(200);
            // Relative to its own height, the menu starts one height below and slides up while the
            // header fades from 0 to 1 alpha over the same 200 ms.
            TranslateAnimation menuInAnimation =
                    new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            menuInAnimation.setDuration(200);
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            menuInAnimation.setInterpolator(interpolator);
            headerView.startAnimation(fadeInAnimation);
            menuView.startAnimation(menuInAnimation);
        }
        return this;
    }

    private void showCollapsed() {
        // Both views must exist; if either is missing, neither visibility changes.
        if (menuView != null && expandedContent != null) {
            expandedContent.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.GONE);
        }
    }

    private void showCard() {
        // Mirror of showCollapsed, with the same requirement that both views exist.
        if (menuView != null && expandedContent != null) {
            menuView.setVisibility(View.VISIBLE);
            expandedContent.setVisibility(View.GONE);
        }
    }

    public void hide() {
        // Without the header and menu views no exit animation runs, but super.dismiss() is still
        // called.
        if (headerView != null && menuView != null) {
            // The non-expanded exit reverses the entry: the header fades out and the menu slides
            // down by its own height.
            if (!expanded) {
                AlphaAnimation fadeInAnimation = new AlphaAnimation(1.0f, 0.0f);
                // setFillAfter keeps the faded and moved state after the animation ends instead of
                // snapping back.
                fadeInAnimation.setFillAfter(true);
                fadeInAnimation.setDuration(200);
                TranslateAnimation menuOutAnimation = new TranslateAnimation(
                        1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
                menuOutAnimation.setFillAfter(true);
                menuOutAnimation.setDuration(200);
                menuOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                headerView.startAnimation(fadeInAnimation);
                menuView.startAnimation(menuOutAnimation);
            } else {
                // Type 2 is Animation.RELATIVE_TO_PARENT, so the overlay moves up by the parent's
                // height. Example: in a 1920 px parent it ends at -1920 px after 300 ms, speeding
                // up as it goes; no fill-after is set here.
                TranslateAnimation menuAnimation =
                        new TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, -1.0f);
                menuAnimation.setDuration(300);
                AccelerateInterpolator interpolator = new AccelerateInterpolator();
                menuAnimation.setInterpolator(interpolator);
                startAnimation(menuAnimation);
            }
        }
        // The animations above are only started at this point, not finished, when super.dismiss() is
        // called.
        super.dismiss();
    }

    @Override
    public void onSupportSelected(HyprGlobalSettingsDatas supports) {
        // Passes the current context, so log submission happens only when that context is an
        // AppCompatActivity; otherwise the email path is taken.
        sendDebugInfo(getContext(), supports);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no check and the original
        // throwable is thrown as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(e), which tells the compiler control does not continue.
        throw (T) thrown;
    }
}
