/*
 * Maps adapter positions onto the data list, optionally reserving position 0 for a Foursquare
 * attribution row. Views are built by type through two subclass factories.
 */
package com.torrifen.app.adapters;

import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public abstract class TypeRecyclerAdapter<T> extends BaseRecycleAdapter<T> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOURSQUARE_ATTRIBUTION = 2;
    private boolean hasForsquareAttribution;
    /**
     * Set to 1 when the attribution row is present, else 0. It is added to the count and
     * subtracted from positions.
     */
    private int addForsquareOffset;

    public TypeRecyclerAdapter(boolean hasForsquareAttribution) {
        this.hasForsquareAttribution = hasForsquareAttribution;
        addForsquareOffset = hasForsquareAttribution ? 1 : 0;
    }

    protected abstract BaseItemView createItemView();

    protected abstract BaseItemView createAttributionItemView();

    @Override
    public BaseItemView createViewItem(int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return createItemView();
            case TYPE_FOURSQUARE_ATTRIBUTION:
                return createAttributionItemView();
            default:
                // Only TYPE_NORMAL and TYPE_FOURSQUARE_ATTRIBUTION are valid; any other type fails
                // immediately.
                throw new RuntimeException("Unsupported type item");
        }
    }

    @Override
    public T getItem(int position) {
        // With attribution, position 3 reads data index 2, while position 0 would map to index -1.
        return super.getItem(position - addForsquareOffset);
    }

    @Override
    public int getItemCount() {
        // For example, five items with attribution give a count of six.
        return super.getItemCount() + addForsquareOffset;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasForsquareAttribution) {
            return TYPE_FOURSQUARE_ATTRIBUTION;
        }
        return TYPE_NORMAL;
    }
}
