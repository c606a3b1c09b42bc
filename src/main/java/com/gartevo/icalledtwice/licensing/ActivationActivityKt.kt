package com.gartevo.icalledtwice.licensing

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import com.gartevo.icalledtwice.licensing.LicenseResult

/**
 * Runs the validator on the license key. On success shows success, waits briefly and calls onSuccess;
 * otherwise shows the error message and stops loading.
 */
internal suspend fun runValidation(
    licenseKey: String,
    validator: suspend (String) -> LicenseResult,
    onSuccess: () -> Unit,
    isLoading: MutableState<Boolean>,
    successState: MutableState<Boolean>,
    errorState: MutableState<String?>
) {
    isLoading.value = true
    when (val result = validator(licenseKey)) {
        is LicenseResult.Success -> {
            successState.value = true
            // Keeps the success state on screen for 1.5 seconds before onSuccess runs; isLoading
            // is never reset on this path, so it stays true until onSuccess navigates away.
            delay(1500)
            onSuccess()
        }
        is LicenseResult.Invalid -> {
            // Invalid and NetworkError are handled alike: show the message and let the user try
            // again.
            errorState.value = result.message
            isLoading.value = false
        }
        is LicenseResult.NetworkError -> {
            errorState.value = result.message
            isLoading.value = false
        }
    }
}

/**
 * Activates the license key from the deep link right away; does nothing when there is no key.
 */
internal suspend fun runActivation(
    licenseKey: String?,
    validator: suspend (String) -> LicenseResult,
    onSuccess: () -> Unit,
    isLoading: MutableState<Boolean>,
    successState: MutableState<Boolean>,
    errorState: MutableState<String?>
) {
    // A null or blank key is skipped without touching the loading, success or error states, so
    // nothing shows as loading.
    if (licenseKey == null || licenseKey.isBlank()) return
    runValidation(licenseKey, validator, onSuccess, isLoading, successState, errorState)
}
