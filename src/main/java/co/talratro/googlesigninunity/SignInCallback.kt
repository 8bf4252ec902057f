/*
 * Reports a sign-in result: success carries no data, while failure carries an error string.
 */
package co.talratro.googlesigninunity

interface SignInCallback {
    fun onSuccess()
    fun onFailure(error: String)
}
