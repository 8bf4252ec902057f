// Stand-in for the Zendesk SDK's zendesk.support.guide.HelpCenterConfiguration (no registry serves the SDK).
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.commonui.UiConfig;
import zendesk.configurations.Configuration;

/**
 * What the help center shows: the article categories, plus the settings of the screens opened
 * from it (such as the request a user files from there).
 */
public class HelpCenterConfiguration implements Configuration {

    private final List<Long> categoryIds;
    private final List<UiConfig> configs;

    private HelpCenterConfiguration(List<Long> categoryIds, List<UiConfig> configs) {
        this.categoryIds = categoryIds;
        this.configs = configs;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public List<UiConfig> getConfigs() {
        return configs;
    }

    /**
     * One line per setting, as the help center screen shows it.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        text.append("Article categories: ").append(categoryIds);
        for (UiConfig config : configs) {
            text.append("\n\n").append(config);
        }
        return text.toString();
    }

    public static class Builder {

        private final List<Long> categoryIds = new ArrayList<Long>();

        public Builder withArticlesForCategoryIds(Long... categoryIds) {
            this.categoryIds.addAll(Arrays.asList(categoryIds));
            return this;
        }

        /**
         * Opens the help center with these settings and the given settings for the screens
         * opened from it.
         */
        public void show(Context context, UiConfig... configs) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra(HelpCenterActivity.EXTRA_CONFIGURATION, new HelpCenterConfiguration(
                    new ArrayList<Long>(categoryIds), new ArrayList<UiConfig>(Arrays.asList(configs))));
            context.startActivity(intent);
        }
    }
}
