package com.torrifen.app.backend.models.helpermodels;

/**
 * Criteria of a bundle, held by Bundle. Nothing reads its contents.
 */
public class Criteria {
}
