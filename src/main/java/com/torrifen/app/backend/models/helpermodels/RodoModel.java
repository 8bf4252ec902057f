package com.torrifen.app.backend.models.helpermodels;

/**
 * The player's GDPR (RODO) consent state. Nothing reads its contents.
 */
public class RodoModel {
}
