// Stand-in for the Zendesk SDK's zendesk.support.request.RequestConfiguration (no registry serves the SDK).
package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

/**
 * What a new request starts with: its subject, tags and custom field values.
 */
public class RequestConfiguration implements Configuration {

    private final String requestSubject;
    private final List<String> tags;
    private final List<CustomField> customFields;

    private RequestConfiguration(Builder builder) {
        this.requestSubject = builder.requestSubject;
        this.tags = new ArrayList<String>(builder.tags);
        this.customFields = new ArrayList<CustomField>(builder.customFields);
    }

    public String getRequestSubject() {
        return requestSubject;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * One line per setting, as the request screen shows it.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("Subject: ").append(requestSubject == null ? "" : requestSubject).append('\n');
        text.append("Tags: ").append(tags).append('\n');
        text.append("Custom fields:");
        for (CustomField field : customFields) {
            text.append('\n').append("  ").append(field);
        }
        return text.toString();
    }

    public static class Builder {

        private String requestSubject;
        private final List<String> tags = new ArrayList<String>();
        private final List<CustomField> customFields = new ArrayList<CustomField>();

        public Builder withRequestSubject(String requestSubject) {
            this.requestSubject = requestSubject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags.addAll(Arrays.asList(tags));
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields.addAll(customFields);
            return this;
        }

        /**
         * The settings without opening the screen, to pass on to another screen.
         */
        public Configuration config() {
            return new RequestConfiguration(this);
        }

        /**
         * Opens the request screen with these settings.
         */
        public void show(Context context) {
            Intent intent = new Intent(context, RequestActivity.class);
            intent.putExtra(RequestActivity.EXTRA_CONFIGURATION, config());
            context.startActivity(intent);
        }
    }
}
