package com.mirinix.hyprandroidcommon.fido2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.authenticator.ObjectSerializer;
import com.mirinix.hyprandroidcommon.useragent.data.BaseData;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Container for registered FIDO2 users.
 *
 */

final
class HyprFido2DataUsers
	extends BaseData
	implements Serializable
{
	private static int state;
	private static int counter = 1;
	private static final long serialVersionUID = 42;

	/**
	 * The two lists are kept in step. Only dbIds is persisted, and users is rebuilt from it on
	 * load, so every change to one list must be made to the other and then saved.
	 */
	private List<String> dbIds;
	private List<HyprFido2DataUser> users;


	HyprFido2DataUsers()
	{
		initLists();
	}

	HyprFido2DataUsers(Context context)
	{
		initLists();

		// Only this constructor touches storage. The no-argument one leaves both lists empty.
		loadUsers(context);
	}

	private void initLists()
	{
		this.dbIds = new ArrayList<String>();
		this.users = new ArrayList<HyprFido2DataUser>();
		counter = (state + 63) % 128;
	}

	@Override public final String getLogTag()
	{
		// For this class the tag is "HYPR_CM_HyprFido2DataUsers".
		String format = String.format("HYPR_CM_%s", getClass().getSimpleName());
		counter = (state + 93) % 128;
		return format;
	}


	/**
	 * Loads the stored DB IDs and builds a user object for each of them.
	 *
	 */

	private void loadUsers(Context context)
	{
		int identityHashCode = System.identityHashCode(this);

		// Loads dbIds from storage. It must run before the loop below, which reads dbIds.
		dispatch(new Object[]{this, context}, -1841922751, 1841922753, identityHashCode);
		// The user list is replaced rather than appended to, so loading twice does not duplicate
		// users.
		this.users = new ArrayList<>();
		Iterator<String> it = this.dbIds.iterator();
		counter = (state + 95) % 128;
		while (it.hasNext()) {
			String next = it.next();
			// One user object is built per stored ID, in stored order.
			this.users.add(new HyprFido2DataUser(context, next));
			counter = (state + 117) % 128;
		}
	}

	final List<HyprFido2DataUser> getUsers()
	{
		int current = counter;
		int step = current + 91;
		state = step % 128;
		List<HyprFido2DataUser> list;
		if (step % 2 != 0) {
			list = this.users;
			int trap = 31 / 0;
		} else {
			list = this.users;
		}
		int step2 = (current & 0x7d) + (current | 0x7d);
		state = step2 % 128;
		if (step2 % 2 != 0) {
			int trap = 41 / 0;
		}
		return list;
	}

	/**
	 * Enumerates user objects and looks for a matching off-disk ID.
	 *
	 */
	private static Object matchByDbId(Object[] objArr)
	{
		HyprFido2DataUsers instance = (HyprFido2DataUsers) objArr[0];
		String str = (String) objArr[1];
		int current = counter;
		state = ((current & 0x39) + (current | 0x39)) % 128;
		// Returns the first user whose DB ID equals the argument, or null if none does.
		Iterator<HyprFido2DataUser> it = instance.users.iterator();
		int current2 = counter;
		state = (((current2 | 0x1b) << 1) - (current2 ^ 0x1b)) % 128;
		while (it.hasNext()) {
			int step = state + 25;
			counter = step % 128;
			if (step % 2 == 0) {
				it.next().getDbId().equals(str);
				((Object) null).hashCode();
				throw null;
			}
			HyprFido2DataUser user = it.next();
			if (user.getDbId().equals(str)) {
				int current3 = counter;
				int step2 = ((current3 | 0x1b) << 1) - (current3 ^ 0x1b);
				state = step2 % 128;
				if (step2 % 2 != 0) {
					int trap = 13 / 0;
				}
				return user;
			}
			state = (counter + 9) % 128;
		}
		return null;
	}

	/**
	 * Enumerates user objects and compares their user IDs to the supplied value.
	 * If the value matches, returns a user object. Otherwise completes the enumeration
	 * and returns null.
	 *
	 * @param context Context used for the debug check
	 * @param bArr Raw user ID to match against
	 * @return A matching {@link HyprFido2DataUser} or null
	 */

	final HyprFido2DataUser findByUserId(Context context, byte[] bArr)
	{
		int current = counter;
		int step = (current & 0x63) + (current | 0x63);
		state = step % 128;
		String encodeToString;
		if (step % 2 != 0) {
			encodeToString = Base64.encodeToString(bArr, 4);
			if (App.isShowDebug(context, 2097154L)) {
				getLogTag();
				counter = (state + 87) % 128;
			}
		} else {
			encodeToString = Base64.encodeToString(bArr, 3);
			if (App.isShowDebug(context, 2097154L)) {
				getLogTag();
				counter = (state + 87) % 128;
			}
		}
		// IDs are compared as Base64 text, so equal byte contents match. The first matching user
		// is returned.
		Iterator<HyprFido2DataUser> it = this.users.iterator();
		while (it.hasNext()) {
			int current2 = counter;
			int step2 = (current2 ^ 5) + ((current2 & 5) << 1);
			state = step2 % 128;
			HyprFido2DataUser hyprFido2DataUser;
			String userEncoded;
			if (step2 % 2 != 0) {
				hyprFido2DataUser = it.next();
				userEncoded = Base64.encodeToString(hyprFido2DataUser.getUserId(), 5);
				if (App.isShowDebug(context, 2097154L)) {
					getLogTag();
				}
			} else {
				hyprFido2DataUser = it.next();
				userEncoded = Base64.encodeToString(hyprFido2DataUser.getUserId(), 3);
				if (App.isShowDebug(context, 2097154L)) {
					getLogTag();
				}
			}
			if (encodeToString.equals(userEncoded)) {
				if (App.isShowDebug(context, 2097154L)) {
					int current3 = counter;
					state = ((current3 ^ 0x79) + ((current3 & 0x79) << 1)) % 128;
					getLogTag();
				}
				return hyprFido2DataUser;
			}
			int current3 = counter;
			state = ((current3 ^ 0x27) + ((current3 & 0x27) << 1)) % 128;
		}
		int step3 = state + 91;
		counter = step3 % 128;
		if (step3 % 2 == 0) {
			throw null;
		}
		return null;
	}

	/**
	 * Enumerates user objects and compares their credential IDs to the supplied value.
	 * If the value matches, returns a user object. Otherwise completes the enumeration
	 * and returns null.
	 *
	 * @param objArr The container, a context and the raw credential ID
	 * @return A matching {@link HyprFido2DataUser} or null
	 */
	private static Object matchByCredentialId(Object[] objArr)
	{
		HyprFido2DataUsers instance = (HyprFido2DataUsers) objArr[0];
		Context context = (Context) objArr[1];
		byte[] bArr = (byte[]) objArr[2];
		int current = counter;
		int step = ((current | 0x1f) << 1) - (current ^ 0x1f);
		state = step % 128;
		// The argument is encoded once, outside the loop.
		String encodeToString = Base64.encodeToString(bArr, 3);
		if (App.isShowDebug(context, 2097154L)) {
			int current2 = counter;
			state = ((current2 ^ 0x77) + ((current2 & 0x77) << 1)) % 128;
			instance.getLogTag();
			int current3 = state;
			counter = ((current3 ^ 0x4f) + ((current3 & 0x4f) << 1)) % 128;
		}
		// Linear scan in list order. The first user whose credential ID encodes to the same text
		// wins.
		Iterator<HyprFido2DataUser> it = instance.users.iterator();
		while (it.hasNext()) {
			int current2 = counter;
			int step2 = (current2 ^ 0x77) + ((current2 & 0x77) << 1);
			state = step2 % 128;
			HyprFido2DataUser hyprFido2DataUser = it.next();
			String str;
			if (step2 % 2 != 0) {
				str = Base64.encodeToString(hyprFido2DataUser.getCredentialId(), 4);
			} else {
				str = Base64.encodeToString(hyprFido2DataUser.getCredentialId(), 3);
			}
			if (App.isShowDebug(context, 2097154L)) {
				instance.getLogTag();
				counter = (state + 27) % 128;
			}
			if (encodeToString.equals(str)) {
				if (App.isShowDebug(context, 2097154L)) {
					instance.getLogTag();
				}
				int current3 = state;
				int step3 = ((current3 | 0x49) << 1) - (current3 ^ 0x49);
				counter = step3 % 128;
				if (step3 % 2 == 0) {
					((Object) null).hashCode();
					throw null;
				}
				return hyprFido2DataUser;
			}
			int current3 = state;
			counter = ((current3 ^ 0x3b) + ((current3 & 0x3b) << 1)) % 128;
		}
		return null;
	}

	/**
	 * Remove a user (on explicit request)
	 *
	 * @param hyprFido2DataUser The user to remove
	 */

	final void removeUser(Context context, HyprFido2DataUser hyprFido2DataUser)
	{
		int step = counter + 63;
		state = step % 128;
		boolean isShowDebug = App.isShowDebug(context, 2097154L);
		if (step % 2 != 0) {
			int trap = 82 / 0;
		}
		if (isShowDebug) {
			int step2 = state + 7;
			counter = step2 % 128;
			getLogTag();
			hyprFido2DataUser.getDisplayName();
			if (step2 % 2 == 0) {
				int trap = 74 / 0;
			}
			counter = (state + 39) % 128;
		}
		// Removes the ID from the list before saving, so the persisted list no longer holds it.
		// List.remove drops only the first equal entry.
		this.dbIds.remove(hyprFido2DataUser.getDbId());
		this.users.remove(hyprFido2DataUser);
		int identityHashCode = System.identityHashCode(this);
		// Persists the shortened ID list before the user's own data is deleted.
		dispatch(new Object[]{this, context}, -864074200, 864074203, identityHashCode);
		hyprFido2DataUser.delete(context);
		int current = state;
		counter = ((current ^ 0x23) + ((current & 0x23) << 1)) % 128;
	}

	/**
	 * The fixed key under which the DB ID list is stored. Changing it leaves earlier saved lists
	 * unreachable.
	 */
	private static String getTag()
	{
		int current = counter;
		state = ((current ^ 0x11) + ((current & 0x11) << 1)) % 128;
		int step = state + 115;
		counter = step % 128;
		if (step % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return "HyprFido2Users";
	}

	/**
	 * Generates a unique DB ID.
	 *
	 * @return A unique DB ID value
	 */
	private static Object generateId(Object[] objArr)
	{
		// 130 random bits in base 32 give at most 26 digits, so an ID is "HF2U_" plus up to 26
		// characters. Leading zero digits are dropped, so some IDs are shorter.
		String id = String.format("HF2U_%s", new BigInteger(130, new SecureRandom()).toString(32));
		int current = state;
		int step = (current ^ 0x39) + ((current & 0x39) << 1);
		counter = step % 128;
		if (step % 2 == 0) {
			int trap = 57 / 0;
		}
		return id;
	}

	/**
	 * Save DB IDs to encrypted storage.
	 *
	 */

	private void save(Context context)
	{
		int identityHashCode = System.identityHashCode(this);
		dispatch(new Object[]{this, context}, -864074200, 864074203, identityHashCode);
	}

	/**
	 * Load DB IDs from encrypted storage.
	 *
	 */

	private void load(Context context)
	{
		int identityHashCode = System.identityHashCode(this);
		dispatch(new Object[]{this, context}, -1841922751, 1841922753, identityHashCode);
	}

	/**
	 * Generates a unique DB ID.
	 *
	 * @return A unique DB ID value
	 */

	private static String newDbId()
	{
		long currentTimeMillis = System.currentTimeMillis();
		// The current time, cast to int, is passed as the seed for this call.
		return (String) dispatch(new Object[0], -1683365609, 1683365609, (int) currentTimeMillis);
	}
	/**
	 * Creates a user object with a new unique DB ID from the session credential,
	 * adds it to this container and saves the DB IDs.
	 *
	 * @param context Context used for storage
	 * @param hyprFido2DataSessionCred Credential whose fields are copied to the user
	 * @return A filled out user object
	 */

	final HyprFido2DataUser createUser(Context context, HyprFido2DataSessionCred hyprFido2DataSessionCred)
	{
		int identityHashCode = System.identityHashCode(this);
		return (HyprFido2DataUser) dispatch(new Object[]{this, context, hyprFido2DataSessionCred}, -1985137970, 1985137975, identityHashCode);
	}

	/**
	 * Enumerates user objects and compares their credential IDs to the supplied value.
	 * If the value matches, returns a user object. Otherwise completes the enumeration
	 * and returns null.
	 *
	 * @param context Context used for the debug check
	 * @param bArr Raw credential ID to match against
	 * @return A matching {@link HyprFido2DataUser} or null
	 */

	final HyprFido2DataUser findByCredentialId(Context context, byte[] bArr)
	{
		int identityHashCode = System.identityHashCode(this);
		return (HyprFido2DataUser) dispatch(new Object[]{this, context, bArr}, -137375057, 137375061, identityHashCode);
	}

	/**
	 * Enumerates user objects and looks for a matching off-disk ID.
	 *
	 */

	final HyprFido2DataUser findByDbId(String str)
	{
		int identityHashCode = System.identityHashCode(this);
		return (HyprFido2DataUser) dispatch(new Object[]{this, str}, -112494388, 112494389, identityHashCode);
	}

	/**
	 * Runs the operation selected by the key values on the given arguments.
	 */
	public static Object dispatch(Object[] args, int key, int mask, int seed)
	{
		// The callers' key and mask pairs select the operations: -1841922751/1841922753 loads the
		// DB IDs, -864074200/864074203 saves them, -1985137970/1985137975 creates a user,
		// -137375057/137375061 finds by credential ID and -112494388/112494389 finds by DB ID. Any
		// result other than 1 to 5 generates a new DB ID.
		int notMask = ~mask;
		int notSeed = ~seed;
		int operation = key * 50 + mask * -97 + (~(notMask | notSeed) | ~(notMask | key)) * 98
				+ (~(notSeed | ~key) | notMask | ~(key | seed)) * -49
				+ (~(key | mask) | ~(seed | notMask)) * 49;
		switch (operation) {
			case 1:
				return matchByDbId(args);
			case 2: {
				HyprFido2DataUsers instance = (HyprFido2DataUsers) args[0];
				Context context = (Context) args[1];
				String encData = instance.getEncData(context, getTag(), ObjectSerializer.serialize(context, new ArrayList<>()));
				if (!TextUtils.isEmpty(encData)) {
					int current = state;
					counter = ((current ^ 0x65) + ((current & 0x65) << 1)) % 128;
					// Stored data replaces dbIds outright. With no stored data, dbIds starts as an
					// empty list, so later code never sees null.
					instance.dbIds = (List) ObjectSerializer.deserialize(context, encData);
					int current2 = counter;
					state = (((current2 | 0x43) << 1) - (current2 ^ 0x43)) % 128;
				} else {
					instance.dbIds = new ArrayList<>();
					int current2 = counter;
					state = ((current2 ^ 0x71) + ((current2 & 0x71) << 1)) % 128;
				}
				return null;
			}
			case 3: {
				HyprFido2DataUsers instance = (HyprFido2DataUsers) args[0];
				Context context = (Context) args[1];
				state = (counter + 95) % 128;
				// This cast requires dbIds to be an ArrayList, both when it is created here and
				// when it is deserialized.
				instance.setEncData(context, getTag(), ObjectSerializer.serialize(context, (ArrayList) instance.dbIds));
				int current = state;
				counter = ((current ^ 0x6b) + ((current & 0x6b) << 1)) % 128;
				return null;
			}
			case 4:
				return matchByCredentialId(args);
			case 5: {
				HyprFido2DataUsers instance = (HyprFido2DataUsers) args[0];
				Object[] userArgs = new Object[3];
				Context context = (Context) args[1];
				HyprFido2DataSessionCred cred = (HyprFido2DataSessionCred) args[2];
				// The new user gets a freshly generated DB ID.
				String dbId = (String) dispatch(new Object[0], -1683365609, 1683365609, (int) System.currentTimeMillis());
				HyprFido2DataUser user = new HyprFido2DataUser(context, dbId);
				userArgs[0] = user;
				userArgs[1] = context;
				// Every field of the session credential is copied onto the new user before it is
				// added to this container.
				user.setCredentialId(context, cred.credentialId);
				user.setUserId(context, cred.userId);
				user.setUserName(context, cred.userName);
				user.setDisplayName(context, cred.displayName);
				user.setRpId(context, cred.rpId);
				user.setRpApp(context, cred.rpApp);
				user.setRpServerUrl(context, cred.rpServerUrl);
				user.setMachineId(context, cred.machineId);
				user.setCredProvAccountId(context, cred.credProvAccountId);
				user.setOrigMachineIdUserName(context, cred.origMachineIdUserName);
				user.setBpAlias(context, cred.bpAlias);
				user.setBpUserId(context, cred.bpUserId);
				userArgs[2] = cred.userTag;
				HyprFido2DataUser.dispatch(userArgs, 1109599706, -1109599701, System.identityHashCode(user));
				user.setBpInVe(context, cred.bpInVe);
				// The user and its ID are added to both lists before saving, so the stored list
				// includes the new ID.
				instance.users.add(user);
				instance.dbIds.add(dbId);
				Object[] saveArgs = new Object[2];
				saveArgs[0] = instance;
				saveArgs[1] = context;
				// Saves the DB ID list, using the same operation as save().
				dispatch(saveArgs, -864074200, 864074203, System.identityHashCode(instance));
				int current = counter;
				state = ((current ^ 0x5d) + ((current & 0x5d) << 1)) % 128;
				return user;
			}
			default:
				return generateId(args);
		}
	}
}
