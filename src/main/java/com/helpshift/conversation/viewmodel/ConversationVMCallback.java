/*
 * Contract through which the conversation domain model notifies its view model of status changes,
 * agent typing, attachment launches, inbox poll results and pre-issue creation. It also lets the
 * model ask whether the message box and the screen are visible, and inherits message-list
 * observation from HSListObserver.
 */
package com.helpshift.conversation.viewmodel;

import com.helpshift.common.util.HSListObserver;
import com.helpshift.conversation.activeconversation.message.MessageDM;
import com.helpshift.conversation.dto.IssueState;

public interface ConversationVMCallback extends HSListObserver<MessageDM> {
    void onIssueStatusChange(IssueState newStatus);

    boolean isMessageBoxVisible();

    boolean isVisibleOnUI();

    void onAgentTypingUpdate(boolean agentTypingStatus);

    void launchAttachment(String url, String contentType);

    void handlePreIssueCreationSuccess();

    void onConversationInboxPollFailure();

    void onConversationInboxPollSuccess();
}
