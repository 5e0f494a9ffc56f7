/*
 * One class plays many roles, chosen by the int kind given to its constructors, and a single
 * untyped delegate field whose meaning depends on that kind. Some constructors bind a method
 * channel (mouse cursor, platform views, sensitive content, spell check, back gesture, keyboard)
 * on a messenger. Others store a task holder, list, access-ordered map, component, or pair of info
 * sources as the delegate. Each interface method casts delegate to the type it needs, so it works
 * only on an instance built for that role; on any other instance the cast throws
 * ClassCastException. Static helpers convert back events and sensitivity indexes for the channels.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.window.BackEvent;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public final class PlatformChannelDispatcher implements ChannelMessenger, SuccessCallback, ClientCall, CallHandler,
        TransactionWork, ValueSource, FailureCallback, DiagnosticListener, ResultListener, MessageInfoSource {
    /**
     * Second source checked by supports and infoFor, after the shared one, in the pair the default
     * int-only constructor builds.
     */
    public static final IndexedInfoSource FALLBACK_INFO_SOURCE = new IndexedInfoSource(9);
    /**
     * Fixed at construction; get switches on it, returning delegate directly for 9.
     */
    public final int kind;
    /**
     * Role-specific object: a channel, task holder, list, map, class loader, activity, controller,
     * pending call, messenger, store, callback or info-source array, depending on how the instance
     * was built.
     */
    public Object delegate;

    /**
     * Kinds 12, 13, 18 and 19 bind their channel with an IndexedCallback over this and leave
     * delegate null; any other kind binds the back gesture channel and keeps that channel as
     * delegate.
     */
    public PlatformChannelDispatcher(ExecutorMessenger binaryMessenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12: {
                IndexedCallback handler = new IndexedCallback(13, this);
                new MethodChannelBinding(binaryMessenger, "flutter/mousecursor",
                        StandardCodec.INSTANCE, null, 7).setMethodCallHandler(handler);
                return;
            }
            case 13: {
                IndexedCallback handler = new IndexedCallback(16, this);
                new MethodChannelBinding(binaryMessenger, "flutter/platform_views_2",
                        StandardCodec.INSTANCE, null, 7).setMethodCallHandler(handler);
                return;
            }
            case 18: {
                IndexedCallback handler = new IndexedCallback(20, this);
                new MethodChannelBinding(binaryMessenger, "flutter/sensitivecontent",
                        StandardCodec.INSTANCE, null, 7).setMethodCallHandler(handler);
                return;
            }
            case 19: {
                IndexedCallback handler = new IndexedCallback(21, this);
                new MethodChannelBinding(binaryMessenger, "flutter/spellcheck",
                        StandardCodec.INSTANCE, null, 7).setMethodCallHandler(handler);
                return;
            }
            default: {
                // The back gesture channel is kept as the delegate.
                SimpleHandler handler = new SimpleHandler(4);
                MethodChannelBinding channel = new MethodChannelBinding(binaryMessenger, "flutter/backgesture",
                        StandardCodec.INSTANCE, null, 7);
                this.delegate = channel;
                channel.setMethodCallHandler(handler);
                return;
            }
        }
    }

    /**
     * Kind 2 holds a task for completeTask, 7 a list for snapshot, 11 an access-ordered map, and
     * 27 leaves delegate null; every other kind gets a nested kind-25 dispatcher over two info
     * sources.
     */
    public PlatformChannelDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2 -> this.delegate = new TaskHolder();
            case 7 -> {
                this.delegate = new ArrayList();
                new HashMap();
                new HashMap();
            }
            // With access order true, get and put move an entry to the end, so iteration runs from
            // least to most recently used.
            case 11 -> this.delegate = new LinkedHashMap(
                    0, 0.75F, true);
            case 27 -> {
            }
            default -> {
                // Consults the shared source first, then the fallback one.
                this.delegate = new PlatformChannelDispatcher(25,
                        new MessageInfoSource[]{TaskQueueHandle.MESSAGE_INFO_SOURCE, FALLBACK_INFO_SOURCE});
            }
        }
    }

    /**
     * Kind 22 keeps the engine component as its delegate.
     */
    public PlatformChannelDispatcher(EngineComponent component) {
        this.kind = 22;
        this.delegate = component;
    }

    /**
     * The caller supplies both parts, for example kind 25 with a MessageInfoSource array that
     * supports and infoFor walk.
     */
    public PlatformChannelDispatcher(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Builds the three-entry map for the back gesture channel. touchOffset is an [x, y] list, or
     * null when either coordinate is NaN; progress and swipeEdge are passed through boxed.
     */
    public static HashMap backEventToMap(BackEvent backEvent) {
        HashMap backEventMap = new HashMap(3);
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        // A touch at (12.5, NaN) gives touchOffset null; (12.5, 40.0) gives [12.5, 40.0].
        backEventMap.put("touchOffset",
                !Float.isNaN(touchX) && !Float.isNaN(touchY) ?
                Arrays.asList(touchX, touchY)
                : null);
        backEventMap.put("progress",
                backEvent.getProgress());
        backEventMap.put("swipeEdge",
                backEvent.getSwipeEdge());
        return backEventMap;
    }

    /**
     * Maps the channel's index 0, 1, 2 to the View auto, sensitive and not-sensitive levels; any
     * other index, negatives included, throws IllegalArgumentException.
     */
    public static int toSensitivityLevel(int contentSensitivityIndex) {
        int level;
        switch (contentSensitivityIndex) {
            case 0:
                level = View.CONTENT_SENSITIVITY_AUTO;
                break;
            case 1:
                level = View.CONTENT_SENSITIVITY_SENSITIVE;
                break;
            case 2:
                level = View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
                break;
            default:
                throw new IllegalArgumentException("contentSensitivityIndex " +
                        contentSensitivityIndex + " not known to the SensitiveContentChannel.");
        }
        return level;
    }

    // True for '0'-'9', '#' and '*'.
    public static boolean isDtmfKey(int keyCode) {
        // Compares raw character codes, so 'A' (65) and space (32) give false.
        return (48 <= keyCode && keyCode <= 57)
                || (keyCode == 35 || keyCode == 42);
    }

    /**
     * Keyboard role, kind 10: binds the keyboard channel with a ChannelCall wrapping this;
     * delegate stays null.
     */
    public PlatformChannelDispatcher(ChannelMessenger binaryMessenger) {
        this.kind = 10;
        ChannelCall handler = new ChannelCall(
                this);
        new MethodChannelBinding(binaryMessenger, "flutter/keyboard",
                StandardCodec.INSTANCE, null, 7).setMethodCallHandler(handler);
    }

    /**
     * Needs the kind 2 instance, whose held task is completed with a null result.
     */
    public void completeTask() {
        ((TaskHolder) this.delegate).task.setResult(null);
    }

    /**
     * Registers a layout listener by reflection. It builds a dynamic Consumer proxy from the class
     * loader held in delegate, whose calls go to a ConsumerProxyHandler for the given type and
     * callback. It passes that proxy with the activity to the component's
     * addWindowLayoutInfoListener, then returns a subscription holding
     * removeWindowLayoutInfoListener, the component and the same proxy, so that exact listener can
     * later be removed.
     */
    public ListenerSubscription addLayoutListener(Object component, TypeReference type, Activity activity,
                                                  ValueCallback callback) {
        try {
            Object[] arguments = new Object[2];
            arguments[0] = activity;
            ConsumerProxyHandler handler = new ConsumerProxyHandler(type, callback);
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = Activity.class;
            Class[] proxyInterfaces = new Class[1];
            ClassLoader loader = (ClassLoader) this.delegate;
            // getMethod matches parameter classes exactly, so Consumer is resolved through the
            // same loader for the proxy interface and for both method lookups.
            proxyInterfaces[0] = loader.loadClass("java.util.function.Consumer");
            Object consumer = Proxy.newProxyInstance(loader, proxyInterfaces, handler);
            parameterTypes[1] = loader.loadClass("java.util.function.Consumer");
            arguments[1] = consumer;
            component.getClass().getMethod("addWindowLayoutInfoListener", parameterTypes).invoke(component, arguments);
            Method removeMethod = component.getClass().getMethod("removeWindowLayoutInfoListener",
                    loader.loadClass("java.util.function.Consumer"));
            return new ListenerSubscription(removeMethod, component, consumer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks CAMERA for this process's pid and uid against the HostActivity held in delegate.
     */
    public boolean hasCameraPermission() {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        HostActivity activity = (HostActivity) this.delegate;
        int status;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(
                "android.permission.POST_NOTIFICATIONS",
                "android.permission.CAMERA")) {
            status = (new NotificationPermissions(activity)).manager.areNotificationsEnabled()
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        } else {
            status = activity.checkPermission("android.permission.CAMERA", pid, uid);
        }
        return status == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the HostActivity in delegate for CAMERA; the request code comes back with the
     * activity's permission result so the answer can be matched to this call.
     */
    public void requestCameraPermission(int requestCode) {
        Activity activity = (HostActivity) this.delegate;
        String[] permissions = new String[]{"android.permission.CAMERA"};
        Integer firstIndex = 0;
        HashSet skipped = new HashSet();
        if (!TextUtils.isEmpty(permissions[0])) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(permissions[0],
                    "android.permission.POST_NOTIFICATIONS")) {
                skipped.add(firstIndex);
            }

            int skippedCount = skipped.size();
            String[] remaining = skippedCount > 0 ? new String[permissions.length - skippedCount] : permissions;
            if (skippedCount > 0) {
                if (skippedCount == permissions.length) {
                    return;
                }
                if (!skipped.contains(firstIndex)) {
                    remaining[0] = permissions[0];
                }
            }

            activity.requestPermissions(permissions, requestCode);
        } else {
            Failures.illegalArgument("Permission request for permissions " + Arrays.toString(permissions)
                    + " must not contain null or empty values");
        }
    }

    /**
     * Removes the id from the pending views first, so it is dropped whether or not a view exists.
     * An unknown id only logs an error; a registered id reaches Failures.unsupported.
     */
    public void disposePlatformView(int viewId) {
        ViewController controller = (ViewController) this.delegate;
        controller.pendingViews.remove(viewId);
        if (controller.views.get(viewId) == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + viewId);
        } else {
            Failures.unsupported();
        }
    }

    /**
     * Ignores the value and reports a null success to the forwarder of the PendingCall in
     * delegate.
     */
    @Override
    public void onSuccess(Object o) {
        ((PendingCall) this.delegate).forwarder.result.success(null);
    }

    /**
     * Sends the request held in delegate as a one-way binder call. It writes the proxy's interface
     * token, then 0 for a null request, or 1 followed by the parceled request. It transacts with
     * the first call code, then completes the task with null.
     */
    @Override
    public void accept(Object client, Object completion) {
        try {
            RemoteClient remoteClient = (RemoteClient) client;
            TaskCompletion taskCompletion = (TaskCompletion) completion;
            RemoteProxy proxy = remoteClient.getService();
            ParcelableRequest request = (ParcelableRequest) this.delegate;
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            // The leading int tells the receiving side whether a parceled request follows.
            if (request == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            }

            try {
                // FLAG_ONEWAY means there is no reply parcel, hence null, and the call returns
                // without waiting for the remote side.
                proxy.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycled in finally so the parcel returns to the pool even when transact throws.
                data.recycle();
            }
            // Reached only when transact did not throw; the task completes once the call is
            // dispatched.
            taskCompletion.task.trySetResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns an install result code into its name and logs it. The profile-not-found, I/O and parse
     * codes are logged as errors, with data as the Throwable; all others are logged as debug.
     * Finally it stores the code as the result code of the ProfileInstallReceiver in delegate.
     */
    @Override
    public void onResult(int code, Object data) {
        String message;
        switch (code) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                message = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                message = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            // These two codes and any unrecognised code log an empty message.
            case ProfileInstaller.RESULT_META_FILE_REQUIRED_BUT_NOT_FOUND:
            case ProfileInstaller.RESULT_SAVE_PROFILE_SIGNALLED:
            default:
                message = "";
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }

        if (code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION
                && code != ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.d("ProfileInstaller", message);
        } else {
            // For these three codes data must be a Throwable or null, or the cast throws
            // ClassCastException.
            Log.e("ProfileInstaller", message, (Throwable) data);
        }

        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Kind 9 returns delegate as it is. Any other kind builds a new EventStore on each call, from
     * fresh wall and monotonic clocks, default settings and the schema from the IndexedCallback in
     * delegate.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 9:
                return delegate;

            default:
                WallTimeSource wallClock = new WallTimeSource(8);
                MonotonicTimeSource monotonicClock = new MonotonicTimeSource(8);
                DatabaseSchema schema = (DatabaseSchema) ((IndexedCallback) this.delegate).get();

                return new EventStore(wallClock, monotonicClock, StoreSettings.DEFAULT, schema);

        }
    }

    /**
     * Kind 25 role: true when either of the first two sources in the delegate array supports the
     * type, tested in array order. The array must hold at least two entries.
     */
    @Override
    public boolean supports(Class type) {

        int index = 0;
        do {
            // Once index reaches 2, neither source matched; continue re-enters the loop to test
            // the next source.
            if (index < 2) {
                if (!(((MessageInfoSource[]) this.delegate)[index].supports(type))) {
                    ++index;
                    continue;
                }

                return true;
            }

            return false;
        } while (true);

    }

    /**
     * Returns info from the first of the two sources that supports the class, so in the default
     * pair the shared source wins over the fallback. If neither supports it, throws
     * UnsupportedOperationException naming the class.
     */
    @Override
    public SchemaInfo infoFor(Class clazz) {

        int index = 0;

        while (index < 2) {
            MessageInfoSource messageInfoFactory = ((MessageInfoSource[]) this.delegate)[index];

            if (messageInfoFactory.supports(clazz)) {
                return messageInfoFactory.infoFor(clazz);
            }
            ++index;
        }

        throw new UnsupportedOperationException("No factory is available for message type: " +
                clazz.getName());

    }

    /**
     * Handles the Scribe calls against the ScribeSupport held in the delegate's TypeHolder. When
     * that value is null the call gets no reply at all, and unknown method names answer
     * notImplemented.
     */
    @Override
    public void onCall(ChannelCall call, CallResult result) {
        ScribeSupport scribe = (ScribeSupport) ((TypeHolder) this.delegate).value;
        if (scribe != null) {
            String method = (String) call.method;
            switch ((method)) {
                // Below API 34, where the availability query is missing, this answers false
                // instead of an error.
                case "Scribe.isFeatureAvailable" -> {
                    try {
                        boolean available;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            available = ((InputMethodManager) scribe.inputMethodManager)
                                    .isStylusHandwritingAvailable();
                        } else {
                            available = false;
                        }

                        result.success(available);
                    } catch (IllegalStateException e) {
                        result.error("error", e.getMessage(), null);
                    }
                }
                case "Scribe.startStylusHandwriting" -> {
                    // startStylusHandwriting needs API 33; older devices get an error reply and
                    // the handler returns before touching the view.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        result.error("error", "Requires API level 33 or higher.", null);
                        return;
                    }

                    try {
                        ((InputMethodManager) scribe.inputMethodManager).startStylusHandwriting((View) scribe.view);
                        result.success(null);
                    } catch (IllegalStateException e) {
                        result.error("error", e.getMessage(), null);
                    }
                }
                case "Scribe.isStylusHandwritingAvailable" -> {
                    // Unlike Scribe.isFeatureAvailable, this name answers with an error below API
                    // 34 rather than false.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        result.error("error", "Requires API level 34 or higher.", null);
                        return;
                    }

                    try {
                        boolean available = ((InputMethodManager) scribe.inputMethodManager)
                                .isStylusHandwritingAvailable();
                        result.success(available);
                    } catch (IllegalStateException e) {
                        result.error("error", e.getMessage(), null);
                    }
                }
                default -> {
                    result.notImplemented();
                }
            }
        }
    }

    /**
     * Pairs with onSuccess: both reach the forwarder of the same PendingCall in delegate, this one
     * with the exception.
     */
    @Override
    public void onFailure(Exception e) {
        ((PendingCall) this.delegate).forwarder.fail(e);
    }

    @Override
    public TaskQueueHandle makeBackgroundTaskQueue(TaskQueueOptions options) {
        // All messenger methods forward to the RoutingMessenger held in delegate.
        return ((RoutingMessenger) delegate).makeBackgroundTaskQueue(options);
    }

    @Override
    public void send(ByteBuffer message) {
        ((RoutingMessenger) delegate).send("dev.fluttercommunity.plus/connectivity_status", message, null);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        ((RoutingMessenger) delegate).setMessageHandler(channel, handler, null);
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler, TaskQueueHandle taskQueue) {
        ((RoutingMessenger) delegate).setMessageHandler(channel, handler, taskQueue);
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply callback) {
        ((RoutingMessenger) delegate).send(channel, message, callback);

    }

    /**
     * Deletes events older than the store's retention window inside a transaction and returns the
     * deleted row count, boxed as an Integer.
     */
    @Override
    public Object execute() {
        EventStore store = (EventStore) this.delegate;
        // Example: a clock at 100000 ms and retention of 60000 ms give cutoff 40000, so rows
        // stamped before 40000 are deleted.
        long cutoff = store.clock.getTime() - store.config.retentionMs;
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        int deleted;
        try {
            // The cutoff is bound as a string argument, not concatenated into the where clause.
            deleted = database.delete("events", "timestamp_ms < ?",
                    new String[]{String.valueOf(cutoff)});
            // Marked successful before endTransaction so the delete commits; if delete throws,
            // endTransaction runs without the mark and the transaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return deleted;
    }

    /**
     * Kind 7 role: returns a copy made under the list's lock, so later changes to the list do not
     * show in it. An empty list returns the shared immutable empty list without locking.
     */
    public List snapshot() {
        if (((ArrayList) this.delegate).isEmpty()) {
            return Collections.EMPTY_LIST;
        }

        synchronized (this.delegate) {
            return new ArrayList((ArrayList) this.delegate);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

}
