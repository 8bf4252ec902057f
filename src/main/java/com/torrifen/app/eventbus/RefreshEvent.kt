/*
 * Class without fields or data semantics, so instances compare by identity.
 */
package com.torrifen.app.eventbus

class RefreshEvent
