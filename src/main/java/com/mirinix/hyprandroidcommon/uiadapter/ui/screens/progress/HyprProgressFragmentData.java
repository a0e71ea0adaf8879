/*
 * Holds the settings of one progress screen: a spinner kind, three working texts, three cancel
 * texts, four visibility flags and the operation to run. Every value is set in a constructor and
 * only read back through getters, since there are no setters. The constructors build on each
 * other: the six-argument one fills the cancel texts with empty strings and ties the offline PIN
 * button to the cancel button, the seven-argument one adds an operation mode, and the full one
 * sets every text and flag but leaves the operation at None.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

/**
 * What a progress screen shows (spinner kind, texts while working and after a cancel, which
 * buttons) and which operation its presenter runs.
 */
public class HyprProgressFragmentData extends BaseFragmentData {
    /**
     * Fixed version number for Java serialization; changing it makes instances serialized under
     * the old value fail to read back.
     */
    private static final long serialVersionUID = 42L;

    public enum DisplayProgressMode {
        HYPR_ONE_BLUE,
        SPINNER_SMALL,
        SPINNER_LARGE
    }

    public enum OperationMode {
        None,
        ReceiveQrPayload,
        InitialLicenseSetup,
        AddLicenseSetup,
        DeleteRemoteDevice,
        DeleteUserProfile,
        ResetUserProfile,
        DeleteAppProfile,
        ResetAppProfile,
        ResetApp
    }

    private DisplayProgressMode displayProgressMode;
    private String textTop = "";
    private String textMiddle = "";
    private String textBottom = "";
    private String cancelTextTop = "";
    private String cancelTextMiddle = "";
    private String cancelTextBottom = "";
    private boolean progressVisible = true;
    private boolean cancelButtonVisible;
    private boolean offlinePinButtonVisible;
    /**
     * No constructor here assigns this, so it stays false.
     */
    private boolean stayTunedVisible;
    /**
     * Stays None in every constructor that takes no operation mode.
     */
    private OperationMode operationMode = OperationMode.None;

    /**
     * Texts stay empty, the spinner stays visible through its default of true, and all buttons
     * stay hidden.
     */
    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, OperationMode operationMode) {
        this.displayProgressMode = displayProgressMode;
        this.operationMode = operationMode;
    }

    /**
     * A cancellable screen also offers the offline PIN, where the profile allows one.
     */
    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                    boolean progressVisible, boolean cancelButtonVisible) {
        // Cancel texts become empty, and cancelButtonVisible is passed twice: (…, true, true)
        // shows both the cancel and offline PIN buttons, while (…, true, false) shows neither.
        this(displayProgressMode, textTop, textMiddle, textBottom, "", "", "", progressVisible, cancelButtonVisible,
                cancelButtonVisible);
    }

    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                    boolean progressVisible, boolean cancelButtonVisible, OperationMode operationMode) {
        // The delegated constructor leaves operationMode at None through the field initializer.
        // The call to this must come first, so the mode can only be set after it.
        this(displayProgressMode, textTop, textMiddle, textBottom, progressVisible, cancelButtonVisible);
        this.operationMode = operationMode;
    }

    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                    String cancelTextTop, String cancelTextMiddle, String cancelTextBottom,
                                    boolean progressVisible, boolean cancelButtonVisible, boolean offlinePinButtonVisible) {
        // Arguments are stored as given, with no null checks, so a null text here replaces the
        // empty-string default and its getter returns null.
        this.displayProgressMode = displayProgressMode;
        this.textTop = textTop;
        this.textMiddle = textMiddle;
        this.textBottom = textBottom;
        this.cancelTextTop = cancelTextTop;
        this.cancelTextMiddle = cancelTextMiddle;
        this.cancelTextBottom = cancelTextBottom;
        this.progressVisible = progressVisible;
        this.cancelButtonVisible = cancelButtonVisible;
        this.offlinePinButtonVisible = offlinePinButtonVisible;
    }

    public DisplayProgressMode getDisplayProgressMode() {
        return displayProgressMode;
    }

    public String getTextTop() {
        return textTop;
    }

    public String getTextMiddle() {
        return textMiddle;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public String getCancelTextTop() {
        return cancelTextTop;
    }

    public String getCancelTextMiddle() {
        return cancelTextMiddle;
    }

    public String getCancelTextBottom() {
        return cancelTextBottom;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    public boolean isOfflinePinButtonVisible() {
        return offlinePinButtonVisible;
    }

    public boolean isStayTunedVisible() {
        return stayTunedVisible;
    }

    public OperationMode getOperationMode() {
        return operationMode;
    }
}
