// Example, not a stand-in: does a game's part against the Zendesk plug-in
// (com.talratro.zendesk.ZendeskPlugin), which nothing in the tree calls. Runs with the Zendesk
// stand-ins; the plug-in sends nothing to Unity, it opens Zendesk screens.
package standin.unity;

import com.talratro.appbase.CustomUnityPlayerActivity;
import com.talratro.zendesk.ZendeskPlugin;

import zendesk.core.Zendesk;

/**
 * The game's part: initialize Zendesk, then open the help center, a new ticket and the list of
 * the player's tickets. Prints the account set up and the device name the tickets carry.
 */
public class ZendeskExample {

    public static void run(CustomUnityPlayerActivity game) {
        ZendeskPlugin.initialize(game, "player-42", "https://support.example", "app-id", "mobile_sdk_client");
        System.out.println("Zendesk: " + Zendesk.INSTANCE.getZendeskUrl() + ", identity " + Zendesk.INSTANCE.getIdentity());
        System.out.println("getDeviceName: " + ZendeskPlugin.getDeviceName());

        ZendeskPlugin.showHelp(game, "2.22.3", "player-42");
        ZendeskPlugin.showTicketForTag(game, "2.22.3", "player-42", "Payment issue", "payment");
        ZendeskPlugin.showMyTickets(game);
    }
}
