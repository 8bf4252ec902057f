/*
 * Empty utility class that declares no members.
 */
package com.renterio.util;

public class JniUtil {
}
