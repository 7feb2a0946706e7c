// Stands in for MoEngage's push-amplification module entry point
// (com.moengage.core.internal.push.pushamp.PushAmpHandler), whose artifact is not served. The app
// loads an implementation by reflection (app.pelrotro.PelroTroHandlerLoader) and gets none here;
// nothing in the build calls it, so it has no members.
package com.moengage.core.internal.push.pushamp

interface PushAmpHandler
