/*
 * Empty class; presenters and views receive an instance by injection.
 */
package com.torrifen.app;

public class PlayerFeedback {
}
