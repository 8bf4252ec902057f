/*
 * Obtains a Google ID token for a Unity game through the Android Credential Manager and reports
 * the outcome back to Unity. `init` stores the name of the Unity object that receives messages,
 * and it must run before any result can reach Unity. `signInWithGoogle` starts a background
 * coroutine that calls `signInWithGoogleInternal`. That method checks Google Play services,
 * requests a credential, retries once without account filtering, and passes the response to
 * `handleSignIn`. An empty string means failure all along this path; only a non-empty token leads
 * to the success message and `onSuccess`.
 */
package co.talratro.googlesigninunity

import android.app.Activity
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential.Companion.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.unity3d.player.UnityPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GoogleSignInBridge {
    private const val GOOGLE_SIGNED_IN_SUCCESS_UNITY_METHOD = "GoogleSignedInSuccess"
    private const val GOOGLE_SIGNED_IN_FAILURE_UNITY_METHOD = "GoogleSignedInFailure"

    /**
     * Set once by `init`. Both send methods check it first, so they never read `unityObjectName`
     * before it has been assigned.
     */
    private var isInitialized = false
    private lateinit var unityObjectName: String

    @JvmStatic
    fun init(activity: Activity, unityObjectNameParam: String) {
        Log.i("GoogleSignInBridge", "Initializing GoogleSignInBridge...")

        // A repeated call returns here, so the object name from the first call stays in effect.
        if (isInitialized) {
            Log.w("GoogleSignInBridge", "GoogleSignInBridge is already initialized")
            return
        }

        unityObjectName = unityObjectNameParam

        isInitialized = true

        Log.i("GoogleSignInBridge", "Initialization finished!")
    }

    private fun sendGoogleSignedInSuccessToUnity(result: String?) {
        if (!isInitialized) {
            return
        }

        // A null token reaches Unity as an empty string.
        UnityPlayer.UnitySendMessage(unityObjectName, GOOGLE_SIGNED_IN_SUCCESS_UNITY_METHOD, result ?: "")
    }

    private fun sendGoogleSignedInFailureToUnity(result: String?) {
        if (!isInitialized) {
            return
        }

        UnityPlayer.UnitySendMessage(unityObjectName, GOOGLE_SIGNED_IN_FAILURE_UNITY_METHOD, result)
    }

    @JvmStatic
    fun signInWithGoogle(
        clientId: String,
        activity: Activity,
        callback: SignInCallback?,
        excludeNonAuthorisedAccounts: Boolean = true
    ) {
        Log.i("GoogleSignInBridge", "launching coroutine in signInWithGoogle...")
        // Each call builds its own scope on the IO dispatcher, so this method returns at once and
        // the result arrives later.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            try {
                Log.i("GoogleSignInBridge", "Calling signInWithGoogleInternal($clientId, $activity, $excludeNonAuthorisedAccounts)")
                val result = signInWithGoogleInternal(clientId, activity, excludeNonAuthorisedAccounts)

                Log.i("GoogleSignInBridge", "After sign in with google internal called")

                // Every failure of signInWithGoogleInternal returns an empty string: only a token
                // is a success.
                if (!result.isNullOrEmpty()) {
                    // The Unity message is sent from the IO thread, before the callback runs on
                    // the main thread.
                    sendGoogleSignedInSuccessToUnity(result)
                } else {
                    sendGoogleSignedInFailureToUnity("Sign in with google returned no token!")
                }

                Log.i("GoogleSignInBridge", "After send callback to unity")

                withContext(Dispatchers.Main) {
                    if (!result.isNullOrEmpty()) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailure("Sign in with google returned no token!")
                    }
                }
            } catch (ex: Exception) {
                // The exception path sends the Unity message on the main thread instead. The
                // callback gets an empty string when the exception has no message.
                withContext(Dispatchers.Main) {
                    sendGoogleSignedInFailureToUnity(ex.message)
                    callback?.onFailure(ex.message ?: "")
                }
            }
        }
    }

    private suspend fun signInWithGoogleInternal(
        clientId: String,
        currentActivity: Activity,
        excludeNonAuthorisedAccounts: Boolean = true
    ): String? {
        Log.i("GoogleSignInBridge", "SIGNING IN WITH GOOGLE. exclude non authorised accounts: " + excludeNonAuthorisedAccounts);

        // The flag passed here decides whether only accounts already authorised for this app are
        // offered. `clientId` is the server client ID placed in the resulting token request.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(excludeNonAuthorisedAccounts)
            .setServerClientId(clientId)
            .setAutoSelectEnabled(true)
            .build()

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        Log.i("GoogleSignInBridge", "CredentialManager.create(context)");
        val credentialManager = CredentialManager.create(currentActivity)

        try {
            Log.i("GoogleSignInBridge", "credentialManager.getCredential()");

            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(currentActivity)

            // Any status other than SUCCESS ends this attempt with an empty string before
            // `getCredential` is called. Only user-resolvable errors show a dialog.
            if (status != ConnectionResult.SUCCESS){
                if (googleApiAvailability.isUserResolvableError(status)) {
                    // The error dialog is created and shown on the main thread, because this code
                    // runs on an IO thread.
                    withContext(Dispatchers.Main) {
                        val errorDialog = googleApiAvailability.getErrorDialog(currentActivity, status, 2404)
                        errorDialog?.show()
                    }
                } else {
                    Log.e("GoogleSignInBridge", "Google play services unavailable!")
                }
                // signInWithGoogle reports the empty string as a failure.
                return ""
            } else {
                Log.i("GoogleSignInBridge", "Google play services available!")
            }
            // This suspends until the user picks a credential or the request fails. A failure is
            // thrown as a `GetCredentialException` and caught below.
            val result = credentialManager.getCredential(
                request = request,
                context = currentActivity,
            )
            Log.i("GoogleSignInBridge", "calling handleSignIn($result)")
            val r = handleSignIn(result)
            // Only the token length is logged, never the token itself.
            Log.i("GoogleSignInBridge", "handleSignIn returned a result of length " + r.length);
            return r
        } catch (e: GetCredentialException) {
            Log.e("GoogleSignInBridge", "error while getting credentials!", e)
            // This bounds retries to one. For example, a call with `true` that throws retries with
            // `false`. If that attempt also throws, it takes this branch and returns an empty
            // string, so there are at most two requests.
            if (!excludeNonAuthorisedAccounts) {
                Log.e("GoogleSignInBridge", "will not try to call signInWithGoogleInternal again")
                return ""
            }
            // Retry once without filtering by previously authorised accounts
            Log.i("GoogleSignInBridge", "will call signInWithGoogleInternal($clientId, $currentActivity, false)")
            // The recursive call runs in the same coroutine. Its result, token or empty string, is
            // returned unchanged.
            return signInWithGoogleInternal(clientId, currentActivity, false)
        } catch (ex: Exception) {
            Log.e("GoogleSignInBridge", "Exception while signing in with google: " + ex)
            return ""
        }
    }



    /**
     * Maps a credential response to a token string. Only a custom credential of the Google ID
     * token type yields a non-empty value. Every other branch logs and returns an empty string,
     * which the caller reports as failure.
     */
    private fun handleSignIn(result: GetCredentialResponse): String {
        // Handle the successfully returned credential.
        val credential = result.credential
        Log.i("GoogleSignInBridge", "Signed in!");

        when (credential) {

            // Passkey credential
            is PublicKeyCredential -> {
                // Passkey responses are logged but not passed on. The sign-in still ends as a
                // failure.
                val responseJson = credential.authenticationResponseJson
                Log.i("GoogleSignInBridge", "public key credential " + responseJson)
                return ""
            }

            // Password credential
            is PasswordCredential -> {
                // Password credentials are also not used for sign-in. Only the username is logged.
                val username = credential.id
                Log.i("GoogleSignInBridge", "password credential " + username)
                return ""
            }

            is CustomCredential -> {
                // A custom credential whose type is not the Google ID token type falls through to
                // the empty result.
                if (credential.type == TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        Log.i("GoogleSignInBridge", "Got custom credentials of type TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")
                        // `createFrom` reads the token fields from the credential's data bundle.
                        // Malformed data throws the parsing exception caught below.
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential.createFrom(credential.data)

                        // This is the only path that produces a success result for
                        // `signInWithGoogle`.
                        return googleIdTokenCredential.idToken
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e("GoogleSignInBridge", "Received an invalid google id token response", e)
                        return ""
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e("GoogleSignInBridge", "Unexpected type of credential")
                    return ""
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.e("GoogleSignInBridge", "Unexpected type of credential " + credential.type)
                return ""
            }
        }
    }
}
