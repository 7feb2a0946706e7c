/*
 * Gathers small adapters behind one class: a kind number picks which measurement getter zza reads,
 * while the other overrides supply clock readings, a version-based source choice and a span check.
 * The companion builds SignUpOptions from lists or pairs, with two offsets packed as float bit
 * pairs. It also merges three JSON strings into a ComponentHolder and opens ad overlays, either
 * through AdOverlayHelper or through an explicit AdActivity intent. Apart from the ten preset
 * instances and the nullable instance slot, the companion keeps no state.
 */
package app.ads

import ac.AdConfig

import ai.NavLambdaF

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper

import androidx.fragment.app.l1_2

import app.location2.GeoLocation

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.zzbie
import com.google.android.gms.internal.ads.zzdyz
import com.google.android.gms.internal.measurement.zzags


import app.auth.navigation.SignUpOptions
import d2.ColorUtils

import app.registry.ActivityLauncher

import gm.DateUtils

import app.inapp3.InAppUtils

import java.time.Instant
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import o4.MapperContext

import data.maintenance.Provider

import fu.Pair

import core.utils.NavLambdaD
import ra.ScrollListener
import app.session.Host
import app.campaign2.PlacementBlock
import dv.Clock
import core.utils.NavLambdaE
import dv.TimeFactory
import ei.AdEventListener
import hc.ViewListener
import qb.ViewStateProvider
import ga.AdResult
import md.AdRequestProvider
import gm.AdOverlayHelper
import app.event.ComponentHolder

public class AdUtils(public val kind: Int) : AdEventListener, ViewListener, NavLambdaD, MapperContext, Clock, ViewStateProvider, ScrollListener, PlacementBlock {

  /**
   * Ignores host and operation and always uses kind 17, which zza sends to its else branch.
   */
  public constructor(host: Host, operation: l1_2) : this(17)

  public fun isSpanned(sequence: CharSequence?): Boolean {
    // A null sequence yields false, because an is-check on null is false.
    return sequence is m4.SpannedText
  }

  public override fun onStateChanged(changed: Boolean, first: Int, second: Int, third: Int) {
  }

