/*
 * Runs a PIN authenticator screen. Before any screen is chosen, restoreDb reads the persona, the
 * authenticator ID and an optional TLV command from the launching Intent into a DataModel, and
 * getAaid, getPinSize and isTransaction all read through that model. On resume, resumeSteadyFlow
 * picks one screen: enrollment, verification, accept-authentication, accept-transaction, or a
 * headless path for authenticator "0045#0011". Most fragment choices first try a class name read
 * from a string resource and fall back to built-in fragments if that class cannot be loaded. The
 * static dispatch method returns either the resume Runnable or a headless fragment factory result.
 * The DataModel is saved to the instance-state Bundle under "DataModel" and restored from it.
 */
package com.mirinix.hyprandroidpinframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.authenticator.TlvProcessor;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.TransactionConfirmation;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.views.keyboard.HyprKeyboardScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.model.DataModel;
import com.mirinix.hyprandroidpinframework.model.data.HyprAsmAuthenticators;
import com.mirinix.hyprandroidpinframework.model.data.PinData;
import com.mirinix.hyprandroidpinframework.ui.screens.acceptauthentication.AcceptAuthenticationFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.accepttransaction.AcceptTransactionFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.headless.enrollment.HyprHeadlessPinEnrollmentFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.headless.verification.HyprHeadlessPinVerificationFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex.HyprComplexPinAuthFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex.HyprComplexPinEnrollFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollScreenReaderEnabledFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyScreenReaderEnabledFragment;

public class HyprPinActivity extends HyprBaseAuthActivity implements HyprPinActivityInterface {

	// Guard counters updated throughout; several branches depend on their parity.
	private static int guardCounter = 0;
	/**
	 * Both counters are static, so every activity instance and the static factories share them.
	 * Each write is a non-negative sum taken modulo 128, so both counters stay within 0..127.
	 */
	private static int guardState = 1;
	/**
	 * The tag uses the runtime class, so a subclass logs under its own name. For this class it is
	 * "HYPR_PI_HyprPinActivity".
	 */
	final private String logTag = "HYPR_PI_" + this.getClass().getSimpleName();
	/**
	 * Holds the persona, the PIN data and the auth user data. It is written to the instance-state
	 * Bundle and read back in restoreBundle. restoreDb builds a new one only when this is still
	 * null, so a restored model is kept. getDataModel returns null until one of those two has run.
	 */
	private DataModel dataModel;

	// Returns the resume runnable or a headless fragment, depending on the selector arguments.
	public static Object dispatch(Object[] args, int selectorA, int selectorB, int identity) {
		int notA = ~selectorA;
		int notId = ~identity;
		int notB = ~selectorB;
		int notAOrNotB = notA | notB;
		// Checking all eight bit combinations of selectorA, selectorB and identity shows that this
		// sum works out to selectorA + selectorB, whatever identity is. For example, -1246778863 +
		// 1246778864 = 1 picks verification, -235042975 + 235042977 = 2 picks enrollment, and
		// -576280565 + 576280565 = 0 falls through to the Runnable.
		int selector = selectorA * 868 + selectorB * 868 + (~(notA | notId) | ~(notB | notId)) * -867 + (~notAOrNotB | ~(notA | identity) | ~(notB | identity)) * -1734
				+ (~(selectorA | notB | identity) | (~(selectorB | notA | identity) | ~(notId | notAOrNotB))) * 867;
		Object result;
		if (selector != 1) {
			if (selector != 2) {
				// args[0] must be a HyprPinActivity. Every caller in this class passes new
				// Object[]{this}.
				HyprPinActivity activity = (HyprPinActivity) args[0];
				int counter = HyprPinActivity.guardCounter;
				// The expression (x ^ k) + ((x & k) << 1) equals x + k. Here it is counter + 0x5f,
				// kept under 128. The two other forms used in this class, (x & k) + (x | k) and
				// ((x | k) << 1) - (x ^ k), also equal x + k.
				guardState = ((counter ^ 0x5f) + ((counter & 0x5f) << 1)) % 128;
				// The Runnable captures the activity and only calls resumeSteadyFlow when it runs.
				// It is returned as Object, so callers cast it back to Runnable.
				result = (Runnable) () -> activity.resumeSteadyFlow();
				HyprPinActivity.guardCounter = (guardState + 111) % 128;
			} else {
				// Selector 2 returns either a headless enrollment fragment or null.
				result = createHeadlessEnrollmentFragment(args);
			}
		} else {
			// Selector 1 returns either a headless verification fragment or null.
			result = createHeadlessVerificationFragment(args);
		}
		return result;
	}

	/**
	 * Hands this activity out as a Context for the DataModel and PinData calls that take one.
	 */
	private Context asContext() {
		int state = HyprPinActivity.guardState;
		int i = state + 101;
		guardCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		state += 37;
		guardCounter = state % 128;
		if (state % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return this;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		int state = HyprPinActivity.guardState;
		int i = (state ^ 0x7b) + ((state & 0x7b) << 1);
		HyprPinActivity.guardCounter = i % 128;
		if (i % 2 != 0) {
			super.onRestoreInstanceState(savedInstanceState);
			restoreBundle(savedInstanceState);
			((Object) null).hashCode();
			throw null;
		}
		// The superclass restores view state first. restoreBundle then reloads dataModel from the
		// same Bundle.
		super.onRestoreInstanceState(savedInstanceState);
		restoreBundle(savedInstanceState);
		int counter = HyprPinActivity.guardCounter;
		int i1 = (counter & 0x3b) + (counter | 0x3b);
		HyprPinActivity.guardState = i1 % 128;
		if (i1 % 2 == 0) {
			int i2 = 93 / 0;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		int state = HyprPinActivity.guardState;
		guardCounter = ((state & 0x31) + (state | 0x31)) % 128;
		// This uses the same "DataModel" key that restoreBundle reads. Because putSerializable
		// takes a Serializable, DataModel has to stay serializable for this line to compile.
		outState.putSerializable("DataModel", this.dataModel);
		super.onSaveInstanceState(outState);
		int state1 = HyprPinActivity.guardState;
		guardCounter = (((state1 | 0x6d) << 1) - (state1 ^ 0x6d)) % 128;
	}

	@Override
	public void restoreBundle(Bundle savedInstanceState) {
		int counter = HyprPinActivity.guardCounter;
		HyprPinActivity.guardState = (counter + 43) % 128;
		// A null Bundle, as on a first launch, leaves dataModel as it is.
		if (savedInstanceState != null) {
			counter += 121;
			HyprPinActivity.guardState = counter % 128;
			// If the key is absent, dataModel becomes null here. restoreDb's null check then
			// builds a fresh model.
			this.dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
			int state = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state & 0x31) + (state | 0x31)) % 128;
		}
		int counter1 = HyprPinActivity.guardCounter;
		int i = (counter1 ^ 0x55) + ((counter1 & 0x55) << 1);
		HyprPinActivity.guardState = i % 128;
		if (i % 2 == 0) {
			int i1 = 76 / 0;
		}
	}

