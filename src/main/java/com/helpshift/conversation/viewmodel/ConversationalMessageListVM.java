/*
 * Message list view model that rewrites each batch of newly added messages before they are shown.
 * Messages that combine content with options are split. Every entry except the batch's last keeps
 * only its content part, and standalone option inputs there are dropped. The last entry keeps its
 * content and gains a separate option input after it. After each list change the mediator
 * refreshes its reply UI, which looks at the last displayed message.
 */
package com.helpshift.conversation.viewmodel;

import com.helpshift.common.domain.Domain;
import com.helpshift.common.platform.Platform;
import com.helpshift.common.util.HSDateFormatSpec;
import com.helpshift.conversation.activeconversation.message.AdminMessageDM;
import com.helpshift.conversation.activeconversation.message.AdminMessageWithOptionInputDM;
import com.helpshift.conversation.activeconversation.message.FAQListMessageDM;
import com.helpshift.conversation.activeconversation.message.FAQListMessageWithOptionInputDM;
import com.helpshift.conversation.activeconversation.message.MessageDM;
import com.helpshift.conversation.activeconversation.message.OptionInputMessageDM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * This class is a wrapper for messages list. This has logic of adding and
 * updating the messages. All the required decoration logic before creating a
 * DM for message gets here.
 */
class ConversationalMessageListVM extends MessageListVM {

    /**
     * May be null; onMessageListChanged checks it before refreshing the reply UI.
     */
    final ConversationalMediator mediator;

    ConversationalMessageListVM(Domain domain, Platform platform, ConversationalMediator mediator) {
        super(platform, domain);
        this.mediator = mediator;
    }

    private MessageDM getLastMessageFromList(List<MessageDM> messageDMs) {
        int size = messageDMs.size();
        if (size > 0) {
            return messageDMs.get(size - 1);
        }
        return null;
    }

    /**
     * Uses the displayed list rather than a batch, and returns null when nothing is shown yet.
     */
    MessageDM getLastMessage() {
        int size = uiMessageDMs.size();
        if (size > 0) {
            return uiMessageDMs.get(size - 1);
        }
        return null;
    }

    /**
     * processMessages edits the base class's result in place, so the returned list already holds
     * the split messages.
     */
    @Override
    protected List<MessageDM> processAddedMessages(Collection<? extends MessageDM> messageDMs) {
        List<MessageDM> processedMessages = super.processAddedMessages(messageDMs);
        processMessages(processedMessages);
        return processedMessages;
    }

    @Override
    protected void onMessageListChanged() {
        super.onMessageListChanged();
        if (mediator != null) {
            mediator.updateReplyUI();
        }
    }

    /**
     * Null or empty batches are left as they are. All-but-last runs first, and the last element
     * stays last because that step edits only the sublist in front of it.
     */
    void processMessages(List<MessageDM> messageDMs) {
        if (messageDMs == null || messageDMs.size() == 0) {
            return;
        }
        processAllButLast(messageDMs);
        processLast(messageDMs);
    }

    private void processAllButLast(List<MessageDM> messageDMs) {
        // Edits through this sublist view write directly into messageDMs. Removing through the
        // iterator and then adding the parts puts them where the original stood. For example, [A
        // with options, B] becomes [A's content, B].
        ListIterator<MessageDM> itr = messageDMs.subList(0, messageDMs.size() - 1).listIterator();
        while (itr.hasNext()) {
            MessageDM m = itr.next();
            switch (m.messageType) {
                case OPTION_INPUT:
                    itr.remove();
                    break;
                case FAQ_LIST_WITH_OPTION_INPUT:
                case ADMIN_TEXT_WITH_OPTION_INPUT:
                    itr.remove();
                    // Passing false adds no option input, so only the batch's last message ever
                    // gets one.
                    List<MessageDM> splitMessages = splitMessageDMs(m, false);
                    if (splitMessages.size() > 0) {
                        for (MessageDM splitMessage : splitMessages) {
                            itr.add(splitMessage);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unsplittable types give an empty list, so callers then only remove the message.
     */
    private List<MessageDM> splitMessageDMs(MessageDM splittableDM, boolean addOptionInput) {
        switch (splittableDM.messageType) {
            case FAQ_LIST_WITH_OPTION_INPUT:
                return splitFAQListWithOptionInput((FAQListMessageWithOptionInputDM) splittableDM, addOptionInput);
            case ADMIN_TEXT_WITH_OPTION_INPUT:
                return splitAdminTextWithOptionInput((AdminMessageWithOptionInputDM) splittableDM, addOptionInput);
            default:
                return new ArrayList<MessageDM>();

        }
    }

    private List<MessageDM> splitAdminTextWithOptionInput(AdminMessageWithOptionInputDM adminMessageDM, boolean addInputField) {
        List<MessageDM> splitMessages = new ArrayList<MessageDM>();
        splitMessages.add(new AdminMessageDM(adminMessageDM));
        if (addInputField) {
            splitMessages.add(new OptionInputMessageDM(adminMessageDM));
        }
        setDependencies(incrementCreatedAt(splitMessages));
        return splitMessages;
    }

    private List<MessageDM> splitFAQListWithOptionInput(FAQListMessageWithOptionInputDM faqListMessageDM, boolean addInputField) {
        List<MessageDM> splitMessages = new ArrayList<MessageDM>();
        splitMessages.add(new FAQListMessageDM(faqListMessageDM));
        if (addInputField) {
            splitMessages.add(new OptionInputMessageDM(faqListMessageDM));
        }
        setDependencies(incrementCreatedAt(splitMessages));
        return splitMessages;
    }

    /**
     * Leaves the first part's time as it is and gives the i-th part its own time plus i
     * milliseconds. For example, an option input created at time t becomes t+1.
     */
    private List<MessageDM> incrementCreatedAt(List<MessageDM> messageDMs) {
        for (int i = 1; i < messageDMs.size(); i++) {
            MessageDM message = messageDMs.get(i);
            Date incrementedDate = new Date(message.getEpochCreatedAtTime() + i);
            // Written back as a string in the storage time format, which is how setCreatedAt
            // receives it.
            String incrementedDateStr = HSDateFormatSpec.STORAGE_TIME_FORMAT.format(incrementedDate);
            message.setCreatedAt(incrementedDateStr);
        }
        return messageDMs;
    }

    private void processLast(List<MessageDM> messageDMs) {
        MessageDM last = getLastMessageFromList(messageDMs);
        if (last == null) {
            return;
        }

        switch (last.messageType) {
            case ADMIN_TEXT_WITH_OPTION_INPUT:
            case FAQ_LIST_WITH_OPTION_INPUT:
                // Replaces the last message in place with its content part followed by an option
                // input.
                int index = messageDMs.indexOf(last);
                messageDMs.remove(index);
                List<MessageDM> splitMessages = splitMessageDMs(last, true);
                if (splitMessages.size() > 0) {
                    messageDMs.addAll(index, splitMessages);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The split copies are new objects, so domain and platform are attached to each of them here.
     */
    private void setDependencies(List<MessageDM> messageDMs) {
        for (MessageDM messageDM : messageDMs) {
            messageDM.setDependencies(domain, platform);
        }
    }
}
