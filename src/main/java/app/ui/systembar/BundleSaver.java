/*
 * Builds a Bundle on demand from one of three sources chosen by kind. Kind 0 delegates to
 * HostActivity.createSavedState. Kind 1 flushes a PreferenceQueue's live states and nested
 * providers into its values and then packs those values. Any other kind stores each list from a
 * ListMapProvider as a parcelable array list. The source is cast only inside provideBundle, so a
 * source of the wrong type for its kind fails there with a ClassCastException.
 */
package app.ui.systembar;

import android.os.Bundle;

import com.google.android.gms.common.util.MapUtils;

import flow.FlowStateHolder;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Pair;

import lambdas.ListMapProvider;

import prefs.PreferenceQueue;

import state.BundleProvider;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSaver implements BundleProvider {
    public final int kind;
    public final Object source;

    public BundleSaver(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Bundle provideBundle() {
        switch (this.kind) {
            case 0:
                return HostActivity.createSavedState((HostActivity) this.source);
            case 1:
                PreferenceQueue preferencesManager = (PreferenceQueue) this.source;
                // Each state flow's current value is put under its key first; note that put takes
                // the value before the key.
                for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap((LinkedHashMap) preferencesManager.states).entrySet()) {
                    String key = (String) entry.getKey();
                    preferencesManager.put(((FlowStateHolder) (MutableStateFlow) entry.getValue()).getValue(), key);
                }
                // Nested providers are asked for their own bundles after the state pass, so their
                // output is put last.
                for (Map.Entry entry2 : (Set<Map.Entry>) MapUtils.toMap((LinkedHashMap) preferencesManager.providers).entrySet()) {
                    String key2 = (String) entry2.getKey();
                    preferencesManager.put(((BundleProvider) entry2.getValue()).provideBundle(), key2);
                }
                LinkedHashMap values = (LinkedHashMap) preferencesManager.values;
                Pair[] pairs;
                // No values gives a zero-length pair array, which bundleOf turns into an empty
                // Bundle.
                if (values.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList list = new ArrayList<>(values.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) values.entrySet()) {
                        String key3 = (String) entry3.getKey();
                        Object value = entry3.getValue();
                        list.add(new Pair(key3, value));
                    }
                    pairs = (Pair[]) list.toArray(new Pair[0]);
                }
                return BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
            default:
                Map lists = ((ListMapProvider) this.source).getLists();
                Bundle bundle = new Bundle();
                for (Map.Entry it : (Set<Map.Entry>) lists.entrySet()) {
                    String key4 = (String) it.getKey();
                    List value = (List) it.getValue();
                    ArrayList arrayList3;
                    // putParcelableArrayList needs an ArrayList, so other List types are copied
                    // into one, and every element must be Parcelable.
                    if (value instanceof ArrayList) {
                        arrayList3 = (ArrayList) value;
                    } else {
                        arrayList3 = new ArrayList<>(value);
                    }
                    bundle.putParcelableArrayList(key4, arrayList3);
                }
                return bundle;
        }
    }
}
