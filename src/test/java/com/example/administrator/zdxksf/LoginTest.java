/*
 * Checks the login screen. It covers the manifest's launcher, the refusal when no network is
 * available, and routing by account to Promoters_Home or CruiseShop_Home. It also checks that
 * credentials are remembered and that a server rejection is shown. server() reads the backend
 * tables to confirm what each login recorded.
 */
package com.example.administrator.zdxksf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.example.administrator.zdxksf.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Log in, for both roles, from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        phone();
    }

    @Test
    public void launcherIsLoginAndNeedsANetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match must be Login. The application object must be GlobalData,
        // because the inspector test casts it to read getMF011.
        assertEquals(Login.class.getName(), launchers.get(0).activityInfo.name);
        assertTrue(app instanceof GlobalData);

        // Clearing the active network makes Login find no connection, so tapping login shows the
        // toast straight away.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Login login = open(Login.class);
        assertNotNull(login.findViewById(R.id.username));
        assertNotNull(login.findViewById(R.id.password));
        click(login, R.id.LoginId);
        assertEquals("当前没有可用网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoterGoesToPromotersHomeAndIsRememberedNextStart() {
        assertTrue(login("cx01", "123456") instanceof Promoters_Home);
        List<Map<String, String>> logins = server("select * from login where MF001 = ?", "cx01");
        // The result's last row is the newest login in the order returned, and its wd column must
        // be the LATITUDE value.
        assertEquals(String.valueOf(LATITUDE), logins.get(logins.size() - 1).get("wd"));

        Login again = open(Login.class);
        assertEquals("cx01", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.password)).getText().toString());
        // Login keeps StateOne in the "userinfo" preferences, and for this promoter account it
        // holds 101.
        SharedPreferences prefs = again.getSharedPreferences("userinfo", 0);
        assertEquals("101", prefs.getString("StateOne", null));
    }

    @Test
    public void inspectorGoesToCruiseShopHome() {
        assertTrue(login("xd01", "123456") instanceof CruiseShop_Home);
        assertEquals("3,4,5,6,7,8,10", ((GlobalData) RuntimeEnvironment.getApplication()).getMF011());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Login login = open(Login.class);
        type(login, R.id.username, "cx01");
        type(login, R.id.password, "wrong");
        click(login, R.id.LoginId);
        // The toast only appears after the server replies, so the test polls for it. A null next
        // activity proves the screen stayed on Login.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
