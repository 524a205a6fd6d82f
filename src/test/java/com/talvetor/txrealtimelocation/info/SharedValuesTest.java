/*
 * Checks that values the app saves can be read through its content provider, as another component
 * would. The test signs in and reads the token. It then flips the holiday-mode switch in the user
 * centre twice, reading "1" then "0". Finally it confirms that NotificationService resolves as a
 * declared service.
 */
package com.talvetor.txrealtimelocation.info;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Switch;

import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.txrealtimelocation.activitys.mine.UserActivity;
import com.talvetor.txrealtimelocation.services.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedValuesTest extends AppTestBase {

    /** Reads a value as another component would: a query of the provider's content URI. */
    private static String read(ContentResolver resolver, String key) {
        // Each key maps to the URI path "values/<key>"; try-with-resources closes the cursor even
        // when the read throws.
        try (Cursor c = resolver.query(Uri.parse("content://com.talvetor.txrealtimelocation.GlobalProvider/values/" + key),
                null, null, null, null)) {
            // A key with no row gives null rather than throwing, and the text comes from the
            // column named "value".
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow("value")) : null;
        }
    }

    @Test
    public void providerKeepsTheSavedValuesAndTheServiceIsRegistered() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        ContentResolver resolver = main.getContentResolver();
        String token = read(resolver, "token");
        // A non-empty token that equals the one held by UserLgUtils shows the provider returns the
        // stored token rather than an empty default.
        assertTrue(token.length() > 0);
        assertEquals(UserLgUtils.getToken(), token);

        UserActivity user = tapAndOpen(main, R.id.ll_user_center);
        Switch holiday = user.findViewById(R.id.sw_mode);
        // Each tap toggles the switch, so the two taps cover both the "1" and the "0" the provider
        // must report.
        holiday.performClick();
        assertEquals("1", read(resolver, "isHolday"));
        holiday.performClick();
        assertEquals("0", read(resolver, "isHolday"));

        // `resolveService` returns non-null only when the manifest declares a service matching the
        // intent.
        assertNotNull(main.getPackageManager().resolveService(new Intent(main, NotificationService.class), 0));
    }
}
