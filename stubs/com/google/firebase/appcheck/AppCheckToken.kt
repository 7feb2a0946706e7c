// Stands in for com.google.firebase:firebase-appcheck's AppCheckToken, which is not served here.
package com.google.firebase.appcheck

abstract class AppCheckToken {
    abstract val token: String
}
