// Stand-in for com.google.firebase.Firebase (firebase-common is not taken): the receiver of the
// Firebase KTX entry points such as Firebase.remoteConfig.
package com.google.firebase

object Firebase
