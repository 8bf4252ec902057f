// Stand-in for the Zendesk SDK's zendesk.core.AnonymousIdentity (no registry serves the SDK).
package zendesk.core;

/**
 * An identity without an account, known only by an optional name.
 */
public class AnonymousIdentity implements Identity {

    private final String name;

    private AnonymousIdentity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AnonymousIdentity(" + name + ")";
    }

    public static class Builder {

        private String name;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name);
        }
    }
}
