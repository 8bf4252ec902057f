/*
 * Describes a rule that a venue and a detection confidence must both satisfy: a place type, an id
 * and a minimum Confidence. The venue check compares the id with one of three things, chosen by
 * type: the venue's and its parents' categories, the venue's own id, or its chain ids. ALL matches
 * anything. Builder collects the same three values and refuses to build CATEGORY, PLACE or CHAIN
 * triggers without an id.
 */
package com.ixtaren.pilgrim;

import android.text.TextUtils;

import com.ixtaren.api.types.Category;
import com.ixtaren.api.types.Venue;

class Trigger {
  String id;
  TriggerPlaceType type;

  private Confidence minConfidence;

  Trigger(TriggerPlaceType type, String id) {
    this(type, id, Confidence.NONE);
  }

  Trigger(TriggerPlaceType type, String id, Confidence minConfidence) {
    this.type = type;
    this.id = id;
    this.minConfidence = minConfidence;
  }

  /**
   * Checks confidence first, so a confidence below the minimum returns false without looking at
   * the venue.
   */
  boolean matches(Venue venue, Confidence confidence) {
    return matchesTrigger(confidence) && matchesTrigger(venue);
  }

  boolean matchesTrigger(Venue venue) {
    switch (type) {
      case CATEGORY:
        if (venue == null) {
          return false;
        }

        // Compares category ids ignoring case. Parent categories in the hierarchy are searched
        // only after all of the venue's own categories miss.
        for (Category category : venue.getCategories()) {
          if (category.getId().equalsIgnoreCase(id)) {
            return true;
          }
        }

        if (venue.getHierarchy() != null) {
          for (Venue.VenueParent parent : venue.getHierarchy()) {
            if (parent.getCategories() != null) {
              for (Category category : parent.getCategories()) {
                if (category.getId().equalsIgnoreCase(id)) {
                  return true;
                }
              }
            }
          }
        }

        return false;
      case PLACE:
        if (venue == null) {
          return false;
        }
        return venue.getId().equalsIgnoreCase(id);
      case ALL:
        return true;
      // Unlike the category and place cases, this one compares with equals, so chain ids must
      // match case exactly.
      case CHAIN:
        if (venue == null || venue.getVenueChains() == null || id == null) {
          return false;
        }

        for (Venue.VenueChain chain : venue.getVenueChains()) {
          if (id.equals(chain.getId())) {
            return true;
          }
        }

        return false;
    }
    return true;
  }

  boolean matchesTrigger(Confidence confidence) {
    // Relies on the declaration order of Confidence. For example, with a minimum at ordinal 2,
    // confidences at ordinals 0 and 1 fail and everything from 2 upward passes.
    return confidence.ordinal() >= minConfidence.ordinal();
  }

  public static class Builder {
    private String id;
    private TriggerPlaceType type;
    private Confidence minConfidence = Confidence.NONE;

    public Builder() {
    }

    public Builder(TriggerPlaceType type) {
      this();

      this.type = type;
    }

    public Trigger build() {
      switch (type) {
        case CATEGORY:
        case PLACE:
        case CHAIN:
          if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("For category or place types, you need to pass an ID");
          }
          break;
      }

      return new Trigger(type, id, minConfidence);
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder minConfidence(Confidence confidence) {
      this.minConfidence = confidence;
      return this;
    }

    public Builder type(TriggerPlaceType type) {
      this.type = type;
      return this;
    }
  }
}
