// Stands in for com.google.android.gms:play-services-ads's AdRequest (the ads SDK is not served
// here): a request only carries its targeting; no ad server is asked.
package com.google.android.gms.ads

open class AdRequest(val customTargeting: Map<String, String>)
