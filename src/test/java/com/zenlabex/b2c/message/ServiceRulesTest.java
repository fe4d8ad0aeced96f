/*
 * Exercises the web service chat's native bridge, which is reached by name through the web view
 * shadow and called by reflection. Each bridge method answers the page by loading a "javascript:"
 * URL, so the last loaded URL serves as the page's latest callback and is polled until the
 * expected call appears. Every test first opens the chat signed in as the customer and waits for
 * the page. The file chooser test instead drives the WebChromeClient directly and feeds a result
 * back to the activity.
 */
package com.zenlabex.b2c.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import com.torvovio.fast.hollyucjar.RecorderManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.ServiceChatActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * The rules of the web service chat and its AndroidXM bridge: a wrong account key opens no page;
 * a voice message needs the microphone, and once stopped it is uploaded and handed to the page
 * with its length; the location needs a provider and goes to the page; the file chooser hands the
 * chosen picture back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest extends MessageTestBase {

    /**
     * Waiting for a loaded URL means the later polls of lastScript start from the page itself
     * rather than from null.
     */
    private ServiceChatActivity open() {
        signIn(CUSTOMER);
        ServiceChatActivity chat = start(new Intent(app(), ServiceChatActivity.class));
        waitFor("the chat page", () -> shadowOf(page(chat)).getLastLoadedUrl() != null);
        return chat;
    }

    private static WebView page(Activity chat) {
        return chat.findViewById(R.id.wv_chat);
    }

    /** Calls a method of the bridge the page reaches as AndroidXM. */
    private static void bridge(Activity chat, String method) {
        // getMethod only finds public, argument-free methods. A missing method or a failing call
        // becomes an AssertionError, so the test fails instead of passing silently.
        Object bridge = shadowOf(page(chat)).getJavascriptInterface("AndroidXM");
        try {
            Method m = bridge.getClass().getMethod(method);
            m.setAccessible(true);
            m.invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This is null while nothing has been loaded, which is what the wrong-key test relies on.
     */
    private static String lastScript(Activity chat) {
        return shadowOf(page(chat)).getLastLoadedUrl();
    }

    @Test
    public void aWrongAccountKeyOpensNoPage() {
        // The stored key is changed before the activity starts, so the first request already sees
        // the mismatch.
        Store.find("chatServices", "accountId", "YOUR_ACCOUNT_ID").put("md5", "ANOTHER_KEY");
        signIn(CUSTOMER);
        ServiceChatActivity chat = start(new Intent(app(), ServiceChatActivity.class));
        // The dialog is captured right after start, while the request is still pending.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor("the progress to close", () -> !progress.isShowing());
        assertNull(lastScript(chat));
    }

    @Test
    public void aVoiceMessageIsRecordedUploadedAndHandedToThePage() throws IOException {
        ServiceChatActivity chat = open();
        // Denying the permission first exercises the failure callback before the success path.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        bridge(chat, "recordStart");
        idleUntil("the failure", () -> "javascript:hollyRecordFailed('没有录音权限')".equals(lastScript(chat)));

        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second start needs both the granted permissions and mounted storage before the page
        // gets hollyRecordStart.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bridge(chat, "recordStart");
        idleUntil("the recording", () -> "javascript:hollyRecordStart()".equals(lastScript(chat)));
        // what the microphone leaves in the file: the AMR header and 2 s of 20 ms frames
        try (FileOutputStream out = new FileOutputStream(RecorderManager.getInstance(null).getCurrentFilePath())) {
            out.write("#!AMR\n".getBytes("ISO-8859-1"));
            // There are 100 frames of 32 bytes, so 100 × 20 ms gives the "2" s length checked
            // below, and 6 header bytes + 3200 gives the stored size of 3206.
            out.write(new byte[100 * 32]);
        }
        bridge(chat, "recordStop");
        // Only the prefix is matched here because the argument is a JSON object whose fields are
        // checked separately.
        idleUntil("the upload", () -> lastScript(chat).startsWith("javascript:hollyRecordUpload("));
        // org.json writes "/" as "\/"
        assertTrue(lastScript(chat).contains("\"VoiceUrl\":\"http:\\/\\/im.chat-service.example\\/open_platform\\/voice\\/1.amr\""));
        assertTrue(lastScript(chat).contains("\"VoiceTimelength\":\"2\""));
        // 3206 is the 6-byte header plus 100 × 32 frame bytes, i.e. the whole file written above.
        assertEquals(3206, Store.find("voiceFiles", "id", 1).getIntValue("size"));
    }

    @Test
    public void theLocationNeedsAProviderAndGoesToThePage() {
        ServiceChatActivity chat = open();
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, getLocation has no source, which gives the failure callback.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        bridge(chat, "getLocation");
        idleUntil("the failure", () -> "javascript:hollyGetLocationFailed('没有可用的位置提供器')".equals(lastScript(chat)));

        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The request is made before the fix is simulated, so a listener is in place when the
        // position arrives.
        bridge(chat, "getLocation");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        shadowOf(locations).simulateLocation(here);
        // The script passes the longitude first and the latitude second.
        idleUntil("the position", () -> "javascript:hollyGetLocation('120.1551','30.2741')".equals(lastScript(chat)));
    }

    @Test
    public void theChosenPictureGoesBackToThePage() {
        ServiceChatActivity chat = open();
        // A one-element holder lets the lambda store the array that the chooser hands back.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        // This calls the client as the page would, asking for an image in open mode; the params
        // the code under test does not need return null.
        shadowOf(page(chat)).getWebChromeClient().onShowFileChooser(page(chat), callback, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        });
        Dialog choices = ShadowDialog.getLatestDialog();
        ListView list = (ListView) find(choices.getWindow().getDecorView(), ListView.class, null);
        assertEquals("图片", list.getAdapter().getItem(0));
        assertEquals("拍照", list.getAdapter().getItem(1));
        // Item 0 is the picture entry, and tapping it is expected to dismiss the choice dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(choices.isShowing());

        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The result is fed back for the started chooser intent, and the callback should receive
        // exactly the one picked Uri.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(1, chosen[0].length);
        assertEquals(picture, chosen[0][0]);
    }
}
