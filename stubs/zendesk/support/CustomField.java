// Stand-in for the Zendesk SDK's zendesk.support.CustomField (no registry serves the SDK).
package zendesk.support;

import java.io.Serializable;

/**
 * A value for one ticket field of the account, named by the field's id.
 */
public class CustomField implements Serializable {

    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return id + " = " + value;
    }
}
