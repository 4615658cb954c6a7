/*
 * Checks that InformationActivity builds its header from the loaded sample database, and that its
 * two contact handlers start a dial intent and a mail intent for the expected data URIs.
 */
package fr.elnobex.android.talvatra.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvatra.android.talvatra.R;

import fr.elnobex.android.talvatra.SampleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

	@Test
	public void headerComesFromTheDatabaseAndContactsDialAndMail() throws Exception {
		SampleData.load(RuntimeEnvironment.getApplication());
		InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
		assertEquals("Claire MARTIN 751234567", ((TextView) info.findViewById(R.id.text_name)).getText().toString());

		// The handlers are called directly with a null view, because they act without looking at
		// the clicked view.
		info.callSupport(null);
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0100000001", dial.getDataString());
		info.mailComm(null);
		Intent mail = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:commercial@vendor.example", mail.getDataString());
	}
}
