/*
 * Runs one of five jobs on a worker thread, picked by the kind tag, with the payload cast to the
 * type that job expects. Kind 0 saves a queue of strings into SharedPreferences. Kind 1 logs a
 * timeout and completes a pending task. Kind 2 uploads stored crash records. Kind 3 sends
 * content-capture events for ids that disappeared or appeared. Any other kind runs a semantics
 * check on a layout task. Kind and payload must match, or the cast throws ClassCastException; in
 * kind 2 that exception is caught and logged.
 */
package messaging.internal;

import android.content.SharedPreferences;
import android.os.Trace;
import android.util.Log;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.contentcapture.ContentCaptureEvent;
import androidx.compose.ui.contentcapture.ContentCaptureEventType;

import collection.SparseLongMap;

import crashhandler.CrashCallback;
import crashhandler.CrashLogSync;

import crashreport.CrashData;

import iterables.IterableUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import layout.LayoutTask;

import app.sdk.core.Logger;

import app.support2.ModuleRegistry;

import app.logging.messages.CrashStore;

import preferences.PreferenceQueue;

import report.CrashEvent;
import report.CrashUser;

import storage.StorageCache;

import app.core.sync.CrashSession;

// Polymorphic single-arg Runnable for messaging.
public final class TaskRunner implements Runnable {

    /**
     * Values 0 to 3 each have their own case; any other value falls through to the layout-task
     * path after the switch.
     */
    public final int kind;
    public final Object payload;