  public override fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
  }

  public override fun now(): NavLambdaE {
    val instant = Instant.now()
    // The nano part is passed first and lies in 0 to 999,999,999 within the epoch second.
    return TimeFactory.fromEpoch(instant.nano, instant.epochSecond)
  }

  public override fun resultOf(source: NavLambdaF): Any? {
    return source.result
  }

  /**
   * Local wins over remote. If the local version is nonzero, selection is -1 and the remote
   * version is never queried. For example, local 0 and remote 3 give selection 1. If both are 0,
   * the result keeps AdResult's own default selection.
   */
  public override fun select(context: Context?, moduleId: String?, provider: AdRequestProvider): AdResult {
    val result = AdResult()
    result.localVersion = provider.getLocalVersion(context, moduleId)
    if (result.localVersion != 0) {
      result.selection = -1
      return result
    }
    result.remoteVersion = provider.getRemoteVersion(context, moduleId, true)
    if (result.remoteVersion != 0) {
      result.selection = 1
      return result
    }
    return result
  }

  public override fun onScrollProgress(size: Int, totalSize: Int, firstVisibleIndex: Int, visibleCount: Int) {
  }

  /**
   * Kinds 21, 23 and 28 narrow their value to Int. Every kind outside 20 to 28 uses zzae,
   * including 29 and the 17 set by the secondary constructor.
   */
  public override fun zza(): Any {
    when (kind) {
      20 -> return zzags.zzb()
      21 -> return zzags.zzaq().toInt()
      22 -> return zzags.zzP()
      23 -> return zzags.zzR().toInt()
      24 -> return zzags.zzah()
      25 -> return zzags.zzX()
      26 -> return zzags.zzo()
      27 -> return zzags.zzg()
      28 -> return zzags.zzs().toInt()
      else -> return zzags.zzae()
    }
  }

  public companion object {
    /**
     * There is one shared instance per zza branch, for kinds 20 through 29.
     */
    public val FIRST_PROVIDER: AdUtils = AdUtils(20)
    public val SECOND_PROVIDER: AdUtils = AdUtils(21)
    public val THIRD_PROVIDER: AdUtils = AdUtils(22)
    public val FOURTH_PROVIDER: AdUtils = AdUtils(23)
    public val FIFTH_PROVIDER: AdUtils = AdUtils(24)
    public val SIXTH_PROVIDER: AdUtils = AdUtils(25)
    public val SEVENTH_PROVIDER: AdUtils = AdUtils(26)
    public val EIGHTH_PROVIDER: AdUtils = AdUtils(27)
    public val NINTH_PROVIDER: AdUtils = AdUtils(28)
    public val TENTH_PROVIDER: AdUtils = AdUtils(29)

    public var instance: AdUtils? = null
    public fun findByValue(value: String): Provider? {
      // Returns null when no entry matches. If several entries share a value, the first one
      // declared wins.
      return Provider.entries.firstOrNull { it.value == value }
    }

    // Offsets are packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
    public fun fromList(values: List<*>?): SignUpOptions {
      // The mask keeps a negative float from sign-extending into the high half. For example, -1.0f
      // gives 0xFFFFFFFFBF800000 as a Long, and masking leaves 0x00000000BF800000. Here the first
      // offset is 0 and the second puts +Infinity (0x7F800000) in x, giving 0x7F80000000000000.
      return SignUpOptions(values, null, 0.0f.toRawBits().toLong() shl 32 or (0.0f.toRawBits().toLong() and 4294967295L), Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32 or (0.0f.toRawBits().toLong() and 4294967295L))
    }

    @Throws(JSONException::class)
    public fun parseExtras(json: String?, geoJson: String?, dateJson: String?, clearExisting: Boolean): ComponentHolder {
      // Each source is read only when it is non-null, non-blank and accepted by
      // InAppUtils.isValidValue. A malformed string still makes JSONObject throw JSONException,
      // which ends the whole call.
      val holder = ComponentHolder(0)
      if (json != null && !json.isBlank() && InAppUtils.isValidValue(json)) {
        val jsonValue = JSONObject(json)
        jsonValue.keys().forEach { var key = it; if (key != null && !key.isBlank()) {
            holder.put(jsonValue.get(key), key)
          } }
      }

      if (geoJson != null && !geoJson.isBlank() && InAppUtils.isValidValue(geoJson)) {
        val jsonValue = JSONObject(geoJson)
        jsonValue.keys().forEach { var key = it
          // The cast runs before the blank-key check. A non-object value throws
          // ClassCastException, and getDouble throws when a coordinate is missing.
          val point = jsonValue.get(key) as JSONObject
          if (key != null && !key.isBlank()) {
            holder.put(GeoLocation(point.getDouble("latitude"), point.getDouble("longitude")), key)
          } }
      }

      if (dateJson != null && !dateJson.isBlank() && InAppUtils.isValidValue(dateJson)) {
        val jsonValue = JSONObject(dateJson)
        jsonValue.keys().forEach { var key = it; if (key != null && !key.isBlank()) {
            val dateValue = jsonValue.getString(key)
            if (!key.isBlank()) {
              holder.dateFields[key] = DateUtils.parse(dateValue)
            }
          } }
      }

      if (clearExisting) {
        // This only sets enabled to false on the new holder; it removes no entries.
        holder.enabled = false
      }

      return holder
    }

    public fun fromListWithDefaults(values: List<*>?, date1: Float = 0.0f, date2: Float = Float.POSITIVE_INFINITY): SignUpOptions {
      // Unlike fromList, the defaults go into the y half of each offset with x fixed at 0. With no
      // arguments, the second offset is 0x000000007F800000.
      return SignUpOptions(values, null, 0.0f.toRawBits().toLong() shl 32 or (date1.toRawBits().toLong() and 4294967295L), 0.0f.toRawBits().toLong() shl 32 or (date2.toRawBits().toLong() and 4294967295L))
    }

    public fun fromPairs(valuePairs: Array<Pair<*, *>>, flags: Int): SignUpOptions {
      // Pair.second must be a ColorUtils and Pair.first a Number, or the casts throw
      // ClassCastException. Colors and dates end up in the same index order.
      val pairs = valuePairs.copyOf()
      var colors: ArrayList<ColorUtils> = ArrayList(pairs.size)
      val length = pairs.size
      for (i in 0 until length) {
        val item = pairs[i]
        val color1 = ColorUtils((item.second as ColorUtils).value)
        colors.add(color1)
      }

      var dates: ArrayList<Float> = ArrayList(pairs.size)
      val dateCount = pairs.size
      for (dateIndex in 0 until dateCount) {
        val value = (pairs[dateIndex].first as Number).toFloat()
        dates.add(value)
      }

      return SignUpOptions(colors, dates, 0.0f.toRawBits().toLong() shl 32 or (0.0f.toRawBits().toLong() and 4294967295L), 0.0f.toRawBits().toLong() shl 32 or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 4294967295L))
    }

    public fun openAdOverlay(adContext: Context, adOverlay: AdOverlayInfoParcel, callLifecycleMethods: Boolean, listener: zzdyz?) {
      // Kind 4 with no c skips the intent. It fires the click callback and zzdu, then opens
      // through AdOverlayHelper. The activity context is used only if launchInfo asks for it and d
      // yields an activity; otherwise adContext is used.
      if (adOverlay.t == 4 && adOverlay.c == null) {
        adOverlay.b?.onAdClicked()
        adOverlay.D?.zzdu()
        val activity = adOverlay.d.zzj()
        val launchInfo = adOverlay.a
        var context = if (launchInfo != null && launchInfo.preferActivityContext && activity != null) activity else adContext
        AdOverlayHelper.openAdIntent(context, launchInfo, adOverlay.r, launchInfo?.launchCallback, listener, adOverlay.z)
        return
      }

      val intent = Intent()
      intent.setClassName(adContext, "com.google.android.gms.ads.AdActivity")
      intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.v.useClientJar)
      intent.putExtra("shouldCallOnOverlayOpened", callLifecycleMethods)
      val bundle = Bundle(1)
      // The parcel is wrapped in a one-entry Bundle, and the same key names both the bundle entry
      // and the intent extra.
      bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay)
      intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
      if (adContext !is Activity) {
        // The flag is added only when the context is not an Activity.
        intent.addFlags(268435456)
      }

      // Determine which method to use for opening the activity based on configuration
      if (AdConfig.instance.flagReader.zzd(zzbie.zzoB) as Boolean) {
        // Only this path passes the listener and adOverlay.z on to the launcher.
        ActivityLauncher.startActivityWithListener(adContext, intent, listener, adOverlay.z)
      } else {
        ActivityLauncher.startActivity(adContext, intent)
      }
    }

    public val isMainThread: Boolean
      get() {
        // This is false on any thread without a Looper, because myLooper returns null there.
        return Looper.myLooper() == Looper.getMainLooper()
      }
  }
}
