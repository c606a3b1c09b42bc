// Stand-in for the licence server (Firebase callable functions). It always refuses: activation
// answers success = false, and a status check answers INVALID. No key passes it.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task

class FirebaseFunctions private constructor() {
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val name: String) {
    /**
     * This completes at once and makes no network call, unlike the real callable.
     */
    fun call(data: Any?): Task<HttpsCallableResult> = Task.forResult(
        HttpsCallableResult(
            when (name) {
                "activateLicense" -> mapOf("success" to false, "error" to "License key was not accepted by the licence server")
                "checkLicenseStatus" -> mapOf("status" to "INVALID")
                else -> mapOf("error" to "Unknown function $name")
            }
        )
    )
}

class HttpsCallableResult internal constructor(val data: Any?)
