/*
 * Builds the activity under Robolectric and plays the engine's part, sending encoded method calls
 * through its routing messenger and decoding the replies. Each test checks one channel the
 * activity set up, or the camera request it made at start.
 */
package unnamed;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * Starts the app and plays the engine's side of its channels.
 */
@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    private HostActivity activity;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so every channel is bound
        // before a test runs.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    // Sends a method call as the engine does; the decoded answer, or null for notImplemented.
    private List call(String channel, String method, Object arguments) {
        // A one-slot array lets the reply lambda store the answer; it is read right after send, so
        // only a reply given during send is seen.
        List[] answer = new List[1];
        activity.engine.send(channel, StandardCodec.INSTANCE.encode(method, arguments),
                reply -> answer[0] = reply == null ? null : StandardCodec.INSTANCE.decode(reply));
        return answer[0];
    }

    @Test
    public void scribeAnswersItsMethods() {
        // Scribe reports both features as unavailable, answers a handwriting start with success,
        // and answers an unknown method with notImplemented.
        assertEquals(List.of(false), call("flutter/scribe", "Scribe.isFeatureAvailable", null));
        assertEquals(List.of(false), call("flutter/scribe", "Scribe.isStylusHandwritingAvailable", null));
        assertEquals(singletonList(null), call("flutter/scribe", "Scribe.startStylusHandwriting", null));
        assertNull(call("flutter/scribe", "Scribe.unknown", null));
    }

    @Test
    public void sensitiveContentSetsTheViewsSensitivity() {
        String method = "SensitiveContent.setContentSensitivity";
        assertEquals(singletonList(null), call("flutter/sensitivecontent", method, 1));
        // The first child of the content frame is the view that onCreate installed.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, view.getContentSensitivity());
        // The unknown index 7 comes back as the three-element error list.
        assertEquals(Arrays.asList("error", "contentSensitivityIndex 7 not known to the SensitiveContentChannel.", null),
                call("flutter/sensitivecontent", method, 7));
    }

    @Test
    public void disposingAnUnknownPlatformViewIsLogged() {
        // Disposing id 5, which was never created, still succeeds but is logged.
        assertEquals(singletonList(null), call("flutter/platform_views_2", "dispose", 5));
        assertEquals("Disposing unknown platform view with id: 5",
                ShadowLog.getLogsForTag("PlatformViewsController2").get(0).msg);
    }

    @Test
    public void channelsHandCallsToTheirDelegate() {
        // With no delegate set, each of these channels answers notImplemented.
        for (String channel : List.of("flutter/keyboard", "flutter/mousecursor", "flutter/spellcheck")) {
            assertNull(call(channel, "m", null));
        }
        CallHandler handler = (call, result) -> result.success(call.method);
        // After a new dispatcher on the same messenger is given a delegate, the test expects
        // keyboard calls to reach that delegate.
        new PlatformChannelDispatcher(activity.messenger).delegate = handler;
        assertEquals(List.of("Keyboard.getKeyboardState"), call("flutter/keyboard", "Keyboard.getKeyboardState", null));
    }

    @Test
    public void backGestureAnswersSuccess() {
        assertEquals(singletonList(null), call("flutter/backgesture", "startBackGesture", null));
    }

    @Test
    public void cameraPermissionIsRequestedAtStart() {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request made in onCreate uses code 1 and asks only for the camera.
        assertEquals(1, request.requestCode);
        assertEquals(List.of("android.permission.CAMERA"), Arrays.asList(request.requestedPermissions));
        PlatformChannelDispatcher permissions = new PlatformChannelDispatcher(1, activity);
        assertFalse(permissions.hasCameraPermission());
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        assertTrue(permissions.hasCameraPermission());
    }
}
