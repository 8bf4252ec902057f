package com.torrifen.app.backend.models.helpermodels;

import java.io.Serializable;

/**
 * Centre of a tile request, held by Result. Nothing reads its contents. Serializable because
 * Result is.
 */
public class Center implements Serializable {
}
