package com.torrifen.app.backend.models.helpermodels;

/**
 * Details part of a SimplePropertyItem. Nothing reads its contents; SimplePropertyItem returns an
 * empty one when the field is missing.
 */
public class SimpleDetails extends BaseModel {
}
