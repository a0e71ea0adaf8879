/*
 * Gives typed access to every control in the developer-options layout, so callers never look views
 * up by id themselves. Both inflate methods create the view tree and then hand its root to bind.
 * bind can also be called directly on a root that is already inflated. bind finds each required
 * child in a fixed order and builds the object only when all of them exist; the first absent id is
 * reported by its resource name in a NullPointerException. A finished instance holds only final
 * fields, so it never changes after construction.
 */
package com.mirinix.hyprandroidcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirinix.hyprandroidcommon.R;

/**
 * One instance belongs to exactly one inflated view tree, and its fields stay tied to that tree. A
 * second inflate or bind is needed for every new tree, for example each time a host recreates its
 * views.
 */
public final class HyprCommonFragmentDevOptionsBinding implements ViewBinding {
  /**
   * This is the top view of the layout and is what getRoot returns. bind casts the view it
   * receives to LinearLayout to fill this field, so the layout's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a view that bind has already found,
   * so none of them is null once an instance exists.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonPrefsDbToAdb;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonResetPushToken;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonSetInvalidApiToken;

  @NonNull
  public final Button buttonSupportLogToAdb;

  /**
   * This field is typed as a Spinner even though its name starts with edittext. Code reading or
   * changing it must use the Spinner API, not the text API of an EditText.
   */
  @NonNull
  public final Spinner edittextDevOptionsErrorCodeOperation;

  @NonNull
  public final EditText edittextDevOptionsHttpErrorCode;

  @NonNull
  public final EditText edittextDevOptionsLicenseUrl;

  @NonNull
  public final EditText edittextDevOptionsServerErrorCode;

  @NonNull
  public final EditText edittextDevOptionsSupportLogFilter;

  @NonNull
  public final EditText edittextDevOptionsSupportLogSize;

  @NonNull
  public final Spinner spinnerDevOptions3pppPasskeyWebRegErrorPath;

  @NonNull
  public final Spinner spinnerDevOptions3pppPasskeyWsRegErrorPath;

  @NonNull
  public final Spinner spinnerDevOptions3pppWsQrUnlockErrorPath;

  @NonNull
  public final Spinner spinnerDevOptionsApiVersion;

  /**
   * The Switch fields below give direct access to the toggle widgets, and their checked state is
   * whatever the widget currently shows. Nothing in this class loads or saves those values.
   */
  @NonNull
  public final Switch switchDevOptionsErrorTestUseEmptyFirebaseToken;

  @NonNull
  public final Switch switchDevOptionsFeatureNewQr;

  @NonNull
  public final Switch switchDevOptionsOobQrOrPin;

  @NonNull
  public final Switch switchDevOptionsSkipUiPromptsAndAuth;

  @NonNull
  public final Switch switchDevOptionsSkipUiPush;

  @NonNull
  public final Switch switchDevOptionsSslPin;

  /**
   * These TextView fields sit beside the inputs above. bind treats them as required just like the
   * interactive controls, so removing one from the layout breaks bind.
   */
  @NonNull
  public final TextView textviewDevOptions3pppPasskeyWebRegErrorPath;

  @NonNull
  public final TextView textviewDevOptions3pppPasskeyWsRegErrorPath;

  @NonNull
  public final TextView textviewDevOptions3pppWsQrUnlockErrorPath;

  @NonNull
  public final TextView textviewDevOptionsApiVersion;

  @NonNull
  public final TextView textviewDevOptionsErrorTestResetPushToken;

  @NonNull
  public final TextView textviewDevOptionsErrorTestUseEmptyFirebaseToken;

  @NonNull
  public final TextView textviewDevOptionsFeatureNewQr;

  @NonNull
  public final TextView textviewDevOptionsHttpErrorCode;

  @NonNull
  public final TextView textviewDevOptionsLicenseUrl;

  @NonNull
  public final TextView textviewDevOptionsOobQrOrPin;

  @NonNull
  public final TextView textviewDevOptionsOperationForErrorCode;

  @NonNull
  public final TextView textviewDevOptionsServerErrorCode;

  @NonNull
  public final TextView textviewDevOptionsSkipUiPromptsAndAuth;

  @NonNull
  public final TextView textviewDevOptionsSkipUiPush;

  @NonNull
  public final TextView textviewDevOptionsSslPin;

