package com.example.administrator.zdxksf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a person would: the server stand-in, the phone's IMEI and location, screens and waits. */
public final class Harness {
    public static final String IMEI = "860000000000001";
    public static final double LATITUDE = 39.9042;
    public static final double LONGITUDE = 116.4074;

    private Harness() {
    }

    /** The stand-in runs once per test run, outside Robolectric's sandbox (system class loader). */
    private static Class<?> standIn() throws Exception {
        return Class.forName("standin.StandIn", true, ClassLoader.getSystemClassLoader());
    }

    /** Starts the stand-in, points the app at it and gives the phone its permissions, IMEI and location. */
    public static void phone() {
        try {
            String url = (String) standIn().getMethod("startOnce").invoke(null);
            System.setProperty("zdxksf.weburl", url);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        // an SD card, and a media scanner for the camera intents of an app that targets SDK 22
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(MediaScanner.class).create(android.provider.MediaStore.AUTHORITY);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(LATITUDE);
            fix.setLongitude(LONGITUDE);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).setProviderEnabled(provider, true);
            shadowOf(locations).setLastKnownLocation(provider, fix);
        }
    }

    /** Rows the stand-in holds, by a parameterised query on its database. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> server(String sql, String... params) {
        try {
            Method query = standIn().getMethod("query", String.class, String[].class);
            return (List<Map<String, String>>) query.invoke(null, sql, params);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs a parameterised SQL statement on the app's own database (zdxdksfdb); returns the rows a select yields. */
    public static List<Map<String, String>> phoneDb(String sql, String... params) {
        android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("zdxdksfdb", 0, null);
        List<Map<String, String>> rows = new java.util.ArrayList<Map<String, String>>();
        try {
            if (!sql.trim().toLowerCase().startsWith("select")) {
                db.execSQL(sql, params);
                return rows;
            }
            android.database.Cursor c = db.rawQuery(sql, params);
            while (c.moveToNext()) {
                Map<String, String> row = new java.util.LinkedHashMap<String, String>();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.put(c.getColumnName(i), c.getString(i));
                }
                rows.add(row);
            }
            c.close();
            return rows;
        } finally {
            db.close();
        }
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    public static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the screen that the given one starts, and opens it with the intent it was given. */
    public static Activity next(final Activity from) {
        waitFor(() -> {
            // skip intents that name no screen of the app (the camera's, a browser's)
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return open(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the launcher screen and returns the screen the app goes to. */
    public static Activity login(String user, String password) {
        Login login = open(Login.class);
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, R.id.LoginId);
        return next(login);
    }

    /** Logs an inspector in and waits for the day's download that the home screen starts by itself. */
    public static CruiseShop_Home inspectorHome(String user) {
        CruiseShop_Home home = (CruiseShop_Home) login(user, "123456");
        // the "下载成功" dialog, not the ProgressDialog (an AlertDialog too) shown while the download runs
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && !(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        return home;
    }

    /** Taps the shop with the given StoreID in the shop list (CruiseShopList) once the list has arrived. */
    public static Activity tapShop(Activity list, String storeId) {
        final ListView rows = (ListView) list.findViewById(R.id.data_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (storeId.equals(((KSFStoreMaintenance) rows.getAdapter().getItem(i)).getStoreID())) {
                rows.performItemClick(null, i, i);
                return next(list);
            }
        }
        throw new AssertionError("no shop " + storeId + " in the list");
    }

    /** An inspector's visit of a shop, started the way the app starts it: login, download, shop list, tap. */
    public static JobCruiseShopList visit(String user, String storeId) {
        CruiseShop_Home home = inspectorHome(user);
        click(home, R.id.cruise_shop_home_user);
        return (JobCruiseShopList) tapShop(next(home), storeId);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + screen.getResources().getResourceEntryName(id));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stands in for the camera: writes a JPEG at the path the screen asked for and hands the screen RESULT_OK. */
    public static void takePhoto(Activity screen) {
        takePhoto(screen, screen);
    }

    /** The same, with RESULT_OK handed to the screen that the phone made again while the camera was open. */
    public static void takePhoto(Activity screen, Activity recreated) {
        // every startActivity is queued here too: skip to the camera's intent
        Intent capture;
        do {
            capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(recreated).receiveResult(capture, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's media scanner: Android asks it to scan a camera's file:// output; it keeps the file's own URI. */
    public static class MediaScanner extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(path)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
