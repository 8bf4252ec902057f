/*
 * Pairs a venue with ownership data and an agent flag.
 */
package com.torrifen.app.backend.models.helpermodels;

public class AssetItem extends BaseModel{
    private Venue venue;
    private Ownage owned;

    private boolean agentItem ;

    public AssetItem(){
        super();
    }

    /**
     * Only the venue is copied from the PropertyItem, so owned stays null and agentItem stays
     * false.
     */
    public static AssetItem from(PropertyItem property){
        final AssetItem assetItem = new AssetItem();
        assetItem.setVenue(property.getVenue());
        return assetItem;
    }

    private void setVenue(Venue venue) {
        this.venue = venue;
    }

    public Ownage getOwned() {
        // Default Ownage and Venue objects are built per call and not stored, so edits to them are
        // lost.
        return owned != null ? owned : new Ownage();
    }

    public Venue getVenue() {
        return venue != null ? venue : new Venue();
    }

    public boolean isAgentItem() {
        return agentItem;
    }

    public void setAgentItem(boolean agentItem) {
        this.agentItem = agentItem;
    }

    public void setOwned(Ownage owned){
        this.owned = owned;
    }

}
