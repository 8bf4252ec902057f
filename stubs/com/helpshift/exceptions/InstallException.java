// Stand-in for the Helpshift SDK's com.helpshift.exceptions.InstallException (no registry serves the SDK).
package com.helpshift.exceptions;

/**
 * Thrown by Core.install when the install credentials cannot be used. Checked, so the caller has
 * to handle a failed install.
 */
public class InstallException extends Exception {

    public InstallException(String message) {
        super(message);
    }
}
