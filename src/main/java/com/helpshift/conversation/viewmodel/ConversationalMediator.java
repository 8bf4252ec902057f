/*
 * Mediator for conversational flows that checks the last displayed message before the usual
 * reply-box rule. If that message is an option input or an admin text with text input, its input
 * is shown on the renderer and the send-reply UI is left untouched. Otherwise the send-reply UI
 * follows the reply box widget's visibility.
 */
package com.helpshift.conversation.viewmodel;

import com.helpshift.common.domain.Domain;
import com.helpshift.conversation.activeconversation.ConversationalRenderer;
import com.helpshift.conversation.activeconversation.message.AdminMessageWithTextInputDM;
import com.helpshift.conversation.activeconversation.message.MessageDM;
import com.helpshift.conversation.activeconversation.message.OptionInputMessageDM;

class ConversationalMediator extends ConversationMediator {
    /**
     * Must be assigned from outside; while it is null, updateReplyUI uses only the reply box rule.
     */
    public ConversationalMessageListVM messageListVM;

    ConversationalMediator(Domain domain) {
        super(domain);
    }

    /**
     * The cast requires the renderer set on this mediator to be a ConversationalRenderer; any
     * other type throws ClassCastException here.
     */
    private ConversationalRenderer getConversationalRenderer() {
        return (ConversationalRenderer) renderer;
    }

    @Override
    protected void updateReplyUI() {
        if (renderer == null) {
            return;
        }
        if (messageListVM != null) {
            // Reads the list that is on screen, so an option input split off by
            // ConversationalMessageListVM is found only when it is the final entry.
            MessageDM lastMessage = messageListVM.getLastMessage();
            if (lastMessage != null) {
                switch (lastMessage.messageType) {
                    case OPTION_INPUT:
                        OptionInputMessageDM optionInputMessageDM = (OptionInputMessageDM) lastMessage;
                        getConversationalRenderer().showInput(optionInputMessageDM.input);
                        return;
                    case ADMIN_TEXT_WITH_TEXT_INPUT:
                        AdminMessageWithTextInputDM adminMessageWithTextInputDM = (AdminMessageWithTextInputDM) lastMessage;
                        getConversationalRenderer().showInput(adminMessageWithTextInputDM.input);
                        return;
                    default:
                        break;
                }
            }
        }
        // This fallback runs when there is no list VM, no message, or a last message of any other
        // type.
        if (replyBoxWidget.isVisible()) {
            renderer.showSendReplyUI();
        } else {
            renderer.hideSendReplyUI();
        }
    }
}