	/**
	 * Fills dataModel from the launching Intent. It fixes the persona, the authenticator ID, the
	 * PIN length and, when a TLV is present, whether this launch is a registration.
	 */
	@Override
	public void restoreDb() {
		Intent intent = getIntent();
		HyprPersona hyprPersona = new HyprPersona();
		// The persona is taken only when the extra is present and non-null. Otherwise an empty
		// HyprPersona is used, and the later isValid check keeps it out of an existing model.
		if (intent.hasExtra("INTENT_KEY_PERSONA_DATA") && intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
			int i = HyprPinActivity.guardCounter + 123;
			HyprPinActivity.guardState = i % 128;
			if (i % 2 == 0) {
				HyprPersona ignoredPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
				((Object) null).hashCode();
				throw null;
			}
			hyprPersona = (HyprPersona) intent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
			if (hyprPersona == null) {
				hyprPersona = new HyprPersona();
			}
		}
		String aaid;
		// The authenticator ID falls back to "0045#0001" in three cases: the extra is missing, it
		// is empty, or getStringExtra returns null. So an Intent carrying "" ends up with
		// "0045#0001".
		if (intent.hasExtra("INTENT_KEY_AAID")) {
			int counter = HyprPinActivity.guardCounter;
			int i = (counter & 0x43) + (counter | 0x43);
			HyprPinActivity.guardState = i % 128;
			if (i % 2 == 0) {
				TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"));
				throw null;
			}
			if (!TextUtils.isEmpty(intent.getStringExtra("INTENT_KEY_AAID"))) {
				aaid = intent.getStringExtra("INTENT_KEY_AAID");
				if (aaid == null) {
					aaid = "0045#0001";
				}
			} else {
				aaid = "0045#0001";
			}
		} else {
			aaid = "0045#0001";
		}
		App.isShowDebug(this, 18L);
		// A model restored from saved state is reused instead of rebuilt. Only a missing model is
		// built from the Intent's persona and ID.
		if (this.dataModel == null) {
			this.dataModel = new DataModel(asContext(), hyprPersona, aaid);
			HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 39) % 128;
		}
		// A valid Intent persona replaces the persona of a restored model. An invalid one leaves
		// the restored persona alone.
		if (hyprPersona.isValid()) {
			int state = HyprPinActivity.guardState;
			int i = (state & 9) + (state | 9);
			HyprPinActivity.guardCounter = i % 128;
			if (i % 2 != 0) {
				getDataModel().setHyprPersona(hyprPersona);
				((Object) null).hashCode();
				throw null;
			}
			getDataModel().setHyprPersona(hyprPersona);
		}
		if (App.isShowDebug(this, 18L)) {
			int state = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state & 0x23) + (state | 0x23)) % 128;
			this.dataModel.getHyprPersona();
		}
		// The ID is written into PinData on every call. getAaid reads it back from there, not from
		// the Intent, so later calls see this value.
		getDataModel().getPinData().setPinAaid(asContext(), aaid);
		if (App.isShowDebug(this, 18L)) {
			int state = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state ^ 0x69) + ((state & 0x69) << 1)) % 128;
			getAaid();
			int state1 = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state1 ^ 0x25) + ((state1 & 0x25) << 1)) % 128;
		}
		// getPinSize derives the length from the ID stored just above, so this step must come
		// after setPinAaid. As written in this class, getPinSize never returns less than 4, so the
		// default of 6 below only applies when a subclass override does.
		if (getPinSize() >= 4) {
			int counter = HyprPinActivity.guardCounter;
			int i = (counter ^ 3) + ((counter & 3) << 1);
			HyprPinActivity.guardState = i % 128;
			if (i % 2 == 0) {
				getDataModel().getPinData().setPinSize(asContext(), getPinSize());
				throw null;
			}
			getDataModel().getPinData().setPinSize(asContext(), getPinSize());
		} else {
			if (App.isShowRelease(this, 65553L)) {
				Log.e(this.logTag, "restoreBundle minimum pin size not met, using default pin size");
			}
			getDataModel().getPinData().setPinSize(asContext(), 6);
		}
		// The TLV step only runs when the Intent carries "INTENT_KEY_TLV". Without it, the auth
		// user data keeps whatever base TLV and registration flag it already had.
		if (intent.hasExtra("INTENT_KEY_TLV")) {
			byte[] byteArrayExtra = intent.getByteArrayExtra("INTENT_KEY_TLV");
			// A null array under the key is turned into an empty array, so the processor always
			// receives a non-null array.
			if (byteArrayExtra == null) {
				int counter = HyprPinActivity.guardCounter;
				HyprPinActivity.guardState = ((counter ^ 0x7d) + ((counter & 0x7d) << 1)) % 128;
				byteArrayExtra = new byte[0];
			}
			TlvProcessor tlvProcessor = new TlvProcessor();
			// The authenticator is looked up from the stored ID. If no authenticator matches, the
			// activity is finished below without touching the TLV.
			HyprAuthenticator hyprAuthenticator = new HyprAsmAuthenticators().getHyprAuthenticatorFromAaid(getAaid());
			if (hyprAuthenticator != null) {
				// The command is parsed together with the current user name, the matched
				// authenticator and the persona. The resulting BaseTlv later drives isTransaction
				// and createTransAcceptFragment.
				BaseTlv processTlvCommand = tlvProcessor.processTlvCommand(this, byteArrayExtra, getAaid(), getDataModel().getHyprAuthUserData().getUserName(), hyprAuthenticator, getDataModel().getHyprPersona());
				if (processTlvCommand != null) {
					int counter = HyprPinActivity.guardCounter;
					HyprPinActivity.guardState = ((counter & 0x4f) + (counter | 0x4f)) % 128;
					getDataModel().getHyprAuthUserData().setBaseTlv(processTlvCommand);
					// A registration takes its user name from the TLV and sets the registration
					// flag. Any other operation clears the flag. resumeSteadyFlow uses this flag
					// to choose between enrolling and verifying.
					if (processTlvCommand.getOperation() == Operation.Reg) {
						int state = HyprPinActivity.guardState;
						HyprPinActivity.guardCounter = (((state | 0x13) << 1) - (state ^ 0x13)) % 128;
						getDataModel().getHyprAuthUserData().setUserName(asContext(), processTlvCommand.getUsername());
						getDataModel().getHyprAuthUserData().setRegAttempt(true);
					} else {
						getDataModel().getHyprAuthUserData().setRegAttempt(false);
					}
				} else {
					if (App.isShowRelease(this, 65553L)) {
						int counter = HyprPinActivity.guardCounter;
						HyprPinActivity.guardState = (((counter | 0x3f) << 1) - (counter ^ 0x3f)) % 128;
						Log.e(this.logTag, "baseTlv was null");
						HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 37) % 128;
					}
					int counter = HyprPinActivity.guardCounter;
					HyprPinActivity.guardState = ((counter & 0x29) + (counter | 0x29)) % 128;
				}
			} else {
				if (App.isShowRelease(this, 65553L)) {
					Log.e(this.logTag, "authenticator was null");
					int i = HyprPinActivity.guardState + 93;
					HyprPinActivity.guardCounter = i % 128;
					int i1 = i % 2;
				}
				// finish() does not return early, so the debug block and counter updates below
				// still run.
				finish();
			}
		}
		if (App.isShowDebug(this, 18L)) {
			this.dataModel.getHyprAuthUserData().isRegAttempt();
			this.dataModel.getHyprAuthUserData().isEnrolled();
			this.dataModel.getHyprAuthUserData().getUserName();
		}
		int counter = HyprPinActivity.guardCounter;
		int i = (counter & 0x71) + (counter | 0x71);
		HyprPinActivity.guardState = i % 128;
		if (i % 2 == 0) {
			int i1 = 91 / 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int counter = HyprPinActivity.guardCounter;
		guardState = ((counter & 0x1d) + (counter | 0x1d)) % 128;
		super.onCreate(savedInstanceState);
		// Every fragment this class shows goes into R.id.fragment_pin_activity.
		setContentView(R.layout.hypr_activity_pin);
		int counter1 = HyprPinActivity.guardCounter;
		int i = (counter1 & 0x57) + (counter1 | 0x57);
		guardState = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
	}

	@Override
	public void onResumeSteadyState() {
		int counter = HyprPinActivity.guardCounter;
		int i = ((counter | 0x41) << 1) - (counter ^ 0x41);
		guardState = i % 128;
		if (i % 2 == 0) {
			runOnUiThread((Runnable) dispatch(new Object[]{this}, -576280565, 576280565,
					System.identityHashCode(this)));
			int i1 = 26 / 0;
		} else {
			// The selectors sum to 0, so dispatch returns the Runnable, and resumeSteadyFlow runs
			// on the UI thread.
			runOnUiThread((Runnable) dispatch(new Object[]{this}, -576280565, 576280565,
					System.identityHashCode(this)));
		}
	}

	/**
	 * Chooses the screen in a fixed order. A registration goes to headless enroll or the enroll
	 * fragment. Authenticator "0045#0011" goes to headless authenticate. Then come the
	 * accept-authentication screen, the accept-transaction screen, and finally the verify
	 * fragment. The first matching step returns.
	 */
	private void resumeSteadyFlow() {
		int counter = HyprPinActivity.guardCounter;
		HyprPinActivity.guardState = ((counter & 0x27) + (counter | 0x27)) % 128;
		// The spinner is hidden before any fragment is added, on every path.
		hideSpinner();
		if (getDataModel().getHyprAuthUserData().isRegAttempt()) {
			int state = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state ^ 0x69) + ((state & 0x69) << 1)) % 128;
			// "0045#0011" is the one ID routed to the headless methods, for both registration and
			// authentication. Every other ID gets a keypad fragment.
			if (getAaid().equals("0045#0011")) {
				enrollHeadlessPin();
				int counter1 = HyprPinActivity.guardCounter;
				HyprPinActivity.guardState = (((counter1 | 0x4d) << 1) - (counter1 ^ 0x4d)) % 128;
				return;
			}
			createEnrollFragment();
			int state1 = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = (((state1 | 0x23) << 1) - (state1 ^ 0x23)) % 128;
			return;
		}
		if (getAaid().equals("0045#0011")) {
			int counter1 = HyprPinActivity.guardCounter;
			HyprPinActivity.guardState = ((counter1 ^ 0x4b) + ((counter1 & 0x4b) << 1)) % 128;
			authenticateHeadlessPin();
			return;
		}
		// The persona's extra data gates both acceptance screens. Both require that OOB push
		// authentication is off and that first auth verify is on.
		HyprPersonaExtraData extraData = getDataModel().getHyprPersona().getExtraData();
		l1: {
			// The accept-authentication screen applies only when there is no transaction text, so
			// a transaction never gets this screen.
			if (!isTransaction()) {
				int state = HyprPinActivity.guardState;
				int i = (state ^ 0x1f) + ((state & 0x1f) << 1);
				HyprPinActivity.guardCounter = i % 128;
				if (i % 2 != 0) {
					boolean acceptAuthenticationEnabled = isAcceptAuthenticationEnabled();
					int i1 = 58 / 0;
					if (!acceptAuthenticationEnabled) {
						break l1;
					}
				} else if (!isAcceptAuthenticationEnabled()) {
					break l1;
				}
				if (!extraData.isOobPushAuthentication()) {
					System.identityHashCode(this);
					System.identityHashCode(this);
					if (extraData.isFirstAuthVerify()) {
						HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 91) % 128;
						createAuthAcceptFragment();
						return;
					}
				}
			}
		}
		// For example, a transaction whose override disables acceptance, or one using OOB push,
		// skips this block and goes straight to createVerifyFragment.
		if (isTransaction()) {
			int i = HyprPinActivity.guardState + 35;
			HyprPinActivity.guardCounter = i % 128;
			if (i % 2 != 0) {
				isAcceptTransactionEnabled();
				throw null;
			}
			if (isAcceptTransactionEnabled()) {
				int counter1 = HyprPinActivity.guardCounter;
				HyprPinActivity.guardState = ((counter1 & 0x4f) + (counter1 | 0x4f)) % 128;
				if (!extraData.isOobPushAuthentication()) {
					int counter2 = HyprPinActivity.guardCounter;
					HyprPinActivity.guardState = ((counter2 ^ 0x39) + ((counter2 & 0x39) << 1)) % 128;
					if (extraData.isFirstAuthVerify()) {
						HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 111) % 128;
						createTransAcceptFragment();
						int i1 = HyprPinActivity.guardCounter + 115;
						HyprPinActivity.guardState = i1 % 128;
						if (i1 % 2 == 0) {
							int i2 = 10 / 0;
						}
						return;
					}
				}
			}
		}
		createVerifyFragment();
	}

	// Loads the override enroll fragment by class name; falls back to the built-in fragments if that fails.
	protected void createEnrollFragment() {
		int i = HyprPinActivity.guardCounter + 25;
		guardState = i % 128;
		int i1 = i % 2;
		l1: {
			String className;
			ReflectiveOperationException e;
			l2: {
				l3: {
					try {
						if (false) {
							throw (ClassNotFoundException) null;
						}
						if (false) {
							throw (IllegalAccessException) null;
						}
						if (false) {
							throw (InstantiationException) null;
						}
						if (i1 != 0) {
							// The override must name a class with a no-argument constructor that
							// Class.newInstance can call. ClassNotFound, IllegalAccess and
							// Instantiation failures fall through to the built-in fragments. A
							// loaded class that is not a HyprKeyboardPinFragment throws
							// ClassCastException, which is not caught.
							className = getString(R.string.hypr_pin_double_enroll_fragment_class_override);
							if (App.isShowDebug(this, 18L)) {
								break l3;
							}
							break l2;
						}
						getString(R.string.hypr_pin_double_enroll_fragment_class_override);
						App.isShowDebug(this, 18L);
					} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
						e = e1;
						break l1;
					}
					try {
						try {
							if (false) {
								throw (ClassNotFoundException) null;
							}
							if (false) {
								throw (IllegalAccessException) null;
							}
							if (false) {
								throw (InstantiationException) null;
							}
							throw null;
						} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
							e = e1;
							break l1;
						}
					} catch (Throwable e1) {
						throw e1;
					}
				}
				int i2 = (HyprPinActivity.guardCounter + 117) % 128;
				guardState = i2;
				HyprPinActivity.guardCounter = ((i2 ^ 0x35) + ((i2 & 0x35) << 1)) % 128;
			}
			try {
				HyprKeyboardPinFragment hyprKeyboardPinFragment = (HyprKeyboardPinFragment) Class.forName(className).newInstance();
				// This uses addFragmentUniqueByResId, while createVerifyFragment uses
				// clearThenAddFragmentUniqueByResId.
				addFragmentUniqueByResId(R.id.fragment_pin_activity, hyprKeyboardPinFragment);
			} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
				e = e1;
				break l1;
			}
			int counter = HyprPinActivity.guardCounter;
			guardState = ((counter ^ 0x4f) + ((counter & 0x4f) << 1)) % 128;
			return;
		}
		// This point is reached only after a reflective failure was caught into e.
		if (App.isShowDebug(this, 18L)) {
			getString(R.string.hypr_pin_double_enroll_fragment_class_override);
			guardState = (HyprPinActivity.guardCounter + 53) % 128;
		}
		// Fallback precedence: the PIN-complexity feature flag wins, then an active screen reader,
		// then the standard double-entry enroll fragment.
		if (isPinComplexityFeatureFlagOn(this)) {
			addFragmentUniqueByResId(R.id.fragment_pin_activity, new HyprComplexPinEnrollFragment());
			return;
		}
		if (AccessibilityUtils.isScreenReaderEnabled(this)) {
			// useUiSkinAlt2 is passed as the second flag, and the other two are false. It returns
			// false here but a subclass can override it to switch the skin for both double-entry
			// variants.
			addFragmentUniqueByResId(R.id.fragment_pin_activity, HyprPinDoubleEnrollScreenReaderEnabledFragment.newInstance(new HyprPersonaExtraData(false, useUiSkinAlt2(), false)));
			return;
		}
		addFragmentUniqueByResId(R.id.fragment_pin_activity, HyprPinDoubleEnrollFragment.newInstance(new HyprPersonaExtraData(false, useUiSkinAlt2(), false)));
	}

	/**
	 * Shows the accept-authentication screen with empty BaseFragmentData.
	 */
	public void createAuthAcceptFragment() {
		AcceptAuthenticationFragment newInstance = AcceptAuthenticationFragment.newInstance(new BaseFragmentData());
		addFragmentUniqueByResId(R.id.fragment_pin_activity, newInstance);
		int state = HyprPinActivity.guardState;
		guardCounter = ((state & 9) + (state | 9)) % 128;
	}

	/**
	 * Builds the accept-transaction screen from the base TLV's transaction text. If there is no
	 * TLV, it logs and finishes the activity.
	 */
	public void createTransAcceptFragment() {
		String type = "";
		int i = guardCounter + 55;
		HyprPinActivity.guardState = i % 128;
		if (i % 2 == 0) {
			getDataModel().getHyprAuthUserData().getBaseTlv();
			throw null;
		}
		BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
		if (baseTlv != null) {
			// The text may be a JSON TransactionConfirmation or plain text. The try block below
			// handles both cases.
			String transContentText = baseTlv.getTransContentText(this);
			String amount = "";
			try {
				// When parsing succeeds, amount, type and the shown text come from the JSON
				// fields. When it fails, for example on "Pay rent", which is not a JSON object,
				// Gson throws. The raw text is then shown with an empty amount and type. A null
				// text gives a null result, whose getAmount call throws and is caught the same
				// way.
				TransactionConfirmation transactionConfirmation = new Gson().fromJson(transContentText, TransactionConfirmation.class);
				amount = transactionConfirmation.getAmount();
				String text = transactionConfirmation.getText();
				type = transactionConfirmation.getType();
				transContentText = text;
			} catch (Exception unused) {
				if (App.isShowDebug(this, 18L)) {
					HyprPinActivity.guardState = (guardCounter + 71) % 128;
				}
				// The exception itself is discarded, and the raw content text stands as the
				// message.
				HyprPinActivity.guardState = (guardCounter + 1) % 128;
			}
			AcceptTransactionFragment newInstance = AcceptTransactionFragment.newInstance(new HyprAcceptTransactionBaseFragmentData(amount, type, transContentText));
			addFragmentUniqueByResId(R.id.fragment_pin_activity, newInstance);
			int state = HyprPinActivity.guardState;
			guardCounter = ((state & 0x55) + (state | 0x55)) % 128;
			return;
		}
		if (App.isShowRelease(this, 65553L)) {
			int i1 = HyprPinActivity.guardState + 85;
			guardCounter = i1 % 128;
			if (i1 % 2 != 0) {
				Log.e(this.logTag, "cAAF baseTlv null");
				int i2 = 61 / 0;
			} else {
				Log.e(this.logTag, "cAAF baseTlv null");
			}
		}
		// Without a base TLV there is nothing to confirm, so the activity ends.
		finish();
	}

	// Loads the override verify fragment by class name; falls back to the built-in fragments if that fails.
	@Override
	public void createVerifyFragment() {
		int state = HyprPinActivity.guardState;
		int i = (state ^ 0x13) + ((state & 0x13) << 1);
		HyprPinActivity.guardCounter = i % 128;
		int i1 = i % 2;
		l1: {
			String className;
			ReflectiveOperationException e;
			l2: {
				l3: {
					boolean showDebug;
					try {
						if (false) {
							throw (ClassNotFoundException) null;
						}
						if (false) {
							throw (IllegalAccessException) null;
						}
						if (false) {
							throw (InstantiationException) null;
						}
						if (i1 == 0) {
							// The same reflective rules as for enrollment apply. The override
							// class needs an accessible no-argument constructor, loading failures
							// fall back to built-ins, and a class of the wrong type throws an
							// uncaught ClassCastException.
							className = getString(R.string.hypr_pin_single_verify_fragment_class_override);
							if (App.isShowDebug(this, 18L)) {
								break l3;
							}
							break l2;
						}
						className = getString(R.string.hypr_pin_single_verify_fragment_class_override);
						showDebug = App.isShowDebug(this, 18L);
					} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
						e = e1;
						break l1;
					}
					try {
						try {
							if (false) {
								throw (ClassNotFoundException) null;
							}
							if (false) {
								throw (IllegalAccessException) null;
							}
							if (false) {
								throw (InstantiationException) null;
							}
							int i2 = 51 / 0;
						} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
							e = e1;
							break l1;
						}
					} catch (Throwable e1) {
						throw e1;
					}
					if (!showDebug) {
						break l2;
					}
				}
				HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 115) % 128;
			}
			try {
				HyprKeyboardPinFragment hyprKeyboardPinFragment = (HyprKeyboardPinFragment) Class.forName(className).newInstance();
				// Verify screens go through clearThenAddFragmentUniqueByResId, on both the
				// override path and the fallback path.
				clearThenAddFragmentUniqueByResId(R.id.fragment_pin_activity, hyprKeyboardPinFragment);
			} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e1) {
				e = e1;
				break l1;
			}
			int i2 = HyprPinActivity.guardCounter + 103;
			HyprPinActivity.guardState = i2 % 128;
			if (i2 % 2 == 0) {
				int i3 = 10 / 0;
			}
			return;
		}
		if (App.isShowDebug(this, 18L)) {
			getString(R.string.hypr_pin_single_verify_fragment_class_override);
			int counter = HyprPinActivity.guardCounter;
			HyprPinActivity.guardState = (((counter | 0x53) << 1) - (counter ^ 0x53)) % 128;
		}
		HyprKeyboardPinFragment newInstance;
		// The fallback order matches enrollment: the complexity flag first, then screen-reader
		// support, then the single-entry verify fragment. The verify variants take plain
		// BaseFragmentData instead of persona extra data.
		if (isPinComplexityFeatureFlagOn(this)) {
			newInstance = new HyprComplexPinAuthFragment();
		} else if (AccessibilityUtils.isScreenReaderEnabled(this)) {
			newInstance = HyprPinSingleVerifyScreenReaderEnabledFragment.newInstance(new BaseFragmentData());
			int state1 = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state1 & 0x55) + (state1 | 0x55)) % 128;
		} else {
			newInstance = HyprPinSingleVerifyFragment.newInstance(new BaseFragmentData());
			int counter = HyprPinActivity.guardCounter;
			HyprPinActivity.guardState = ((counter & 0xd) + (counter | 0xd)) % 128;
		}
		clearThenAddFragmentUniqueByResId(R.id.fragment_pin_activity, newInstance);
	}

	/**
	 * A launch counts as a transaction only when a base TLV exists and its transaction content
	 * text is non-empty. Both null and "" count as empty for TextUtils.isEmpty.
	 */
	public boolean isTransaction() {
		int state = HyprPinActivity.guardState;
		guardCounter = ((state ^ 0x31) + ((state & 0x31) << 1)) % 128;
		BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
		if (baseTlv != null) {
			int state1 = HyprPinActivity.guardState;
			int i = (state1 ^ 0x4f) + ((state1 & 0x4f) << 1);
			guardCounter = i % 128;
			String transContentText;
			l1: {
				if (i % 2 != 0) {
					transContentText = baseTlv.getTransContentText(this);
					boolean showDebug = App.isShowDebug(this, 18L);
					int i1 = 70 / 0;
					if (!showDebug) {
						break l1;
					}
				} else {
					transContentText = baseTlv.getTransContentText(this);
					if (!App.isShowDebug(this, 18L)) {
						break l1;
					}
				}
				int i1 = HyprPinActivity.guardState + 13;
				guardCounter = i1 % 128;
				if (i1 % 2 != 0) {
					throw null;
				}
			}
			if (TextUtils.isEmpty(transContentText)) {
				return false;
			}
			int state2 = HyprPinActivity.guardState;
			guardCounter = ((state2 & 0x71) + (state2 | 0x71)) % 128;
			return true;
		}
		int i = HyprPinActivity.guardState + 1;
		guardCounter = i % 128;
		if (i % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return false;
	}

	@Override
	public void onPause() {
		int state = HyprPinActivity.guardState;
		int i = (state ^ 0x47) + ((state & 0x47) << 1);
		HyprPinActivity.guardCounter = i % 128;
		if (i % 2 != 0) {
			super.onPause();
			errorOnBackgroundApp();
			throw null;
		}
		// The superclass pause runs first, and then errorOnBackgroundApp gets the pause.
		super.onPause();
		errorOnBackgroundApp();
		int counter = HyprPinActivity.guardCounter;
		HyprPinActivity.guardState = (((counter | 0x21) << 1) - (counter ^ 0x21)) % 128;
	}

	/**
	 * The base activity is this instance.
	 */
	@Override
	public HyprBaseActivity getBaseActivity() {
		int i = guardState + 93;
		guardCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return this;
	}

	@Override
	public void stopListeningForKeyboardEvent(HyprKeyboardScreenView screenView) {
		// Detaching the listener stops key presses from reaching this activity. A screen view with
		// no keyboard view is left alone.
		KeyboardView keyboardView = screenView.getKeyboardView();
		if (keyboardView != null) {
			keyboardView.setOnKeyboardActionListener(null);
		}
	}

	@Override
	public DataModel getDataModel() {
		int state = HyprPinActivity.guardState;
		guardCounter = (state + 77) % 128;
		// This is the same field getAuthDataModel returns. It is null until restoreBundle or
		// restoreDb has set it.
		DataModel model = this.dataModel;
		int i = (state ^ 0x45) + ((state & 0x45) << 1);
		guardCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		return model;
	}

	@Override
	public String getAaid() {
		int state = HyprPinActivity.guardState;
		int i = (state ^ 0x71) + ((state & 0x71) << 1);
		guardCounter = i % 128;
		// The ID comes from PinData, which restoreDb fills, so calling this before restoreDb
		// depends on the model existing.
		PinData pinData = getDataModel().getPinData();
		String pinAaid;
		if (i % 2 != 0) {
			pinAaid = pinData.getPinAaid(asContext());
			int i1 = 10 / 0;
		} else {
			pinAaid = pinData.getPinAaid(asContext());
		}
		int i1 = HyprPinActivity.guardState + 49;
		guardCounter = i1 % 128;
		if (i1 % 2 != 0) {
			throw null;
		}
		return pinAaid;
	}

	public String getPinHeadless() {
		int counter = HyprPinActivity.guardCounter;
		guardState = (((counter | 0x4d) << 1) - (counter ^ 0x4d)) % 128;
		guardState = (((counter | 0x15) << 1) - (counter ^ 0x15)) % 128;
		return "";
	}

	/**
	 * Maps the authenticator ID to a PIN length. The switch narrows by hash code, and equals
	 * confirms the string, so a hash collision maps to -1. Any unmatched ID returns 6; for
	 * example, "0045#0012" returns 6.
	 */
	protected int getPinSize() {
		int counter = HyprPinActivity.guardCounter;
		HyprPinActivity.guardState = ((counter ^ 7) + ((counter & 7) << 1)) % 128;
		String aaid = getAaid();
		int hashCode = aaid.hashCode();
		int i;
		if (hashCode != 1648746179) {
			switch (hashCode) {
				case 1648746209:
					if (aaid.equals("0045#0010")) {
						int counter1 = HyprPinActivity.guardCounter;
						int i1 = (counter1 ^ 0x41) + ((counter1 & 0x41) << 1);
						HyprPinActivity.guardState = i1 % 128;
						if (i1 % 2 == 0) {
							i = 0;
							break;
						}
						i = 1;
						break;
					}
					i = -1;
					break;
				case 1648746210:
					if (aaid.equals("0045#0011")) {
						int i1 = HyprPinActivity.guardState + 1;
						HyprPinActivity.guardCounter = i1 % 128;
						if (i1 % 2 != 0) {
							i = 3;
							break;
						}
						i = 2;
						break;
					}
					i = -1;
					break;
				case 1648746211:
					if (aaid.equals("0045#0012")) {
						int state = HyprPinActivity.guardState;
						HyprPinActivity.guardCounter = ((state ^ 0x37) + ((state & 0x37) << 1)) % 128;
						i = 3;
						break;
					}
					i = -1;
					break;
				default:
					i = -1;
					break;
			}
		} else if (!aaid.equals("0045#0001")) {
			i = -1;
		} else {
			int state = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = (((state | 0x1b) << 1) - (state ^ 0x1b)) % 128;
			i = 0;
		}
		// Index 0 gives 6, index 1 gives 4, index 2 gives the headless length, and everything else
		// gives 6.
		if (i != 0) {
			if (i != 1) {
				if (i != 2) {
					return 6;
				}
				int headlessPinSize = getHeadlessPinSize();
				int i1 = HyprPinActivity.guardCounter + 73;
				HyprPinActivity.guardState = i1 % 128;
				if (i1 % 2 == 0) {
					int i2 = 47 / 0;
				}
				return headlessPinSize;
			}
			return 4;
		}
		int state = HyprPinActivity.guardState;
		HyprPinActivity.guardCounter = (((state | 0x13) << 1) - (state ^ 0x13)) % 128;
		return 6;
	}

	/**
	 * Reads the headless PIN length from R.integer.hypr_pin_headless_length. Values of 4 or more
	 * are used as they are; for example, 8 gives 8, while 3 is replaced by 6.
	 */
	protected int getHeadlessPinSize() {
		int counter = HyprPinActivity.guardCounter;
		guardState = ((counter ^ 0x61) + ((counter & 0x61) << 1)) % 128;
		int headlessLength = getResources().getInteger(R.integer.hypr_pin_headless_length);
		if (headlessLength >= 4) {
			int i = (guardState = (HyprPinActivity.guardCounter + 53) % 128) + 85;
			HyprPinActivity.guardCounter = i % 128;
			if (i % 2 != 0) {
				((Object) null).hashCode();
				throw null;
			}
			return headlessLength;
		}
		HyprPinActivity.guardCounter = (guardState + 77) % 128;
		return 6;
	}

	/**
	 * Registers a PIN without the keypad. A headless enrollment override fragment, if one loads,
	 * takes over completely. Otherwise the headless PIN is checked and stored here, and the
	 * activity finishes with success or failure.
	 */
	private void enrollHeadlessPin() {
		int state = HyprPinActivity.guardState;
		HyprPinActivity.guardCounter = (((state | 0x75) << 1) - (state ^ 0x75)) % 128;
		// The selectors sum to 2, so dispatch calls createHeadlessEnrollmentFragment, which may
		// return null.
		HyprHeadlessPinEnrollmentFragment enrollmentFragment = (HyprHeadlessPinEnrollmentFragment) dispatch(new Object[]{this},
				-235042975, 235042977, System.identityHashCode(this));
		if (enrollmentFragment != null) {
			int state1 = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state1 & 0x73) + (state1 | 0x73)) % 128;
			addFragmentUniqueByResId(R.id.fragment_pin_activity, enrollmentFragment);
			return;
		}
		// An empty headless PIN ends with error code 1110020 and the DEREG action, unlike the
		// authentication path, which uses NONE.
		if (getPinHeadless().isEmpty()) {
			if (App.isShowDebug(this, 65554L)) {
				Log.e(this.logTag, "onRegisterHeadlessPin headless pin null");
				HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 123) % 128;
			}
			if (App.isShowRelease(this, 65553L)) {
				HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 65) % 128;
				Log.e(this.logTag, "oRHPN");
			}
			HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
			String message = getString(R.string.hypr_error_pin_headless_null);
			int displayMessageId = R.string.hypr_error_display_pin_failure;
			finishFail((short) 2, new HyprStatusResult(statusType, 2, message, 1110020, getString(displayMessageId), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), HyprAuthUiResult.TlvRunnableAction.DEREG);
			return;
		}
		// The length must be at least 4 and equal to the configured headless length. For example,
		// with a configured length of 6, "1234" fails here even though it meets the minimum.
		if (getPinHeadless().length() >= 4 && getPinHeadless().length() == getHeadlessPinSize()) {
			int state1 = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state1 ^ 0x13) + ((state1 & 0x13) << 1)) % 128;
			if (App.isShowDebug(this, 18L)) {
				int counter = HyprPinActivity.guardCounter;
				HyprPinActivity.guardState = ((counter & 0x53) + (counter | 0x53)) % 128;
				getPinHeadless();
			}
			try {
				// setPin can throw HyprException. That case goes to handleHyprException and skips
				// finishSuccess.
				getDataModel().getPinData().setPin(asContext(), getPinHeadless());
			} catch (HyprException e) {
				handleHyprException(e);
				return;
			}
			finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
			return;
		}
		if (App.isShowDebug(this, 65554L)) {
			Log.e(this.logTag, new StringBuilder("onRegisterHeadlessPin invalid headless pin size:").append(getPinHeadless().length()).toString());
		}
		if (App.isShowRelease(this, 65553L)) {
			System.identityHashCode(this);
			System.identityHashCode(this);
			Log.e(this.logTag, "oRHPS");
			HyprPinActivity.guardState = (HyprPinActivity.guardCounter + 89) % 128;
		}
		HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
		// The size error message is formatted with 4, the minimum length, and not with the
		// configured headless length.
		String format = String.format(getString(R.string.hypr_error_pin_headless_size_invalid), Integer.valueOf(4));
		int displayMessageId = R.string.hypr_error_display_pin_failure;
		finishFail((short) 2, new HyprStatusResult(statusType, 2, format, 1110040, getString(displayMessageId), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), HyprAuthUiResult.TlvRunnableAction.DEREG);
	}

	/**
	 * Returns null when the headless PIN UI is disabled for this activity or the override class
	 * cannot be loaded. Otherwise it returns a new instance of the class named in the resource.
	 */
	private static Object createHeadlessEnrollmentFragment(Object[] args) {
		HyprPinActivity activity = (HyprPinActivity) args[0];
		int state = HyprPinActivity.guardState;
		HyprPinActivity.guardCounter = ((state ^ 0x6b) + ((state & 0x6b) << 1)) % 128;
		// The disabled case is written to the support log rather than to Logcat.
		if (!HyprTestDataModel.getInstance().isHeadlessPinUIEnabled(activity)) {
			HyprSupportLog.addEntry(activity, "getHeadlessPinEnrollmentFragment isHeadlessPinUIEnabled == false", activity.logTag, 1024L, null);
			int state1 = HyprPinActivity.guardState;
			HyprPinActivity.guardCounter = ((state1 ^ 0x47) + ((state1 & 0x47) << 1)) % 128;
			return null;
		}
		String className = activity.getString(R.string.hypr_pin_headless_enroll_fragment_class_override);
		if (App.isShowDebug(activity, 18L)) {
			int counter = HyprPinActivity.guardCounter;
			HyprPinActivity.guardState = (((counter | 0x63) << 1) - (counter ^ 0x63)) % 128;
			String tag = activity.logTag;
			HyprPinActivity.guardState = (counter + 99) % 128;
		}
		HyprHeadlessPinEnrollmentFragment fragment;
		try {
			// The override needs a no-argument constructor. Reflective failures are caught below,
			// but a class of the wrong type throws an uncaught ClassCastException.
			fragment = (HyprHeadlessPinEnrollmentFragment) Class.forName(className).newInstance();
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			// The error is logged only when the name differs from
			// hypr_pin_headless_ui_override_default. Leaving the default value in place therefore
			// falls back without logging.
			if (App.isShowRelease(activity, 65553L) && !className.equals(activity.getString(R.string.hypr_pin_headless_ui_override_default))) {
				Log.e(activity.logTag, new StringBuilder("Class name for Headless PIN UI override not found: ").append(className).append(" Double check to make sure the path and class name are correct.").toString());
			}
			return null;
		}
		int state1 = HyprPinActivity.guardState;
		HyprPinActivity.guardCounter = ((state1 ^ 0x2d) + ((state1 & 0x2d) << 1)) % 128;
		return fragment;
	}

	/**
	 * Verifies a PIN without the keypad. A headless verification override fragment, if one loads,
	 * takes over. Otherwise the headless PIN is compared against the stored PIN, and the activity
	 * finishes accordingly.
	 */
	private void authenticateHeadlessPin() {
		if (getPinHeadless().isEmpty()) {
			int state = HyprPinActivity.guardState;
			int i = (state ^ 0x2f) + ((state & 0x2f) << 1);
			HyprPinActivity.guardCounter = i % 128;
			if (i % 2 != 0) {
				boolean showDebug = App.isShowDebug(this, 65554L);
				int i1 = 38 / 0;
				if (showDebug) {
					Log.e(this.logTag, "onAuthenticateHeadlessPin headless pin empty");
				}
			} else if (App.isShowDebug(this, 65554L)) {
				Log.e(this.logTag, "onAuthenticateHeadlessPin headless pin empty");
			}
			if (App.isShowRelease(this, 65553L)) {
				int i1 = HyprPinActivity.guardCounter + 47;
				HyprPinActivity.guardState = i1 % 128;
				if (i1 % 2 == 0) {
					Log.e(this.logTag, "oAHPN");
					((Object) null).hashCode();
					throw null;
				}
				Log.e(this.logTag, "oAHPN");
			}
			HyprStatusResult.StatusType statusType = HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV;
			String message = getString(R.string.hypr_error_pin_headless_null);
			int displayMessageId = R.string.hypr_error_display_pin_failure;
			// An empty headless PIN fails with code 1110030 and the NONE action, so nothing is
			// deregistered.
			finishFail((short) 2, new HyprStatusResult(statusType, 2, message, 1110030, getString(displayMessageId), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), HyprAuthUiResult.TlvRunnableAction.NONE);
			return;
		} else if (App.isShowDebug(this, 65554L) && App.isShowRelease(this, 65553L)) {
			Log.e(this.logTag, "onAuthenticateHeadlessPin headless pin not empty");
		}
		HyprException e;
		l1: {
			HyprHeadlessPinVerificationFragment verificationFragment;
			l2: {
				l3: {
					l4: {
						l5: {
							try {
								// The selectors sum to 1, so dispatch calls
								// createHeadlessVerificationFragment. A null result falls through
								// to the direct PIN comparison.
								verificationFragment = (HyprHeadlessPinVerificationFragment) dispatch(new Object[]{this},
										-1246778863, 1246778864, System.identityHashCode(this));
								if (verificationFragment != null) {
									break l2;
								}
								// isPinMatch can throw HyprException. Every HyprException in this
								// method ends up at handleHyprException at the bottom.
								if (getDataModel().getPinData().isPinMatch(asContext(), getPinHeadless())) {
									if (App.isShowDebug(this, 18L)) {
										break l4;
									}
									break l3;
								}
								if (!App.isShowDebug(this, 65554L)) {
									break l5;
								}
							} catch (HyprException e1) {
								e = e1;
								break l1;
							}
							int counter = HyprPinActivity.guardCounter;
							HyprPinActivity.guardState = (((counter | 0x19) << 1) - (counter ^ 0x19)) % 128;
							try {
								if (false) {
									throw (HyprException) null;
								}
								Log.e(this.logTag, "onAuthenticateHeadlessPin headless pin mismatch");
							} catch (HyprException e1) {
								e = e1;
								break l1;
							}
							int state = HyprPinActivity.guardState;
							HyprPinActivity.guardCounter = ((state & 0x23) + (state | 0x23)) % 128;
						}
						l6: {
							try {
								if (false) {
									throw (HyprException) null;
								}
								if (!App.isShowRelease(this, 65553L)) {
									break l6;
								}
							} catch (HyprException e1) {
								e = e1;
								break l1;
							}
							HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 125) % 128;
							try {
								if (false) {
									throw (HyprException) null;
								}
								Log.e(this.logTag, "oAHPS");
							} catch (HyprException e1) {
								e = e1;
								break l1;
							}
						}
						try {
							if (false) {
								throw (HyprException) null;
							}
							// A mismatch fails with code 1110050 and the TRY_AGAIN action.
							finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2, getString(R.string.hypr_error_pin_mismatch), 1110050, getString(R.string.hypr_error_display_pin_incorrect), HyprStatusResult.ResolveAction.TRY_AGAIN), HyprAuthUiResult.TlvRunnableAction.NONE);
							return;
						} catch (HyprException e1) {
							e = e1;
							break l1;
						}
					}
					int i = HyprPinActivity.guardState + 19;
					HyprPinActivity.guardCounter = i % 128;
					if (i % 2 != 0) {
						try {
							try {
								if (false) {
									throw (HyprException) null;
								}
								((Object) null).hashCode();
								throw null;
							} catch (HyprException e1) {
								e = e1;
								break l1;
							}
						} catch (Throwable e1) {
							throw e1;
						}
					}
				}
				try {
					if (false) {
						throw (HyprException) null;
					}
					// A match finishes successfully with no follow-up TLV action.
					finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
					return;
				} catch (HyprException e1) {
					e = e1;
					break l1;
				}
			}
			int i = HyprPinActivity.guardState + 119;
			HyprPinActivity.guardCounter = i % 128;
			if (i % 2 == 0) {
				try {
					if (false) {
						throw (HyprException) null;
					}
					addFragmentUniqueByResId(R.id.fragment_pin_activity, verificationFragment);
					return;
				} catch (HyprException e1) {
					e = e1;
				}
			} else {
				try {
					if (false) {
						throw (HyprException) null;
					}
					addFragmentUniqueByResId(R.id.fragment_pin_activity, verificationFragment);
				} catch (HyprException e1) {
					e = e1;
					break l1;
				}
				try {
					try {
						if (false) {
							throw (HyprException) null;
						}
						((Object) null).hashCode();
						throw null;
					} catch (HyprException e1) {
						e = e1;
					}
				} catch (Throwable e1) {
					throw e1;
				}
			}
		}
		handleHyprException(e);
	}

	/**
	 * Mirrors createHeadlessEnrollmentFragment but for verification. It returns null when the
	 * headless UI is disabled or the class from hypr_pin_headless_verify_fragment_class_override
	 * cannot be loaded.
	 */
	private static Object createHeadlessVerificationFragment(Object[] args) {
		HyprPinActivity activity = (HyprPinActivity) args[0];
		HyprPinActivity.guardState = (guardCounter + 61) % 128;
		if (!HyprTestDataModel.getInstance().isHeadlessPinUIEnabled(activity)) {
			int state = HyprPinActivity.guardState;
			guardCounter = ((state ^ 9) + ((state & 9) << 1)) % 128;
			HyprSupportLog.addEntry(activity, "getHeadlessPinVerificationFragment isHeadlessPinUIEnabled == false", activity.logTag, 1024L, null);
			guardCounter = (HyprPinActivity.guardState + 77) % 128;
			return null;
		}
		String className = activity.getString(R.string.hypr_pin_headless_verify_fragment_class_override);
		if (App.isShowDebug(activity, 18L)) {
			int state = HyprPinActivity.guardState;
			int i = (((state | 5) << 1) - (state ^ 5)) % 128;
			guardCounter = i;
			String tag = activity.logTag;
			HyprPinActivity.guardState = ((i & 0xd) + (i | 0xd)) % 128;
		}
		try {
			return (HyprHeadlessPinVerificationFragment) Class.forName(className).newInstance();
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			// As with enrollment, the default override value fails without logging, and any other
			// unloadable name is logged.
			if (App.isShowRelease(activity, 65553L) && !className.equals(activity.getString(R.string.hypr_pin_headless_ui_override_default))) {
				Log.e(activity.logTag, new StringBuilder("Class name for Headless PIN UI override not found: ").append(className).append(" Double check to make sure the path and class name are correct.").toString());
			}
			int state = HyprPinActivity.guardState;
			guardCounter = ((state ^ 0x31) + ((state & 0x31) << 1)) % 128;
			return null;
		}
	}

	/**
	 * Reads hypr_pin_show_auth_conf_override. Only a value equal to "false", ignoring case, can
	 * produce false. For example, "FALSE" gives false, while "", "no" or "true" give true. Any
	 * caught exception logs an invalid-override message and also returns true.
	 */
	public boolean isAcceptAuthenticationEnabled() {
		int i = guardState + 67;
		HyprPinActivity.guardCounter = i % 128;
		int i1 = i % 2;
		l1: {
			Exception e;
			l2: {
				l3: {
					try {
						if (i1 == 0) {
							String override = getString(R.string.hypr_pin_show_auth_conf_override);
							if (!TextUtils.isEmpty(override) && override.equalsIgnoreCase("false")) {
								break l2;
							}
							if (App.isShowDebug(this, 18L)) {
								break l3;
							}
							return true;
						}
						TextUtils.isEmpty(getString(R.string.hypr_pin_show_auth_conf_override));
					} catch (Exception e1) {
						e = e1;
						break l1;
					}
					try {
						try {
							throw null;
						} catch (Exception e1) {
							e = e1;
							break l1;
						}
					} catch (Throwable e1) {
						throw e1;
					}
				}
				int i2 = HyprPinActivity.guardCounter + 97;
				guardState = i2 % 128;
				if (i2 % 2 != 0) {
					return true;
				}
				try {
					try {
						throw null;
					} catch (Exception e1) {
						e = e1;
						break l1;
					}
				} catch (Throwable e1) {
					throw e1;
				}
			}
			int counter = HyprPinActivity.guardCounter;
			int i2 = (counter ^ 9) + ((counter & 9) << 1);
			guardState = i2 % 128;
			int i3 = i2 % 2;
			try {
				if (i3 != 0) {
					App.isShowDebug(this, 18L);
					return false;
				}
				App.isShowDebug(this, 18L);
			} catch (Exception e1) {
				e = e1;
				break l1;
			}
			try {
				try {
					throw null;
				} catch (Exception e1) {
					e = e1;
				}
			} catch (Throwable e1) {
				throw e1;
			}
		}
		if (App.isShowRelease(this, 65553L)) {
			Log.e(this.logTag, "Invalid override value for hypr_pin_show_auth_conf_override in overrides.xml");
			int counter = HyprPinActivity.guardCounter;
			guardState = ((counter & 0x69) + (counter | 0x69)) % 128;
		}
		return true;
	}

	/**
	 * Same rule for hypr_pin_show_trans_conf_override. An empty value returns true, only "false"
	 * in any letter case can return false, and a caught exception logs and returns true.
	 */
	public boolean isAcceptTransactionEnabled() {
		int counter = HyprPinActivity.guardCounter;
		HyprPinActivity.guardState = (((counter | 0x27) << 1) - (counter ^ 0x27)) % 128;
		l1: {
			Exception e;
			l2: {
				String override;
				try {
					override = getString(R.string.hypr_pin_show_trans_conf_override);
					// An empty override skips the comparison and goes straight to the true result.
					if (TextUtils.isEmpty(override)) {
						break l2;
					}
				} catch (Exception e1) {
					e = e1;
					break l1;
				}
				int counter1 = HyprPinActivity.guardCounter;
				int i = (counter1 & 0x6b) + (counter1 | 0x6b);
				HyprPinActivity.guardState = i % 128;
				int i1 = i % 2;
				boolean showDebug;
				l3: {
					try {
						if (i1 != 0) {
							if (override.equalsIgnoreCase("false")) {
								showDebug = App.isShowDebug(this, 18L);
								break l3;
							}
							break l2;
						}
						override.equalsIgnoreCase("false");
					} catch (Exception e1) {
						e = e1;
						break l1;
					}
					try {
						try {
							((Object) null).hashCode();
							throw null;
						} catch (Exception e1) {
							e = e1;
							break l1;
						}
					} catch (Throwable e1) {
						throw e1;
					}
				}
				if (showDebug) {
					int i2 = HyprPinActivity.guardCounter + 123;
					HyprPinActivity.guardState = i2 % 128;
					if (i2 % 2 == 0) {
						try {
							try {
								((Object) null).hashCode();
								throw null;
							} catch (Exception e1) {
								e = e1;
								break l1;
							}
						} catch (Throwable e1) {
							throw e1;
						}
					}
				}
				int state = HyprPinActivity.guardState;
				HyprPinActivity.guardCounter = ((state & 0x45) + (state | 0x45)) % 128;
				return false;
			}
			boolean showDebug;
			try {
				showDebug = App.isShowDebug(this, 18L);
			} catch (Exception e1) {
				e = e1;
				break l1;
			}
			if (showDebug) {
				HyprPinActivity.guardState = (HyprPinActivity.guardCounter + 35) % 128;
			}
			HyprPinActivity.guardCounter = (HyprPinActivity.guardState + 97) % 128;
			return true;
		}
		if (App.isShowRelease(this, 65553L)) {
			Log.e(this.logTag, "Invalid override value for hypr_pin_show_trans_conf_override in overrides.xml");
		}
		return true;
	}

	/**
	 * This activity never reports itself as the launch activity.
	 */
	@Override
	public boolean isLaunchActivity() {
		int counter = HyprPinActivity.guardCounter;
		guardState = ((counter ^ 0x65) + ((counter & 0x65) << 1)) % 128;
		int i = counter + 55;
		guardState = i % 128;
		if (i % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return false;
	}

	@Override
	public HyprBaseAsmAuthenticators getAsmAuthenticators() {
		// A new HyprAsmAuthenticators is created on each call. restoreDb also builds its own
		// instance for the lookup by ID.
		HyprAsmAuthenticators hyprAsmAuthenticators = new HyprAsmAuthenticators();
		int state = HyprPinActivity.guardState;
		int i = ((state | 0x53) << 1) - (state ^ 0x53);
		guardCounter = i % 128;
		if (i % 2 != 0) {
			int i1 = 15 / 0;
		}
		return hyprAsmAuthenticators;
	}

	/**
	 * Returns the same DataModel as getDataModel, typed as the base model.
	 */
	@Override
	public HyprBaseAuthDataModel getAuthDataModel() {
		int state = HyprPinActivity.guardState;
		int i = ((state | 0x59) << 1) - (state ^ 0x59);
		guardCounter = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
		DataModel model = this.dataModel;
		int i1 = (state ^ 0x75) + ((state & 0x75) << 1);
		guardCounter = i1 % 128;
		if (i1 % 2 != 0) {
			int i2 = 7 / 0;
		}
		return model;
	}

	/**
	 * Feeds the second flag of the HyprPersonaExtraData given to the double-entry enroll
	 * fragments.
	 */
	protected boolean useUiSkinAlt2() {
		int state = HyprPinActivity.guardState;
		guardCounter = (state + 123) % 128;
		guardCounter = (state + 21) % 128;
		return false;
	}

	/**
	 * Looks up ENABLE_MOBILE_PIN_COMPLEXITY for the current app profile in the database adapter,
	 * passing false as the default. A HyprException is logged in release logging and yields false,
	 * so the simple fragments are used.
	 */
	public boolean isPinComplexityFeatureFlagOn(Context context) {
		HyprPinActivity.guardCounter = (guardState + 63) % 128;
		try {
			HyprDbAdapter hyprDbAdapter = HyprSetup.getHyprDbAdapter();
			return hyprDbAdapter.isFeatureEnabled(context, hyprDbAdapter.getCurHyprAppProfileDataDbId(context), HyprFeatureData.HyprFeatureName.ENABLE_MOBILE_PIN_COMPLEXITY, false);
		} catch (HyprException e) {
			String message = "isPinComplexityFeatureFlagOn exception: " + e;
			if (App.isShowRelease(context, 65553L)) {
				Log.e(this.logTag, message);
				guardState = (HyprPinActivity.guardCounter + 37) % 128;
			}
			int counter = HyprPinActivity.guardCounter;
			int i = (counter ^ 0x7d) + ((counter & 0x7d) << 1);
			guardState = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
			return false;
		}
	}

	private HyprHeadlessPinVerificationFragment getVerificationFragment() {
		// The selectors sum to 1, so this routes to createHeadlessVerificationFragment and may
		// return null.
		return (HyprHeadlessPinVerificationFragment) dispatch(new Object[]{this}, -1246778863, 1246778864,
				System.identityHashCode(this));
	}

	private HyprHeadlessPinEnrollmentFragment getEnrollmentFragment() {
		// The selectors sum to 2, so this routes to createHeadlessEnrollmentFragment and may
		// return null.
		return (HyprHeadlessPinEnrollmentFragment) dispatch(new Object[]{this}, -235042975, 235042977,
				System.identityHashCode(this));
	}

	private Runnable getResumeRunnable() {
		// The selectors sum to 0, so the result is the Runnable that calls resumeSteadyFlow.
		return (Runnable) dispatch(new Object[]{this}, -576280565, 576280565, System.identityHashCode(this));
	}
}
