/*
 * Daily reward record with ids, a day number, reward entries and a week list of Boolean flags,
 * where the string getters turn null into "". getStreak does not read the stored streak field; it
 * counts the unbroken run of true flags in week that ends at the current day.
 */
package com.torrifen.app.backend.models.helpermodels;

import java.util.List;

public class DailyReward extends BaseModel {
    private String accountId;
    private int amount;
    private String created;
    private int day;
    private String id;
    private List<Rewards> rewards;
    private int streak;
    private String type;
    private String universe;
    private List<Boolean> week;

    public String getAccountId() {
        return safe(accountId);
    }

    public int getAmount() {
        return amount;
    }

    public String getCreated() {
        return safe(created);
    }

    public int getDay() {
        return day;
    }

    public String getId() {
        return safe(id);
    }

    public List<Rewards> getRewards() {
        return rewards;
    }

    public int getStreak() {
        int i;
        int count;
        if (week == null || week.size() == 0) {
            return 1;
        }
        count = 0;
        try {
            i = day - 1;
            // With day 4 and week [true, false, true, true, ...], the loop counts index 3, then
            // index 2, stops at index 1 and returns 2.
            while (i >= 0 && week.get(i)) {
                count++;
                i--;
            }
        } catch (IndexOutOfBoundsException e) {
            // A day beyond the end of week throws here and gives 1, the same as an empty or
            // missing week.
            return 1;
        }

        // Day 0, or a false flag at the current day, leaves count at 0 and still returns 1.
        return count > 0 ? count : 1;
    }

    public String getType() {
        return safe(type);
    }

    public String getUniverse() {
        return safe(universe);
    }

    public List<Boolean> getWeek() {
        return week;
    }

    public static String safe(String input) {
        return input == null ? "" : input;
    }
}
