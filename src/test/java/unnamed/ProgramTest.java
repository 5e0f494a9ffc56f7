/*
 * Exercises the program's non-channel pieces under Robolectric: task results answering pending
 * calls, remote requests, layout listeners, profile installer reporting, event retention, message
 * schemas, messaging, small helpers, keys and job completion. Each test builds its objects
 * directly rather than going through the activity.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Log;
import android.window.BackEvent;

import androidx.profileinstaller.ProfileInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The program's jobs beside its channels.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramTest {
    @Test
    public void taskOutcomeAnswersThePendingCall() {
        List<String> answers = new ArrayList<>();
        // The proxy records each CallResult method as its name plus its arguments, for example
        // success[null].
        CallResult result = (CallResult) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CallResult.class}, (proxy, method, args) -> answers.add(method.getName() + Arrays.toString(args)));
        // This dispatcher, which holds the pending call, is registered below as both a success
        // listener and a failure listener.
        PlatformChannelDispatcher pending = new PlatformChannelDispatcher(1, new PendingCall(new ResultForwarder(result)));
        PlatformChannelDispatcher task = new PlatformChannelDispatcher(2);
        ((TaskHolder) task.delegate).task.addOnSuccessListener(pending);
        task.completeTask();
        // A task finishes only once, so completing it a second time throws.
        assertThrows(IllegalStateException.class, task::completeTask);
        ResultTask failing = new ResultTask();
        failing.addOnFailureListener(pending);
        failing.setException(new IOException("offline"));
        // The success gives success[null]; the failure gives an error with code error and the
        // exception's message.
        assertEquals(List.of("success[null]", "error[error, offline, null]"), answers);
    }

    @Test
    public void remoteCallSendsTheRequest() {
        // The service records every bundle it receives, under the same descriptor that the proxy
        // names.
        RemoteService service = new RemoteService("unnamed.IRemote");
        Bundle extras = new Bundle();
        extras.putString("package", "unnamed");
        TaskCompletion completion = new TaskCompletion();
        new PlatformChannelDispatcher(1, new ParcelableRequest(extras))
                .accept(new RemoteClient(new RemoteProxy(service, "unnamed.IRemote")), completion);
        // The request's extras reach the service, and the completion's task ends up finished.
        assertEquals("unnamed", service.requests.get(0).getString("package"));
        assertTrue(completion.task.complete);
    }

    @Test
    public void layoutListenerGetsReportsUntilDisposed() {
        WindowComponent component = new WindowComponent();
        List<Object> layouts = new ArrayList<>();
        // The listener is registered for WindowFoldingFeature, so every report is cast to that
        // type before it reaches layouts::add.
        ListenerSubscription subscription = new PlatformChannelDispatcher(1, getClass().getClassLoader())
                .addLayoutListener(component, new TypeReference(WindowFoldingFeature.class),
                        Robolectric.buildActivity(Activity.class).get(), layouts::add);
        WindowFoldingFeature fold = new WindowFoldingFeature(new WindowBounds(0, 100, 200, 100),
                new TypeHolder("FOLD"), FeatureState.HALF_OPENED);
        component.report(fold);
        // A String report cannot be cast to the listener's type, so it throws instead of being
        // delivered.
        assertThrows(ClassCastException.class, () -> component.report("not a layout"));
        subscription.dispose();
        component.report(fold);
        // Only the report made before dispose arrives.
        assertEquals(List.of(fold), layouts);
    }

    @Test
    public void profileInstallerResultIsSetAndLogged() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // setResultCode needs a pending result, so one is attached by hand.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        PlatformChannelDispatcher installer = new PlatformChannelDispatcher(1, receiver);
        IOException failure = new IOException("disk");
        installer.onResult(1, null);
        // Codes 1 and then 7 are sent, and the receiver keeps the last one.
        installer.onResult(7, failure);
        installer.onDiagnostic();
        assertEquals(7, receiver.getResultCode());
        List<LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Success and the diagnostic log at debug level; the I/O failure logs at error level with
        // the exception attached.
        assertEquals(List.of(Log.DEBUG, Log.ERROR, Log.DEBUG), logs.stream().map(log -> log.type).toList());
        assertEquals(List.of("RESULT_INSTALL_SUCCESS", "RESULT_IO_EXCEPTION", "DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
                logs.stream().map(log -> log.msg).toList());
        assertSame(failure, logs.get(1).throwable);
    }

    @Test
    public void eventStoreDeletesEventsPastRetention() {
        PlatformChannelDispatcher provider = new PlatformChannelDispatcher(1,
                new IndexedCallback(1, RuntimeEnvironment.getApplication()));
        // Getting the value from this dispatcher builds an event store on the application's
        // database.
        EventStore store = (EventStore) provider.get();
        SQLiteDatabase database = store.getDatabase();
        // One day is 86,400,000 ms; events are inserted at 9, 8 and 1 days old.
        long day = 24 * 60 * 60 * 1000L;
        for (long age : new long[]{9 * day, 8 * day, day}) {
            ContentValues event = new ContentValues();
            event.put("timestamp_ms", System.currentTimeMillis() - age);
            database.insert("events", null, event);
        }
        // The test expects execute to delete the two oldest events, at 9 and 8 days old, and to
        // return 2; the 1-day-old event stays.
        assertEquals(2, new PlatformChannelDispatcher(1, store).execute());
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "events"));
    }

    @Test
    public void schemaIsFoundForLiteMessagesOnly() {
        // A kind-1 dispatcher's delegate is itself a dispatcher, which acts as a composite schema
        // source.
        PlatformChannelDispatcher composite = (PlatformChannelDispatcher) new PlatformChannelDispatcher(1).delegate;
        LiteMessage message = composite.infoFor(ProtoStringMessage.class).defaultInstance;
        // Sub-operations on the default instance: 6 returns the instance itself, 1 returns byte 1,
        // 2 returns null, 4 returns a new instance, and 5 returns a builder over the default
        // instance.
        assertSame(message, message.dispatchMethod(6, null));
        assertEquals((byte) 1, message.dispatchMethod(1, null));
        assertNull(message.dispatchMethod(2, null));
        assertNotSame(message, (ProtoStringMessage) message.dispatchMethod(4, null));
        assertSame(message, ((LiteMessageBuilder) message.dispatchMethod(5, null)).defaultInstance);
        // String is not a message class, so it is unsupported, and infoFor fails with the factory
        // message.
        assertFalse(composite.supports(String.class));
        assertEquals("No factory is available for message type: java.lang.String",
                assertThrows(UnsupportedOperationException.class, () -> composite.infoFor(String.class)).getMessage());
    }

    @Test
    public void messengerSendsConnectivityStatus() {
        PlatformChannelDispatcher messenger = new PlatformChannelDispatcher(1, new RoutingMessenger());
        List<ByteBuffer> received = new ArrayList<>();
        // The handler sits on the connectivity status channel; the one-argument send needs no
        // channel name.
        messenger.setMessageHandler("dev.fluttercommunity.plus/connectivity_status", (message, reply) -> received.add(message));
        ByteBuffer status = StandardCodec.INSTANCE.encode("wifi");
        messenger.send(status);
        // The handler receives a buffer equal to the one sent.
        assertEquals(List.of(status), received);
    }

    @Test
    public void dispatcherHelpers() {
        PlatformChannelDispatcher list = new PlatformChannelDispatcher(7);
        // An empty list snapshots to the shared Collections.EMPTY_LIST itself.
        assertSame(Collections.EMPTY_LIST, list.snapshot());
        ((List) list.delegate).add("a");
        List snapshot = list.snapshot();
        ((List) list.delegate).add("b");
        // A snapshot is a copy: adding b afterwards leaves it as [a].
        assertEquals(List.of("a"), snapshot);

        Map touch = PlatformChannelDispatcher.backEventToMap(new BackEvent(1f, 2f, 0.5f, BackEvent.EDGE_RIGHT));
        // EDGE_RIGHT maps to swipeEdge 1, and the touch point becomes a list of two floats.
        assertEquals(Map.of("touchOffset", List.of(1f, 2f), "progress", 0.5f, "swipeEdge", 1), touch);
        BackEvent noTouch = new BackEvent(Float.NaN, Float.NaN, 0f, BackEvent.EDGE_LEFT);
        // NaN touch coordinates leave touchOffset null.
        assertNull(PlatformChannelDispatcher.backEventToMap(noTouch).get("touchOffset"));

        // Every digit, as well as # and *, counts as a key.
        for (char key : "0123456789#*".toCharArray()) {
            assertTrue(PlatformChannelDispatcher.isDtmfKey(key));
        }
        // '/' and ':' sit just below and just above '0'..'9' in ASCII, so they probe both ends of
        // the range; a letter, a quote and + are rejected as well.
        for (char key : "/:A\"+".toCharArray()) {
            assertFalse(PlatformChannelDispatcher.isDtmfKey(key));
        }
    }

    @Test
    public void keysProvidersAndFeatures() {
        KeyOwner owner = new KeyOwner();
        // Keys are equal only for the same owner object and the same index; a different owner
        // instance breaks equality.
        assertEquals(new IdentityIndexKey(owner, 1), new IdentityIndexKey(owner, 1));
        assertNotEquals(new IdentityIndexKey(owner, 1), new IdentityIndexKey(new KeyOwner(), 1));
        assertNotEquals(new IdentityIndexKey(owner, 1), new IdentityIndexKey(owner, 2));

        LazySetProvider sets = new LazySetProvider();
        sets.pending = new HashSet<>(List.of(new PlatformChannelDispatcher(9, "a"), new PlatformChannelDispatcher(9, "b")));
        // get turns the pending providers into their values, clears pending, and returns the same
        // set on the next call.
        assertEquals(Set.of("a", "b"), sets.get());
        assertNull(sets.pending);
        assertEquals(Set.of("a", "b"), sets.get());
        int[] calls = {0};
        sets = new LazySetProvider();
        sets.pending = new HashSet<>(List.<InstanceProvider>of(new PlatformChannelDispatcher(9, "a"), () -> {
            if (calls[0]++ == 0) throw new IllegalStateException();
            return "b";
        }));
        // When a provider throws, the first get fails; the test expects the next get to succeed
        // with both values.
        assertThrows(IllegalStateException.class, sets::get);
        assertEquals(Set.of("a", "b"), sets.get());

        LocaleWrapper locales = new LocaleWrapper(new LocaleListData(LocaleList.forLanguageTags("en-US,fr")));
        assertEquals(locales, new LocaleWrapper(new LocaleListData(LocaleList.forLanguageTags("en-US,fr"))));
        assertNotEquals(locales, new LocaleWrapper(new LocaleListData(LocaleList.forLanguageTags("fr"))));
        // Equality follows the locale lists, and toString shows them as [en_US,fr].
        assertEquals("[en_US,fr]", locales.toString());

        TypeHolder fold = new TypeHolder("FOLD");
        WindowBounds bounds = new WindowBounds(0, 100, 200, 100);
        WindowFoldingFeature feature = new WindowFoldingFeature(bounds, fold, FeatureState.FLAT);
        // Features with equal bounds, type and state are equal; a feature with a different state
        // is not.
        assertEquals(feature, new WindowFoldingFeature(new WindowBounds(0, 100, 200, 100), fold, FeatureState.FLAT));
        assertNotEquals(feature, new WindowFoldingFeature(bounds, fold, FeatureState.HALF_OPENED));
        // All-zero bounds are rejected with this message.
        assertEquals("Bounds must be non zero", assertThrows(IllegalArgumentException.class,
                () -> new WindowFoldingFeature(new WindowBounds(0, 0, 0, 0), fold, FeatureState.FLAT)).getMessage());
        // Bounds 10 wide and 0 high at (10, 10) are rejected as well.
        assertThrows(IllegalArgumentException.class,
                () -> new WindowFoldingFeature(new WindowBounds(10, 10, 20, 10), fold, FeatureState.FLAT));
    }

    @Test
    public void parentCompletesAfterItsLastChild() {
        JobCore parent = new JobCore();
        JobCore first = new JobCore();
        JobCore second = new JobCore();
        // Both children are attached before the parent completes.
        parent.attachChild(first);
        parent.attachChild(second);
        first.complete("a");
        // first is done but second is not, so the parent waits on second.
        parent.complete("done");
        assertFalse(parent.completed);
        second.complete("b");
        // Completing the last child finishes the parent, which keeps its own value, done.
        assertTrue(parent.completed);
        assertEquals("done", parent.value);
        // After completion the children list is closed to kind 2, so attaching another child
        // returns null.
        assertNull(parent.attachChild(new JobCore()));
    }
}