    public TaskRunner(Object obj, int tag) {
        this.kind = tag;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object obj = this.payload;
        switch (n) {
            case 0:
                PreferenceQueue preferenceQueue = (PreferenceQueue) obj;
                // The lock is the deque itself, the same object TokenCache.readCredentials locks
                // when it peeks. The saved string is therefore a snapshot that no other holder of
                // that lock can change mid-join.
                synchronized ((ArrayDeque) preferenceQueue.items) {
                    SharedPreferences.Editor editor = ((SharedPreferences) preferenceQueue.prefs).edit();
                    String str = (String) preferenceQueue.key;
                    StringBuilder sb = new StringBuilder();
                    Iterator it = ((ArrayDeque) preferenceQueue.items).iterator();
                    while (it.hasNext()) {
                        // Every item is followed by the separator, so items "a","b" with separator
                        // "," are saved as "a,b,", and an empty deque saves "".
                        sb.append((String) it.next()).append((String) preferenceQueue.separator);
                    }
                    // commit() writes synchronously while the deque lock is still held.
                    editor.putString(str, sb.toString()).commit();
                }
                return;
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + coroutineScope.intent.getAction() + " finishing.");
                // A Tasks TaskCompletionSource ignores trySetResult if the task is already
                // complete, so a late timeout does not throw.
                coroutineScope.taskSource.trySetResult(null);
                return;
            case 2:
                CrashLogSync logSync = (CrashLogSync) obj;
                try {
                    Logger.log$default(logSync.sdkInstance.getSdkId(), 0, null, null, new CrashCallback(logSync, 2), 7);
                    // Locking on logSync keeps two uploads for the same instance from sending the
                    // same pending records at once.
                    synchronized (logSync) {
                        if (logSync.sdkInstance.getConfig().crashSync.enabled) {
                            StorageCache cache = ModuleRegistry.storageCache;
                            CrashSession session = ModuleRegistry.getDeviceModule(logSync.context, logSync.sdkInstance);
                            // Each pass re-reads the pending list. The loop ends when the list is
                            // empty or a send fails, and a successful pass removes what it sent.
                            while (true) {
                                List pending = ((CrashStore) session.store.crashStore).pendingCrashes();
                                if (pending.isEmpty()) {
                                    Logger.log$default(logSync.sdkInstance.getSdkId(), 0, null, null, new CrashCallback(logSync, 4), 7);
                                    break;
                                } else {
                                    // The result only sets the list's initial capacity. Every
                                    // pending record is put into this one batch.
                                    int chunk = IterableUtils.chunkSize(pending, 10);
                                    ArrayList events = new ArrayList(chunk);
                                    Iterator iterator = pending.iterator();
                                    while (iterator.hasNext()) {
                                        CrashData crash = (CrashData) iterator.next();
                                        // The event time is the upload time. The crash's own time
                                        // goes into the metadata attributes.
                                        String timestamp = String.valueOf(System.currentTimeMillis());
                                        List attributes = CrashLogSync.buildCrashMeta(crash.getCrashId(), String.valueOf(crash.getTime()));
                                        events.add(new CrashEvent("crash", timestamp, new CrashUser("", crash.getTrace(), attributes)));
                                    }
                                    if (!session.send(events)) {
                                        Logger.log$default(logSync.sdkInstance.getSdkId(), 0, null, null, new CrashCallback(logSync, 5), 7);
                                        // On failure the records stay stored, so the next run
                                        // tries them again.
                                        break;
                                    } else {
                                        // Records are deleted and marked synced only after send
                                        // reports success.
                                        session.deleteCrashes(pending);
                                        session.markSynced(pending);
                                    }
                                }
                            }
                        } else {
                            Logger.log$default(logSync.sdkInstance.getSdkId(), 0, null, null, new CrashCallback(logSync, 3), 7);
                        }
                    }
                    return;
                } catch (Throwable e) {
                    Logger.log$default(logSync.sdkInstance.getSdkId(), 1, e, null, new CrashCallback(logSync, 6), 4);
                    return;
                }
            case 3:
                AndroidContentCaptureManager checker = (AndroidContentCaptureManager) obj;
                // Nothing is done, and pending stays set, unless the manager reports changes.
                if (checker.hasChanges()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        checker.owner.setSemanticsEnabled(true);
                        SparseLongMap map = checker.idMap;
                        long[] group = map.controlBytes;
                        // Group indexes run from 0 to limit inclusive; an array shorter than 2
                        // skips the scan.
                        int limit = group.length - 2;
                        if (limit >= 0) {
                            // Walk each 8-slot control group and visit the occupied slots.
                            for (int i = 0; ; i++) {
                                long bytes = group[i];
                                // Groups that this mask test shows have no occupied slot are
                                // skipped whole.
                                if ((~(bytes << 7) & bytes & -9187201950435737472L) != -9187201950435737472L) {
                                    // For i < limit, ~(i - limit) is non-negative and shifts to 0,
                                    // giving 8 slots. For i == limit it is -1, which shifts to 1,
                                    // giving 7. Example: limit 3, i 1 → 8 slots; i 3 → 7 slots.
                                    int bound = 8 - ((~(i - limit)) >>> 31);
                                    for (int j = 0; j < bound; j++) {
                                        // The low byte is the current slot's control byte, and a
                                        // value below 128 marks the slot as occupied.
                                        if ((bytes & 255) < 128) {
                                            // The slot index is group × 8 + slot, so group 2, slot
                                            // 3 reads keys[19].
                                            int id = map.keys[(i << 3) + j];
                                            if (!checker.currentIds().contains(id)) {
                                                // An id still in idMap but no longer in currentIds
                                                // gets a VIEW_DISAPPEAR event stamped with the
                                                // manager's timestamp.
                                                checker.pendingEvents.add(new ContentCaptureEvent(id, checker.timestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                checker.events.emit(fu.d0_2.a);
                                            }
                                        }
                                        // Shifting brings the next slot's control byte into the
                                        // low 8 bits.
                                        bytes >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so the scan
                                    // stops after it.
                                    if (bound != 8) {
                                        break;
                                    }
                                }
                                if (i == limit) {
                                    break;
                                }
                            }
                        }
                        // This section nests inside the outer one. Each beginSection is closed in
                        // a finally block, so an exception cannot leave a section open.
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            checker.sendAppearEvents(checker.owner.getSemanticsOwner().getRootSemanticsNode(), checker.lastSnapshot);
                        } finally {
                            Trace.endSection();
                        }
                        // idMap is replaced only after the disappear scan has read the old ids, so
                        // the next run compares against this snapshot.
                        checker.updateIds(checker.currentIds());
                        checker.resetChanges();
                        checker.pending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
        }
        // Reached by every kind other than 0 to 3.
        LayoutTask task = (LayoutTask) obj;
        Trace.beginSection("measureAndLayout");
        try {
            task.owner.setSemanticsEnabled(true);
        } finally {
            Trace.endSection();
        }
        Trace.beginSection("checkForSemanticsChanges");
        try {
            task.checkForSemanticsChanges();
        } finally {
            Trace.endSection();
        }
        // The flag is cleared only after both traced steps finish; if either throws, it stays
        // true.
        task.needsCheck = false;
    }
}
