package app.location2

import bw.b1
import bw.d0_2
import bw.d1_2
import bw.v_2
import app.serialization3.j_2
import zv.g_2

/**
 * Writes and reads GeoLocation as exactly two double fields, latitude then longitude.
 */
internal object GeoLocationSerializer : d0_2<GeoLocation> {
  private val descriptor: g_2 = d1_2("com.moengage.core.model.GeoLocation", this, 2).apply {
    // The false flag marks both fields as required rather than optional.
    k("latitude", false)
    k("longitude", false)
  }

  override fun a(): Array<xv.a_2<*>> {
    return b1.b
  }

  override fun b(): Array<xv.a_2<*>> {
    return arrayOf<xv.a_2<*>>(v_2.a, v_2.a)
  }

  override fun c(encoder: aw.d_2, value: GeoLocation) {
    val descriptor = this.descriptor
    val output = encoder.a(descriptor)
    output.n(descriptor, 0, value.latitude)
    output.n(descriptor, 1, value.longitude)
    output.c(descriptor)
  }

  override fun d(decoder: aw.c_2): GeoLocation {
    val descriptor = this.descriptor
    val input = decoder.a(descriptor)
    // Bit 0 records latitude seen, bit 1 longitude; passed to GeoLocation's constructor.
    var seen = 0
    var latitude = 0.0
    var longitude = 0.0
    var reading = 1
    // Fields may arrive in any order; -1 from v ends the loop.
    while (reading != 0) {
      val index = input.v(descriptor)
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            // Any index beyond the two declared fields aborts decoding.
            throw j_2(index)
          }
          longitude = input.k(descriptor, 1)
          seen = seen or 2
        } else {
          latitude = input.k(descriptor, 0)
          seen = seen or 1
        }
      } else {
        reading = 0
      }
    }

    // The structure must be closed after the loop before building the result.
    input.c(descriptor)
    return GeoLocation(seen, latitude, longitude)
  }

  override fun e(): g_2 {
    return descriptor
  }
}
