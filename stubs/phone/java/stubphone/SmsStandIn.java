/*
 * Stand-in for the phone's SMS service, for tests. Robolectric's SmsManager shadow records what is
 * sent, but SmsManager.divideMessage needs the telephony service the host lacks; here a text is
 * one part. Registered for every test in src/test/resources/robolectric.properties, so each
 * SmsManager, whenever created, gets this shadow.
 */
package stubphone;

import android.telephony.SmsManager;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

@Implements(SmsManager.class)
public class SmsStandIn extends ShadowSmsManager {

	@Implementation
	protected ArrayList<String> divideMessage(String text) {
		// Android's SmsManager splits a text too long for one SMS into several parts; this stub
		// never does.
		ArrayList<String> parts = new ArrayList<String>();
		parts.add(text);
		return parts;
	}
}
