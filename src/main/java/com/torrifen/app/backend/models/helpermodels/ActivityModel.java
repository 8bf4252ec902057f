/*
 * A Realm-persisted activity entry with plain setters and getters that post-process values on
 * read. The id and player id getters pass "-1", and the name getter passes "Player", to
 * Utilities.safe as a second argument. The message getter capitalises the text. The stored fields
 * themselves stay unchanged.
 */
package com.torrifen.app.backend.models.helpermodels;

import com.torrifen.app.Utilities;

import io.realm.RealmObject;

public class ActivityModel extends RealmObject {
    private String id;
    private String kind;
    private String message;
    private String playerId;
    private String name;
    private String photo;
    private long observed;

    public String getId() {
        return Utilities.safe(id, "-1");
    }

    public String getKind() {
        return Utilities.safe(kind);
    }

    public String getMessage() {
        // Empty messages become "-". Otherwise only the first character is upper-cased, so "bought
        // a hotel" reads "Bought a hotel".
        if(Utilities.isEmpty(message)){
            return "-";
        } else {
            return Character.toUpperCase(message.charAt(0)) + message.substring(1);
        }
    }

    public String getName() {
        return Utilities.safe(name, "Player");
    }

    public long getObserved() {
        return observed;
    }

    public String getPhoto() {
        return Utilities.safe(photo);
    }

    public String getPlayerId() {
        return Utilities.safe(playerId, "-1");
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObserved(long observed) {
        this.observed = observed;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
