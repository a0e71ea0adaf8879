package com.mirinix.hyprandroidcommon.uiadapter.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprPushNotificationAdapter;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

import java.lang.reflect.Method;
import java.util.ArrayList;

import cipher.CipherCursor;
import cipher.CipherSupport;

/******************************************************************************************************************************
 *
 * This class provides helper methods to create and configure the different types of push notifications used by the SDK.
 *
 ******************************************************************************************************************************/
public final class HyprPushNotification
{
	/**
	 * This is the id passed to notify(), not a channel id.
	 */
	public static final int NOTIFICATION_CHANNEL_ID = 0;

	/*****************************************************************************************************************

	 Purpose:       This method creates and shows a notification-channel based push notification to the user.
	 				The title and body are selected based on the push id when they are not provided.
	 				The pushed notification starts the provided activity if clicked.
	 Parameters:    context- an application context
	 				activityClass- the activity class to start if the notification is clicked
	 				payloadID- the push id
					payload- push payload to be rendered or empty to render the default message
					pushTitle- push title or null to show the default message
					pushBody - push content or null to show the default message
	 Returns:       void
	 Notes:
	 *****************************************************************************************************************/
	public static void createPushNotification(Context context, Class<?> activityClass,
											  String payloadID, String payload,
											  String pushTitle, String pushBody)
	{
		// Any exception from building or showing the notification is logged and swallowed. A
		// failed push never reaches the caller.
		try
		{
			showChannelNotification(context, activityClass, payloadID, payload, pushTitle, pushBody);
		}
		catch (Exception runtimeException)
		{
			HyprSupportLog.addEntry(context,
					1L,
					"createPushNotification runtimeException: " + runtimeException.toString(),
					"HYPR_CM_HyprPushNotification",
					67585L,
					runtimeException);
		}
	}

	/*****************************************************************************************************************

	 Purpose:       This method builds and shows a notification channel based notification
	 Parameters:    context- an application context
	 				activityClass- the activity class to start if the notification is clicked
	 				payloadID- the push id
	                payload- the push payload
					pushTitle- push title or null to show the default message
					pushBody - push content or null to show the default message
	 Returns:       void
	 Notes:
	 *****************************************************************************************************************/
	private static void showChannelNotification(Context context, Class<?> activityClass,
												String payloadID, String payload,
												String pushTitle, String pushBody)
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Create the notification channel based on the push ID
		NotificationChannel notificationChannel = createNotificationChannel(context, payloadID, pushTitle, pushBody);

		// Read the channel details when debug output is enabled
		if (App.isShowDebug(context, 2050L))
		{
			notificationChannel.getName();
			notificationChannel.getDescription();
		}

