// Stands in for com.google.firebase:firebase-appcheck's AppCheckProviderFactory, which is not served here.
package com.google.firebase.appcheck

interface AppCheckProviderFactory