  @NonNull
  public final TextView textviewDevOptionsSupportLogFilter;

  @NonNull
  public final TextView textviewDevOptionsSupportLogSize;

  /**
   * The constructor is private, so the only way to get an instance is through bind, either
   * directly or via inflate. That is what guarantees every argument was found. Parameters map one
   * to one onto fields in declaration order.
   */
  private HyprCommonFragmentDevOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonPrefsDbToAdb, @NonNull Button buttonReset,
      @NonNull Button buttonResetPushToken, @NonNull Button buttonSave,
      @NonNull Button buttonSetInvalidApiToken, @NonNull Button buttonSupportLogToAdb,
      @NonNull Spinner edittextDevOptionsErrorCodeOperation,
      @NonNull EditText edittextDevOptionsHttpErrorCode,
      @NonNull EditText edittextDevOptionsLicenseUrl,
      @NonNull EditText edittextDevOptionsServerErrorCode,
      @NonNull EditText edittextDevOptionsSupportLogFilter,
      @NonNull EditText edittextDevOptionsSupportLogSize,
      @NonNull Spinner spinnerDevOptions3pppPasskeyWebRegErrorPath,
      @NonNull Spinner spinnerDevOptions3pppPasskeyWsRegErrorPath,
      @NonNull Spinner spinnerDevOptions3pppWsQrUnlockErrorPath,
      @NonNull Spinner spinnerDevOptionsApiVersion,
      @NonNull Switch switchDevOptionsErrorTestUseEmptyFirebaseToken,
      @NonNull Switch switchDevOptionsFeatureNewQr, @NonNull Switch switchDevOptionsOobQrOrPin,
      @NonNull Switch switchDevOptionsSkipUiPromptsAndAuth,
      @NonNull Switch switchDevOptionsSkipUiPush, @NonNull Switch switchDevOptionsSslPin,
      @NonNull TextView textviewDevOptions3pppPasskeyWebRegErrorPath,
      @NonNull TextView textviewDevOptions3pppPasskeyWsRegErrorPath,
      @NonNull TextView textviewDevOptions3pppWsQrUnlockErrorPath,
      @NonNull TextView textviewDevOptionsApiVersion,
      @NonNull TextView textviewDevOptionsErrorTestResetPushToken,
      @NonNull TextView textviewDevOptionsErrorTestUseEmptyFirebaseToken,
      @NonNull TextView textviewDevOptionsFeatureNewQr,
      @NonNull TextView textviewDevOptionsHttpErrorCode,
      @NonNull TextView textviewDevOptionsLicenseUrl,
      @NonNull TextView textviewDevOptionsOobQrOrPin,
      @NonNull TextView textviewDevOptionsOperationForErrorCode,
      @NonNull TextView textviewDevOptionsServerErrorCode,
      @NonNull TextView textviewDevOptionsSkipUiPromptsAndAuth,
      @NonNull TextView textviewDevOptionsSkipUiPush, @NonNull TextView textviewDevOptionsSslPin,
      @NonNull TextView textviewDevOptionsSupportLogFilter,
      @NonNull TextView textviewDevOptionsSupportLogSize) {
    // The assignments perform no checks of their own. The non-null promise of each field rests
    // entirely on bind having checked every lookup before calling here.
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPrefsDbToAdb = buttonPrefsDbToAdb;
    this.buttonReset = buttonReset;
    this.buttonResetPushToken = buttonResetPushToken;
    this.buttonSave = buttonSave;
    this.buttonSetInvalidApiToken = buttonSetInvalidApiToken;
    this.buttonSupportLogToAdb = buttonSupportLogToAdb;
    this.edittextDevOptionsErrorCodeOperation = edittextDevOptionsErrorCodeOperation;
    this.edittextDevOptionsHttpErrorCode = edittextDevOptionsHttpErrorCode;
    this.edittextDevOptionsLicenseUrl = edittextDevOptionsLicenseUrl;
    this.edittextDevOptionsServerErrorCode = edittextDevOptionsServerErrorCode;
    this.edittextDevOptionsSupportLogFilter = edittextDevOptionsSupportLogFilter;
    this.edittextDevOptionsSupportLogSize = edittextDevOptionsSupportLogSize;
    this.spinnerDevOptions3pppPasskeyWebRegErrorPath = spinnerDevOptions3pppPasskeyWebRegErrorPath;
    this.spinnerDevOptions3pppPasskeyWsRegErrorPath = spinnerDevOptions3pppPasskeyWsRegErrorPath;
    this.spinnerDevOptions3pppWsQrUnlockErrorPath = spinnerDevOptions3pppWsQrUnlockErrorPath;
    this.spinnerDevOptionsApiVersion = spinnerDevOptionsApiVersion;
    this.switchDevOptionsErrorTestUseEmptyFirebaseToken = switchDevOptionsErrorTestUseEmptyFirebaseToken;
    this.switchDevOptionsFeatureNewQr = switchDevOptionsFeatureNewQr;
    this.switchDevOptionsOobQrOrPin = switchDevOptionsOobQrOrPin;
    this.switchDevOptionsSkipUiPromptsAndAuth = switchDevOptionsSkipUiPromptsAndAuth;
    this.switchDevOptionsSkipUiPush = switchDevOptionsSkipUiPush;
    this.switchDevOptionsSslPin = switchDevOptionsSslPin;
    this.textviewDevOptions3pppPasskeyWebRegErrorPath = textviewDevOptions3pppPasskeyWebRegErrorPath;
    this.textviewDevOptions3pppPasskeyWsRegErrorPath = textviewDevOptions3pppPasskeyWsRegErrorPath;
    this.textviewDevOptions3pppWsQrUnlockErrorPath = textviewDevOptions3pppWsQrUnlockErrorPath;
    this.textviewDevOptionsApiVersion = textviewDevOptionsApiVersion;
    this.textviewDevOptionsErrorTestResetPushToken = textviewDevOptionsErrorTestResetPushToken;
    this.textviewDevOptionsErrorTestUseEmptyFirebaseToken = textviewDevOptionsErrorTestUseEmptyFirebaseToken;
    this.textviewDevOptionsFeatureNewQr = textviewDevOptionsFeatureNewQr;
    this.textviewDevOptionsHttpErrorCode = textviewDevOptionsHttpErrorCode;
    this.textviewDevOptionsLicenseUrl = textviewDevOptionsLicenseUrl;
    this.textviewDevOptionsOobQrOrPin = textviewDevOptionsOobQrOrPin;
    this.textviewDevOptionsOperationForErrorCode = textviewDevOptionsOperationForErrorCode;
    this.textviewDevOptionsServerErrorCode = textviewDevOptionsServerErrorCode;
    this.textviewDevOptionsSkipUiPromptsAndAuth = textviewDevOptionsSkipUiPromptsAndAuth;
    this.textviewDevOptionsSkipUiPush = textviewDevOptionsSkipUiPush;
    this.textviewDevOptionsSslPin = textviewDevOptionsSslPin;
    this.textviewDevOptionsSupportLogFilter = textviewDevOptionsSupportLogFilter;
    this.textviewDevOptionsSupportLogSize = textviewDevOptionsSupportLogSize;
  }

  /**
   * Returns the same view that was passed to bind, typed more narrowly as LinearLayout than the
   * ViewBinding interface requires. This lets callers use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static HyprCommonFragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it in that case. Passing a parent with attachToParent false is allowed and only
   * affects how the root is sized.
   */
  @NonNull
  public static HyprCommonFragmentDevOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // parent. Supplying parent still lets it build layout parameters suited to that container. For
    // example, inflate(i, container, true) first inflates detached, then adds the root to
    // container in the next step.
    View root = inflater.inflate(R.layout.hypr_common_fragment_dev_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the exception from bind. By this point the root may already
    // have been added to parent, so a failure with attachToParent true leaves that view inside
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding from a root that is already inflated by looking up each required child id.
   * Lookups run in a fixed order and stop at the first absence. As a result, only one missing id
   * is ever reported even when several are absent, and the remaining lookups are skipped.
   */
  @NonNull
  public static HyprCommonFragmentDevOptionsBinding bind(@NonNull View rootView) {
    // Holds the id being searched for. It is assigned before each search, so after a break out of
    // the labeled block it names exactly the view that was not found.
    int id;
    // The labeled block acts as a single failure exit. Every null check breaks to the code after
    // the block, while the success path returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the views beneath rootView for the id. Its result type comes
      // from the declared local variable, so a view with this id but of another class fails with a
      // ClassCastException rather than producing null.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_prefs_db_to_adb;
      Button buttonPrefsDbToAdb = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrefsDbToAdb == null) {
        break missingId;
      }

      id = R.id.button_reset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.button_reset_push_token;
      Button buttonResetPushToken = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPushToken == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_set_invalid_api_token;
      Button buttonSetInvalidApiToken = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetInvalidApiToken == null) {
        break missingId;
      }

      id = R.id.button_support_log_to_adb;
      Button buttonSupportLogToAdb = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportLogToAdb == null) {
        break missingId;
      }

      // This id is read into a Spinner despite its edittext prefix, so the layout must hold a
      // Spinner, or a subclass of one, under this id.
      id = R.id.edittext_dev_options_error_code_operation;
      Spinner edittextDevOptionsErrorCodeOperation = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsErrorCodeOperation == null) {
        break missingId;
      }

      // The five EditText lookups follow the same pattern as the buttons. Each is required, and a
      // view of another class under one of these ids fails the implicit cast instead of returning
      // null.
      id = R.id.edittext_dev_options_http_error_code;
      EditText edittextDevOptionsHttpErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsHttpErrorCode == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_license_url;
      EditText edittextDevOptionsLicenseUrl = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsLicenseUrl == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_server_error_code;
      EditText edittextDevOptionsServerErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsServerErrorCode == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_support_log_filter;
      EditText edittextDevOptionsSupportLogFilter = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsSupportLogFilter == null) {
        break missingId;
      }

      id = R.id.edittext_dev_options_support_log_size;
      EditText edittextDevOptionsSupportLogSize = ViewBindings.findChildViewById(rootView, id);
      if (edittextDevOptionsSupportLogSize == null) {
        break missingId;
      }

      // Four Spinner lookups follow. Like every view in this method they are required, so deleting
      // one from the layout makes bind throw instead of leaving a null field behind.
      id = R.id.spinner_dev_options_3ppp_passkey_web_reg_error_path;
      Spinner spinnerDevOptions3pppPasskeyWebRegErrorPath = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevOptions3pppPasskeyWebRegErrorPath == null) {
        break missingId;
      }

      id = R.id.spinner_dev_options_3ppp_passkey_ws_reg_error_path;
      Spinner spinnerDevOptions3pppPasskeyWsRegErrorPath = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevOptions3pppPasskeyWsRegErrorPath == null) {
        break missingId;
      }

      id = R.id.spinner_dev_options_3ppp_ws_qr_unlock_error_path;
      Spinner spinnerDevOptions3pppWsQrUnlockErrorPath = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevOptions3pppWsQrUnlockErrorPath == null) {
        break missingId;
      }

      id = R.id.spinner_dev_options_api_version;
      Spinner spinnerDevOptionsApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDevOptionsApiVersion == null) {
        break missingId;
      }

      // The Switch lookups rely on the declared type for their cast. Replacing one of these
      // widgets in the layout with a different widget class would require changing the field and
      // constructor parameter types too.
      id = R.id.switch_dev_options_error_test_use_empty_firebase_token;
      Switch switchDevOptionsErrorTestUseEmptyFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsErrorTestUseEmptyFirebaseToken == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_feature_new_qr;
      Switch switchDevOptionsFeatureNewQr = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsFeatureNewQr == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_oob_qr_or_pin;
      Switch switchDevOptionsOobQrOrPin = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsOobQrOrPin == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_skip_ui_prompts_and_auth;
      Switch switchDevOptionsSkipUiPromptsAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsSkipUiPromptsAndAuth == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_skip_ui_push;
      Switch switchDevOptionsSkipUiPush = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsSkipUiPush == null) {
        break missingId;
      }

      id = R.id.switch_dev_options_ssl_pin;
      Switch switchDevOptionsSslPin = ViewBindings.findChildViewById(rootView, id);
      if (switchDevOptionsSslPin == null) {
        break missingId;
      }

      // The TextView lookups run last in the chain. An absence here is reported only after every
      // button, input, spinner and switch above it was found.
      id = R.id.textview_dev_options_3ppp_passkey_web_reg_error_path;
      TextView textviewDevOptions3pppPasskeyWebRegErrorPath = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptions3pppPasskeyWebRegErrorPath == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_3ppp_passkey_ws_reg_error_path;
      TextView textviewDevOptions3pppPasskeyWsRegErrorPath = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptions3pppPasskeyWsRegErrorPath == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_3ppp_ws_qr_unlock_error_path;
      TextView textviewDevOptions3pppWsQrUnlockErrorPath = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptions3pppWsQrUnlockErrorPath == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_api_version;
      TextView textviewDevOptionsApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsApiVersion == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_error_test_reset_push_token;
      TextView textviewDevOptionsErrorTestResetPushToken = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsErrorTestResetPushToken == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_error_test_use_empty_firebase_token;
      TextView textviewDevOptionsErrorTestUseEmptyFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsErrorTestUseEmptyFirebaseToken == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_feature_new_qr;
      TextView textviewDevOptionsFeatureNewQr = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsFeatureNewQr == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_http_error_code;
      TextView textviewDevOptionsHttpErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsHttpErrorCode == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_license_url;
      TextView textviewDevOptionsLicenseUrl = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsLicenseUrl == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_oob_qr_or_pin;
      TextView textviewDevOptionsOobQrOrPin = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsOobQrOrPin == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_operation_for_error_code;
      TextView textviewDevOptionsOperationForErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsOperationForErrorCode == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_server_error_code;
      TextView textviewDevOptionsServerErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsServerErrorCode == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_skip_ui_prompts_and_auth;
      TextView textviewDevOptionsSkipUiPromptsAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSkipUiPromptsAndAuth == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_skip_ui_push;
      TextView textviewDevOptionsSkipUiPush = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSkipUiPush == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_ssl_pin;
      TextView textviewDevOptionsSslPin = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSslPin == null) {
        break missingId;
      }

      id = R.id.textview_dev_options_support_log_filter;
      TextView textviewDevOptionsSupportLogFilter = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSupportLogFilter == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every earlier search
      // returned a view.
      id = R.id.textview_dev_options_support_log_size;
      TextView textviewDevOptionsSupportLogSize = ViewBindings.findChildViewById(rootView, id);
      if (textviewDevOptionsSupportLogSize == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child was found, so a root of another
      // type fails with a ClassCastException rather than the missing-id error. Argument order must
      // match the constructor's parameter list exactly. Many arguments share a type, so swapping
      // two would still compile but bind the wrong view to a field.
      return new HyprCommonFragmentDevOptionsBinding((LinearLayout) rootView, buttonCancel,
          buttonPrefsDbToAdb, buttonReset, buttonResetPushToken, buttonSave,
          buttonSetInvalidApiToken, buttonSupportLogToAdb, edittextDevOptionsErrorCodeOperation,
          edittextDevOptionsHttpErrorCode, edittextDevOptionsLicenseUrl,
          edittextDevOptionsServerErrorCode, edittextDevOptionsSupportLogFilter,
          edittextDevOptionsSupportLogSize, spinnerDevOptions3pppPasskeyWebRegErrorPath,
          spinnerDevOptions3pppPasskeyWsRegErrorPath, spinnerDevOptions3pppWsQrUnlockErrorPath,
          spinnerDevOptionsApiVersion, switchDevOptionsErrorTestUseEmptyFirebaseToken,
          switchDevOptionsFeatureNewQr, switchDevOptionsOobQrOrPin,
          switchDevOptionsSkipUiPromptsAndAuth, switchDevOptionsSkipUiPush, switchDevOptionsSslPin,
          textviewDevOptions3pppPasskeyWebRegErrorPath, textviewDevOptions3pppPasskeyWsRegErrorPath,
          textviewDevOptions3pppWsQrUnlockErrorPath, textviewDevOptionsApiVersion,
          textviewDevOptionsErrorTestResetPushToken,
          textviewDevOptionsErrorTestUseEmptyFirebaseToken, textviewDevOptionsFeatureNewQr,
          textviewDevOptionsHttpErrorCode, textviewDevOptionsLicenseUrl,
          textviewDevOptionsOobQrOrPin, textviewDevOptionsOperationForErrorCode,
          textviewDevOptionsServerErrorCode, textviewDevOptionsSkipUiPromptsAndAuth,
          textviewDevOptionsSkipUiPush, textviewDevOptionsSslPin, textviewDevOptionsSupportLogFilter,
          textviewDevOptionsSupportLogSize);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows which layout entry is absent instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null. Callers of bind and of both
    // inflate methods therefore always get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