		// Without a NotificationManager nothing is shown, and only a log entry records it.
		if (notificationManager != null)
		{
			// Create the notification
			notificationManager.createNotificationChannel(notificationChannel);
			// Title and text are read back from the channel, so the values resolved in
			// createNotificationChannel are the ones shown.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannel.getId())
					.setSmallIcon(R.drawable.hypr_common_notification_icon)
					.setColor(getNotificationIconColor(context))
					.setContentTitle(notificationChannel.getName())
					.setContentText(notificationChannel.getDescription());

			// Create an intent for the new notification which starts the provided activity
			Intent intent = new Intent(context, activityClass);
			intent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", payloadID);
			intent.putExtra("INTENT_KEY_PUSH_PAYLOAD", payload);
			// The expiry is an absolute wall-clock time, so the receiving activity can compare it
			// with System.currentTimeMillis(). Example: a timeout of 60000 ms at time T gives T +
			// 60000.
			intent.putExtra("INTENT_KEY_PUSH_EXPIRE_TIME", System.currentTimeMillis() + HyprPushNotificationAdapter.getInstance().getTimeoutInMs());

			// Get the parent intent for the activity
			// This will create the backstack for the activity
			Intent parentActivityIntent;
			try
			{
				// Populate the back stack with the activities to be navigated
				ArrayList<Intent> intentBackStack = new ArrayList<>();
				// The loop walks the manifest parent chain until an activity has no parent.
				// Inserting at index 0 keeps the list root first. Example: activity A with parent
				// B, and B with parent C, gives [C, B], then [C, B, A] after the add below.
				for (parentActivityIntent = NavUtils.getParentActivityIntent(context, activityClass); parentActivityIntent != null;
					 parentActivityIntent = NavUtils.getParentActivityIntent(context, parentActivityIntent.getComponent()))
				{
					// Each intent added to the list is placed in the front
					intentBackStack.add(0, parentActivityIntent);
				}
				// Add the given activity at the end of the back stack
				intentBackStack.add(intent);

				// Add all intents in stack and fire them
				Intent[] intents = intentBackStack.toArray(new Intent[] {});
				// Start the first activity in a new, cleared task
				intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

				// Every pending intent here uses request code 0 with FLAG_UPDATE_CURRENT. A new
				// push replaces the extras of any earlier pending intent from this class, so an
				// older notification opens with the newest payload. Only intents[0] gets NEW_TASK
				// | CLEAR_TASK. When the activity has no declared parent, intents[0] is the
				// activity intent itself.
				PendingIntent pendingIntent = PendingIntent.getActivities(context,
																		0,
																		intents,
																		PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				builder.setContentIntent(pendingIntent);
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// Thrown if a parent activity could not be resolved.
				// In this case, start only the provided activity
				PendingIntent pendingIntent = PendingIntent.getActivity(context,
																		0,
																		intent,
																		PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				builder.setContentIntent(pendingIntent);
			}

			// Show the notification
			builder.setAutoCancel(true);
			// A fixed id and null tag mean each new push replaces the notification still showing
			// instead of stacking. showLegacyNotification uses the same id, so the two paths also
			// replace each other.
			notificationManager.notify(NOTIFICATION_CHANNEL_ID, builder.build());
		}
		else
		{
			HyprSupportLog.addEntry(context,
									1L,
									"createPushNotificationWithNotificationChannel notificationManager null",
									"HYPR_CM_HyprPushNotification",
									67585L,
									null);
		}
	}

	/*****************************************************************************************************************

	 Purpose:       This method builds and shows a legacy push notification
	 Parameters:    context- an application context
	 				activityClass- the activity class to start if the notification is clicked
	 				payloadID- the push id
	                payload- the push payload
					pushTitle- push title or null to show the default message
					pushBody - push content or null to show the default message
	 Returns:       void
	 Notes:
	 *****************************************************************************************************************/
	private static void showLegacyNotification(Context context, Class<?> activityClass,
											   String payloadID, String payload,
											   String pushTitle, String pushBody)
	{
		String title = pushTitle;
		String body  = pushBody;

		// Create an appropriate title for the push
		if (App.isShowDebug(context, 2050L))
		{
		}
		// Title and body are chosen the same way as in createNotificationChannel.
		if (TextUtils.isEmpty(pushTitle))
		{
			if (!TextUtils.isEmpty(payloadID))
			{
				Object[] decoded = new Object[1];
				decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -127, -112, -114, -113, -117, -123, -114, -115, -116,
						-124, -117, -118, -126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
				if (payloadID.equals(((String) decoded[0]).intern()))
				{
					title = context.getString(R.string.hypr_oob_authentication_title);
				}
				else
				{
					decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -127, -116, -119, -113, -116, -120, -114, -124, -117, -118,
							-126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
					if (payloadID.equals(((String) decoded[0]).intern()))
					{
						title = context.getString(R.string.hypr_oob_transaction_authentication_title);
					}
					else
					{
						decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -120, -114, -119, -112, -111, -117, -120, -124, -117,
								-118, -126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
						if (payloadID.equals(((String) decoded[0]).intern()))
						{
							title = context.getString(R.string.hypr_oob_registration_title);
						}
						else
						{
							title = context.getString(R.string.hypr_oob_authentication_title);
						}
					}
				}
			}
			else
			{
				title = context.getString(R.string.hypr_oob_authentication_title);
			}
		}

		// Create an appropriate body message (if a custom one was not provided)
		if (App.isShowDebug(context, 2050L))
		{
		}
		if (TextUtils.isEmpty(pushBody))
		{
			if (!TextUtils.isEmpty(payloadID))
			{
				Object[] decoded = new Object[1];
				decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -120, -114, -119, -112, -111, -117, -120, -124, -117, -118,
						-126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
				if (payloadID.equals(((String) decoded[0]).intern()))
				{
					body = context.getString(R.string.hypr_oob_registration_body);
				}
				else
				{
					body = context.getString(R.string.hypr_oob_authentication_instructions);
				}
			}
			else
			{
				body = context.getString(R.string.hypr_oob_authentication_instructions);
			}
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.hypr_common_notification_icon)
				.setColor(getNotificationIconColor(context))
				.setContentTitle(title)
				.setContentText(body);

		// Pick the vibration pattern for the push
		long pattern[] = {1000,1000};
		// In an Android vibration pattern the first value is a delay. {1000, 1000} waits 1000 ms,
		// then vibrates for 1000 ms.
		builder.setVibrate(pattern);

		// Use the default push melody
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		builder.setSound(soundUri);

		// Create an intent for the new notification which starts the provided activity
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("INTENT_KEY_PUSH_PAYLOAD_ID", payloadID);
		intent.putExtra("INTENT_KEY_PUSH_PAYLOAD", payload);
		intent.putExtra("INTENT_KEY_PUSH_EXPIRE_TIME", System.currentTimeMillis() + HyprPushNotificationAdapter.getInstance().getTimeoutInMs());

		// Create the backstack for the notification on top of the provided activity
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// The parent chain comes from the manifest, and the notification intent is added last so
		// it ends on top of the stack.
		stackBuilder.addParentStack(activityClass);
		stackBuilder.addNextIntent(intent);
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(pendingIntent);

		// Dismiss the notification on touch
		builder.setAutoCancel(true);

		// Fire the notification
		NotificationManagerCompat compatManager = NotificationManagerCompat.from(context.getApplicationContext());
		compatManager.notify(null, NOTIFICATION_CHANNEL_ID, builder.build());
	}

	/*****************************************************************************************************************

	 Purpose:       This helper method provides the appropriate icon color based on the current theme (light/dark mode)
	 Parameters:    context - an application context
	 Returns:       R.color.hyprColorNotificationIconDarkMode (dark mode) OR R.color.hyprColorNotificationIcon (light mode)
	 *****************************************************************************************************************/
	private static int getNotificationIconColor(Context context)
	{
		// The dark-mode color is used only when the night bits equal UI_MODE_NIGHT_YES.
		// Night-undefined and night-no both get the light color.
		if (((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
				|| (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES))
		{
			return context.getColor(R.color.hyprColorNotificationIconDarkMode);
		}
		else
		{
			return context.getColor(R.color.hyprColorNotificationIcon);
		}
	}

	/*****************************************************************************************************************

	 Purpose:       This helper method creates a NotificationChannel which is further used to create/show notifications
	 Parameters:    context- an application context
	 				payloadID- the push id
					pushTitle- push title or null to show the default message
					pushBody - push content or null to show the default message
	 Returns:       a reference to the created NotificationChannel
	 Notes:         a notification channel includes, among other things: title, important level and name
	 *****************************************************************************************************************/
	public static NotificationChannel createNotificationChannel(Context context, String payloadID,
														 String pushTitle, String pushBody)
	{
		// An empty or null title or body falls back to text chosen by payloadID. Three encoded ids
		// select the authentication, transaction authentication and registration titles. Any other
		// id, or an empty one, gets the authentication title.
		String title = pushTitle;
		String body  = pushBody;

		// Create an appropriate title for the push
		if (TextUtils.isEmpty(pushTitle))
		{
			if (!TextUtils.isEmpty(payloadID))
			{
				Object[] decoded = new Object[1];
				decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -127, -112, -114, -113, -117, -123, -114, -115, -116,
						-124, -117, -118, -126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
				if (payloadID.equals(((String) decoded[0]).intern()))
				{
					title = context.getString(R.string.hypr_oob_authentication_title);
				}
				else
				{
					decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -127, -116, -119, -113, -116, -120, -114, -124, -117, -118,
							-126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
					if (payloadID.equals(((String) decoded[0]).intern()))
					{
						title = context.getString(R.string.hypr_oob_transaction_authentication_title);
					}
					else
					{
						decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -120, -114, -119, -112, -111, -117, -120, -124, -117,
								-118, -126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
						if (payloadID.equals(((String) decoded[0]).intern()))
						{
							title = context.getString(R.string.hypr_oob_registration_title);
						}
						else
						{
							title = context.getString(R.string.hypr_oob_authentication_title);
						}
					}
				}
			}
			else
			{
				title = context.getString(R.string.hypr_oob_authentication_title);
			}
		}

		// Create an appropriate body message (if a custom one was not provided)
		if (TextUtils.isEmpty(pushBody))
		{
			// Only the id that selects the registration title selects the registration body. Every
			// other id, and an empty one, gets the authentication instructions.
			if (!TextUtils.isEmpty(payloadID))
			{
				Object[] decoded = new Object[1];
				decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -120, -114, -119, -112, -111, -117, -120, -124, -117, -118,
						-126, -123, -119, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
				if (payloadID.equals(((String) decoded[0]).intern()))
				{
					body = context.getString(R.string.hypr_oob_registration_body);
				}
				else
				{
					body = context.getString(R.string.hypr_oob_authentication_instructions);
				}
			}
			else
			{
				body = context.getString(R.string.hypr_oob_authentication_instructions);
			}
		}

		// The channel ID is kept encoded
		Object[] decoded = new Object[1];
		decryptString(127, null, null, new byte[] {-113, -126, -112, -114, -116, -127, -112, -114, -113, -117, -123, -114, -115, -116, -109, -110,
				-126, -126, -124, -117, -113, -126, -124, -120, -121, -122, -123, -124, -125, -126, -127}, decoded);
		String channelId = ((String) decoded[0]).intern();

		// Create the NotificationChannel
		int importance = NotificationManager.IMPORTANCE_HIGH;
		// The channel id comes from the same bytes on every call, so all pushes share one channel.
		// Android applies importance, vibration and sound only the first time a channel id is
		// created. Later calls can still update the name and description. The title also shows as
		// the channel name in system settings.
		NotificationChannel notificationChannel = new NotificationChannel(channelId, title, importance);
		notificationChannel.setDescription(body);
		notificationChannel.enableVibration(true);
		// Passing null audio attributes leaves the platform defaults in place for the sound.
		notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);

		return notificationChannel;
	}

	static {
		// The fields below have no initializers, and this block runs initTables() before any
		// static method of the class can run. An initializer added to one of those fields would
		// run after this block and overwrite the value set here, because static initializers run
		// in source order.
		initTables();
	}

	// Decodes an encoded string from the given index array into result[0]
	private static void decryptString(int offset,
									  char[] charIndexes,
									  int[] intIndexes,
									  byte[] byteIndexes,
									  Object[] result) {
		try {
			CipherCursor cursor = new CipherCursor();
			char[] alphabet = table;
			if (alphabet != null) {
				int length = alphabet.length;
				char[] decodedAlphabet = new char[length];
				for (int index = 0; index < length; index++) {
					// Reflective lookups are cached in CipherSupport.methodCache under fixed
					// integer keys. The class is resolved once per key, not once per character.
					Object mapMethod = CipherSupport.methodCache.get(-1485555705);
					if (mapMethod == null) {
						mapMethod = ((Class<?>) CipherSupport.resolveClass((char) 0, 33, 1342)).getMethod("w", int.class);
						CipherSupport.methodCache.put(-1485555705, mapMethod);
					}
					decodedAlphabet[index] = (Character) ((Method) mapMethod).invoke(null, new Object[] {(int) alphabet[index]});
				}
				alphabet = decodedAlphabet;
			}
			Object keyMethod = CipherSupport.methodCache.get(-14989373);
			if (keyMethod == null) {
				keyMethod = ((Class<?>) CipherSupport.resolveClass((char) 0, 90, 3116)).getMethod("u", int.class);
				CipherSupport.methodCache.put(-14989373, keyMethod);
			}
			// The value subtracted from every decoded character comes from passing key through the
			// reflective "u" method.
			int intValue = (Integer) ((Method) keyMethod).invoke(null, new Object[] {key});
			// initTables() sets both useBytes and useChars to true, so this byte branch is the one
			// taken. Every caller passes only byteIndexes.
			if (useBytes) {
				cursor.length = byteIndexes.length;
				char[] decodedChars = new char[cursor.length];
				cursor.position = 0;
				// The loop has no increment of its own. It advances only through the reflective
				// call on the cursor at the end of each pass.
				while (cursor.position < cursor.length) {
					// Characters are produced in reverse: position p reads element length-1-p, so
					// the last byte gives the first character. Each byte b selects alphabet[b +
					// offset]. With offset 127 and a 19-entry table, every byte must lie in
					// -127..-109, or the lookup throws ArrayIndexOutOfBoundsException.
					decodedChars[cursor.position] = (char) (alphabet[byteIndexes[(cursor.length - 1) - cursor.position] + offset] - intValue);
					Object advanceMethod = CipherSupport.methodCache.get(430747619);
					if (advanceMethod == null) {
						advanceMethod = ((Class<?>) CipherSupport.resolveClass((char) 23161, 89, 3669)).getMethod("v", Object.class, Object.class);
						CipherSupport.methodCache.put(430747619, advanceMethod);
					}
					((Method) advanceMethod).invoke(null, new Object[] {cursor, cursor});
				}
				result[0] = new String(decodedChars);
			} else if (useChars) {
				cursor.length = charIndexes.length;
				char[] decodedChars = new char[cursor.length];
				cursor.position = 0;
				while (cursor.position < cursor.length) {
					decodedChars[cursor.position] = (char) (alphabet[charIndexes[(cursor.length - 1) - cursor.position] - offset] - intValue);
					Object advanceMethod = CipherSupport.methodCache.get(430747619);
					if (advanceMethod == null) {
						advanceMethod = ((Class<?>) CipherSupport.resolveClass((char) 23161, 89, 3669)).getMethod("v", Object.class, Object.class);
						CipherSupport.methodCache.put(430747619, advanceMethod);
					}
					((Method) advanceMethod).invoke(null, new Object[] {cursor, cursor});
				}
				result[0] = new String(decodedChars);
			} else {
				cursor.length = intIndexes.length;
				char[] decodedChars = new char[cursor.length];
				cursor.position = 0;
				while (cursor.position < cursor.length) {
					decodedChars[cursor.position] = (char) (alphabet[intIndexes[(cursor.length - 1) - cursor.position] - offset] - intValue);
					// Unlike the other two branches, this one advances the cursor directly.
					cursor.position++;
				}
				result[0] = new String(decodedChars);
			}
		} catch (Throwable th) {
			// Reflective invoke wraps failures in InvocationTargetException. The cause is
			// unwrapped so the caller sees the original exception.
			Throwable cause = th.getCause();
			throw rethrow(cause != null ? cause : th);
		}
	}

	private static char[] table;
	private static int key;
	private static boolean useChars;
	private static boolean useBytes;

	static void initTables() {
		table = new char[]{'\uD6F8', '\uD6CC', '\uD6F2', '\uD733', '\uD6F5', '\uD6C6', '\uD6CD', '\uD6CF', '\uD6C8', '\uD6CB', '\uD6FA', '\uD6FE', '\uD6CA', '\uD6C9', '\uD6F3', '\uD6F6', '\uD6F4', '\uD6FF', '\uD6FC'};
		key = (-991766691);
		useChars = true;
		useBytes = true;
	}

	/**
	 * The unchecked cast lets rethrow throw any Throwable, checked or not, without declaring it.
	 * decryptString therefore never needs a throws clause.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
