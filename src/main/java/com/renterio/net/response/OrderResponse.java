/*
 * Empty response type that declares no fields or methods.
 */
package com.renterio.net.response;

public class OrderResponse {
}
