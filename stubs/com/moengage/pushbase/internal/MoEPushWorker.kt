// Stands in for the MoEngage push SDK's background worker (com.moengage.pushbase.internal.MoEPushWorker),
// whose artifact is not served. Type only: its work and log texts are the SDK's.
package com.moengage.pushbase.internal

class MoEPushWorker
