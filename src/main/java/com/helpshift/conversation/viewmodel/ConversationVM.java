/*
 * Binds one conversation's domain model to a renderer. The constructor registers with the SDK
 * configuration and the authentication-failure source, builds the reply, confirmation, footer and
 * menu widgets through a widget gateway, hands them to a mediator, and then loads messages into a
 * message list view model and the renderer. Status changes arrive through onIssueStatusChange,
 * which chooses what the mediator shows and records a view state in the inbox model. User actions
 * run on the domain's serial or parallel workers, while renderer work is posted to the UI thread
 * and skipped once the renderer is null. unregisterRenderer undoes the constructor's
 * registrations, and refreshVM recomputes widget state and re-registers the callbacks.
 */
package com.helpshift.conversation.viewmodel;

import com.helpshift.account.AuthenticationFailureDM;
import com.helpshift.account.domainmodel.UserDM;
import com.helpshift.analytics.AnalyticsEventType;
import com.helpshift.common.StringUtils;
import com.helpshift.common.domain.Domain;
import com.helpshift.common.domain.F;
import com.helpshift.common.platform.Platform;
import com.helpshift.configuration.domainmodel.SDKConfigurationDM;
import com.helpshift.conversation.activeconversation.ConversationDM;
import com.helpshift.conversation.activeconversation.ConversationRenderer;
import com.helpshift.conversation.activeconversation.message.AttachmentMessageDM;
import com.helpshift.conversation.activeconversation.message.ConversationFooterState;
import com.helpshift.conversation.activeconversation.message.MessageDM;
import com.helpshift.conversation.activeconversation.message.RequestAppReviewMessageDM;
import com.helpshift.conversation.domainmodel.ConversationInboxDM;
import com.helpshift.conversation.dto.ImagePickerFile;
import com.helpshift.conversation.dto.IssueState;
import com.helpshift.util.HSLogger;
import com.helpshift.widget.ButtonWidget;
import com.helpshift.widget.ConversationFooterWidget;
import com.helpshift.widget.ReplyFieldWidget;
import com.helpshift.widget.WidgetGateway;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the conversation model's callback and list observer, as the message list VM's callback,
 * as an SDK configuration observer and as an authentication failure listener, so one instance must
 * be unregistered from all of these in unregisterRenderer.
 */
public class ConversationVM implements AuthenticationFailureDM.AuthenticationFailureObserver, ConversationVMCallback, MessageListVMCallback, Observer {
    private static final String TAG = "Helpshift_ConvVM";

    public final ConversationDM conversationDM;
    Domain domain;
    final ConversationInboxDM conversationInboxDM;
    final SDKConfigurationDM sdkConfigurationDM;
    /**
     * Receives every widget created in the constructor and decides which of them the renderer
     * shows.
     */
    ConversationMediator mediator;
    ConversationRenderer renderer;
    MessageListVM messageListVM;
    Platform platform;
    WidgetGateway widgetGateway;
    ButtonWidget replyBoxWidget;
    protected ButtonWidget conversationInfoButton;
    protected ButtonWidget attachImageButton;
    ReplyFieldWidget replyFieldWidget;
    /**
     * Caller-supplied flag; when true, it alone makes shouldShowReplyBoxOnConversationRejected
     * return true for the whole life of this object.
     */
    private boolean retainMessageBoxOnUI;
    private ButtonWidget confirmationBoxWidget;
    private ConversationFooterWidget conversationFooterWidget;

    /**
     * Order matters: the gateway must exist before any widget is made, and the mediator before
     * widgets are attached to it. initializeConversation runs last because it calls
     * renderer.initializeMessages and renderer.setReply, which need the renderer field set just
     * above.
     */
    public ConversationVM(Platform platform,
                          Domain domain,
                          ConversationInboxDM conversationInboxDM,
                          ConversationDM conversationDM,
                          ConversationRenderer renderer,
                          boolean retainMessageBoxOnUI) {
        this.domain = domain;
        this.platform = platform;
        this.conversationInboxDM = conversationInboxDM;
        this.conversationDM = conversationDM;
        this.sdkConfigurationDM = domain.getSDKConfigurationDM();
        this.retainMessageBoxOnUI = retainMessageBoxOnUI;
        // Configuration changes reach update(Observable, Object), which redraws every message;
        // unregisterRenderer deletes this observer again.
        sdkConfigurationDM.addObserver(this);
        domain.getAuthenticationFailureDM().registerListener(this);
        createWidgetGateway();
        mediator = createMediator(domain);

        conversationInfoButton = widgetGateway.makeConversationInfoButtonWidget();
        mediator.setConversationInfoButtonWidget(conversationInfoButton);

        attachImageButton = widgetGateway.makeAttachImageButtonWidget();
        mediator.setAttachImageButtonWidget(attachImageButton);

        // The screenshot button is built directly rather than by the gateway and is kept only by
        // the mediator.
        ButtonWidget sendScreenshotButton = new ButtonWidget();
        mediator.setSendScreenshotButtonWidget(sendScreenshotButton);

        replyFieldWidget = widgetGateway.makeReplyFieldWidget();
        mediator.setReplyFieldWidget(replyFieldWidget);


        // Computed once and passed to the message-click flag, the reply box and the footer, so all
        // three agree on whether the box stays after a rejected resolution.
        boolean shouldShowReplyBoxOnConversationRejected = shouldShowReplyBoxOnConversationRejected();
        conversationDM.setEnableMessageClickOnResolutionRejected(shouldShowReplyBoxOnConversationRejected);
        replyBoxWidget = widgetGateway.makeReplyBoxWidget(conversationDM, shouldShowReplyBoxOnConversationRejected);
        mediator.setReplyBoxWidget(replyBoxWidget);

        confirmationBoxWidget = widgetGateway.makeConfirmationBoxWidget(conversationDM);
        mediator.setConfirmationBoxWidget(confirmationBoxWidget);

        conversationFooterWidget = widgetGateway.makeConversationFooterWidget(conversationDM, shouldShowReplyBoxOnConversationRejected);
        mediator.setConversationFooterWidget(conversationFooterWidget);

        // View state 2 is recorded when the reply box is visible and -1 otherwise; refreshVM
        // applies the same rule.
        if (replyBoxWidget.isVisible()) {
            conversationInboxDM.setConversationViewState(2);
        } else {
            conversationInboxDM.setConversationViewState(-1);
        }


        // When the reply box is not kept for a rejected resolution, the conversation-ended
        // delegate fires at once.
        if (!shouldShowReplyBoxOnConversationRejected && conversationDM.state == IssueState.RESOLUTION_REJECTED) {
            conversationDM.sendConversationEndedDelegate();
        }

        // Listening for agent typing update.
        this.conversationDM.conversationVMCallback = this;
        this.renderer = renderer;
        // The renderer is handed to the mediator only after all widgets are attached, and the menu
        // is then drawn from them.
        mediator.setRenderer(this.renderer);
        mediator.renderMenuItems();

        initializeConversation();
    }

    protected void createWidgetGateway() {
        widgetGateway = new WidgetGateway(sdkConfigurationDM, conversationInboxDM);
    }

    protected ConversationMediator createMediator(Domain domain) {
        return new ConversationMediator(domain);
    }

    protected MessageListVM createMessageListVM() {
        return new MessageListVM(platform, domain);
    }

    /**
     * Prepares issue status and messages in the domain model before the list view model wraps
     * conversationDM.messageDMs, so the renderer receives the prepared list. The messages observer
     * is registered only after the renderer holds the initial list, and the saved draft is then
     * restored into the reply field.
     */
    protected void initializeConversation() {
        conversationDM.initializeIssueStatusForUI();
        conversationDM.initializeMessagesForUI();
        messageListVM = createMessageListVM();
        messageListVM.initializeMessageList(conversationDM.messageDMs, this);
        renderer.initializeMessages(messageListVM.getUiMessageDMs());
        conversationDM.registerMessagesObserver(this);
        // Only REJECTED sets this flag here; onIssueStatusChange overwrites it on each later
        // status change.
        mediator.setConversationRejected(conversationDM.state == IssueState.REJECTED);

        renderer.setReply(conversationInboxDM.getUserReplyText());
    }

    /**
     * Recomputes the reply box, confirmation box and footer from the current conversation state
     * and draft, repeats the constructor's view state rule, and registers this object again as the
     * messages observer and the VM callback.
     */
    public void refreshVM() {
        boolean shouldShowReplyBoxOnConversationRejected = shouldShowReplyBoxOnConversationRejected();
        widgetGateway.updateReplyBoxWidget(replyBoxWidget, conversationDM, shouldShowReplyBoxOnConversationRejected);
        widgetGateway.updateConfirmationBoxWidget(confirmationBoxWidget, conversationDM);
        widgetGateway.updateConversationFooterWidget(conversationFooterWidget, conversationDM, shouldShowReplyBoxOnConversationRejected);

        if (replyBoxWidget.isVisible()) {
            conversationInboxDM.setConversationViewState(2);
        } else {
            conversationInboxDM.setConversationViewState(-1);
        }
        conversationDM.registerMessagesObserver(this);
        conversationDM.conversationVMCallback = this;

        // Check for issue existence
        UserDM activeUser = domain.getUserManagerDM().getActiveUser();
        // Marks the active user as having an issue when the conversation has a server id or a
        // pre-conversation server id but the user record says no issue exists.
        if (!activeUser.issueExists() && (conversationDM.serverId != null || conversationDM.preConversationServerId != null)) {
            domain.getUserManagerDM().updateIssueExists(activeUser, true);
        }
    }

    /**
     * Reverses the constructor: it drops the message list VM and the renderer, removes the
     * configuration observer and the authentication listener, and asks the inbox to delete the
     * pre-issue if it was never created. After this call the null-checked renderer calls elsewhere
     * do nothing.
     */
    public void unregisterRenderer() {
        // A rejected conversation is reported as ended when the screen lets go of it.
        if (conversationDM.state == IssueState.REJECTED) {
            conversationDM.sendConversationEndedDelegate();
        }

        if (messageListVM != null) {
            messageListVM.unregisterMessageListVMCallback();
            messageListVM = null;
        }

        renderer = null;
        mediator.setRenderer((ConversationRenderer) null);
        sdkConfigurationDM.deleteObserver(this);
        conversationInboxDM.deletePreIssueIfNotCreated(conversationDM);
        domain.getAuthenticationFailureDM().unregisterListener(this);
    }

    public void setUserCanReadMessages(boolean canUserReadMessages) {
        conversationInboxDM.setUserCanReadMessages(canUserReadMessages);
        // Show/Hide typing indicator based on whether user can read the messages or not.
        onAgentTypingUpdate(conversationDM.isAgentTyping());
    }

    public void saveReplyText(String replyText) {
        conversationInboxDM.saveUserReplyText(replyText);
    }

    /**
     * Clears both the stored draft and the visible reply field.
     */
    public void clearUserReplyDraft() {
        conversationInboxDM.saveUserReplyText("");
        clearReplyOnUI();
    }

    /**
     * The reply is read from the renderer on the calling thread, and null or empty text stops
     * here. The trimmed text is sent on a parallel worker after persist-message-box is set, and
     * shouldShowReplyBoxOnConversationRejected reads that flag.
     */
    public void sendTextMessage() {
        final String reply = renderer.getReply();
        if (StringUtils.isEmpty(reply)) {
            return;
        }
        domain.runParallel(new F() {
            public void f() {
                conversationInboxDM.setPersistMessageBox(true);
                sendText(reply.trim());
            }
        });
    }

    /**
     * Posted to the UI thread because sendText calls this from a parallel worker; it is skipped if
     * the renderer has been unregistered in the meantime.
     */
    void clearReplyOnUI() {
        domain.runOnUI(new F() {
            public void f() {
                if (renderer != null) {
                    renderer.setReply("");
                }
            }
        });
    }

    /**
     * The field is cleared before the model sends, so the text does not stay visible while the
     * send is in progress.
     */
    protected void sendText(String reply) {
        clearReplyOnUI();
        conversationDM.sendTextMessage(reply);
    }

    /**
     * The serial task only starts a parallel task that performs the retry, so the serial worker is
     * not held while the message is resent.
     */
    public void retryMessage(final MessageDM oldMessageDM) {
        domain.runSerial(new F() {
            public void f() {
                domain.runParallel(new F() {
                    public void f() {
                        conversationDM.retryMessage(oldMessageDM);
                    }
                });
            }
        });

    }

    /**
     * Marks the app as reviewed and opens the store only when the configured reviewUrl is
     * non-empty after trimming. The conversation model is told about the click in either case.
     */
    public void handleAppReviewRequestClick(final RequestAppReviewMessageDM reviewMessageDM) {
        domain.runSerial(new F() {
            public void f() {
                final String reviewUrl = sdkConfigurationDM.getString("reviewUrl").trim();
                if (!StringUtils.isEmpty(reviewUrl)) {
                    sdkConfigurationDM.setAppReviewed(true);
                    domain.runOnUI(new F() {
                        public void f() {
                            if (renderer != null) {
                                renderer.openAppReviewStore(reviewUrl);
                            }
                        }
                    });
                }
                conversationDM.handleAppReviewRequestClick(reviewMessageDM);
            }
        });
    }

    public void onSkipClick() {
    }

    public boolean isMessageBoxVisible() {
        return replyBoxWidget.isVisible();
    }

    public boolean isVisibleOnUI() {
        return renderer != null;
    }

    /**
     * The indicator follows the flag only while the issue is in progress; in any other state it is
     * forced off.
     */
    public void onAgentTypingUpdate(final boolean isAgentTyping) {
        domain.runOnUI(new F() {
            public void f() {
                if (renderer != null) {
                    if (conversationDM.isIssueInProgress()) {
                        renderer.updateAgentTypingIndicator(isAgentTyping);
                    } else {
                        renderer.updateAgentTypingIndicator(false);
                    }
                }
            }
        });
    }

    public void sendScreenShot(final ImagePickerFile imagePickerFile, final String msg) {
        domain.runParallel(new F() {
            public void f() {
                conversationDM.sendScreenshot(imagePickerFile, msg);
            }
        });
    }

    public void handleAdminAttachmentMessageClick(final AttachmentMessageDM attachmentMessageDM) {
        domain.runSerial(new F() {
            public void f() {
                conversationDM.onAdminAttachmentMessageClicked(attachmentMessageDM);
            }
        });
    }

    public void launchAttachment(final String url, final String contentType) {
        domain.runOnUI(new F() {
            public void f() {
                if (renderer != null) {
                    renderer.launchAttachment(url, contentType);
                }
            }
        });
    }

    /**
     * The answer is sent only while the conversation is still in RESOLUTION_REQUESTED, so a
     * repeated or late answer has no effect.
     */
    public void markConversationResolutionStatus(final boolean accepted) {
        domain.runSerial(new F() {
            public void f() {
                HSLogger.d(TAG, "Sending resolution event : Accepted? " + accepted);
                if (conversationDM.state == IssueState.RESOLUTION_REQUESTED) {
                    conversationDM.markConversationResolutionStatus(accepted);
                }
            }
        });
    }

    public void markMessagesAsSeen() {
        domain.runParallel(new F() {
            public void f() {
                conversationDM.markMessagesAsSeen();
            }
        });
    }

    public void renderMenuItems() {
        mediator.renderMenuItems();
    }

    public void onConversationInfoButtonClick() {
        if (renderer != null) {
            renderer.showConversationInfoScreen(conversationDM.serverId, conversationDM.publishId);
        }
    }

    /**
     * Starts from these defaults: no message box for rejection, view state 2 and the typing
     * indicator hidden. Each branch overrides what it needs. For example, RESOLUTION_REQUESTED
     * with the resolution question turned off clears persist-message-box, accepts the resolution,
     * hides the indicator and records view state -1. Only in-progress states keep the indicator,
     * and only in-progress and RESOLUTION_REJECTED keep view state 2.
     */
    public void onIssueStatusChange(IssueState state) {
        HSLogger.d(TAG, "Changing conversation status to: " + state);
        boolean shouldMessageBoxBeVisibleOnUi = false;
        int conversationViewState = 2;
        boolean hideAgentTypingIndicator = true;
        if (conversationDM.isInProgressState(state)) {
            // Menu items return to their configured visibility whenever the issue is back in
            // progress.
            resetDefaultMenuItemsVisibility();
            mediator.showReplyBox();
            hideAgentTypingIndicator = false;
        } else if (state == IssueState.RESOLUTION_REQUESTED) {
            // Conversation got status update as RESOLUTION_REQUESTED
            conversationInboxDM.setPersistMessageBox(false);
            // Without the configured question, the resolution is accepted on the user's behalf
            // through the serial worker.
            if (sdkConfigurationDM.shouldShowConversationResolutionQuestion()) {
                mediator.showConfirmationBox();
            } else {
                markConversationResolutionStatus(true);
            }
            conversationViewState = -1;
        } else if (state == IssueState.REJECTED) {
            // REJECTED is the only branch that passes true to setConversationRejected at the end.
            shouldMessageBoxBeVisibleOnUi = true;
            conversationViewState = -1;
        } else if (state == IssueState.RESOLUTION_ACCEPTED) {
            // Conversation got status update as RESOLUTION_ACCEPTED
            conversationInboxDM.saveUserReplyText("");
            conversationInboxDM.setPersistMessageBox(false);
            // The footer shows CSAT rating when the model asks for it, and otherwise a
            // start-new-conversation prompt.
            if (conversationDM.shouldShowCSATInFooter()) {
                mediator.showConversationFooter(ConversationFooterState.CSAT_RATING);
            } else {
                mediator.showConversationFooter(ConversationFooterState.START_NEW_CONVERSATION);
            }
            conversationViewState = -1;
        } else if (state == IssueState.RESOLUTION_REJECTED) {
            // Unlike the constructor, this branch always shows the reply box and enables message
            // clicks, whatever the persist rule says.
            mediator.showReplyBox();
            conversationDM.setEnableMessageClickOnResolutionRejected(true);
        } else {
            // All remaining states record view state -1; only ARCHIVED and AUTHOR_MISMATCH also
            // show a footer.
            if (state == IssueState.ARCHIVED) {
                mediator.showConversationFooter(ConversationFooterState.ARCHIVAL_MESSAGE);
            } else if (state == IssueState.AUTHOR_MISMATCH) {
                mediator.showConversationFooter(ConversationFooterState.AUTHOR_MISMATCH);
            }
            conversationViewState = -1;
        }

        if (hideAgentTypingIndicator) {
            onAgentTypingUpdate(false);
        }

        conversationInboxDM.setConversationViewState(conversationViewState);
        mediator.setConversationRejected(shouldMessageBoxBeVisibleOnUi);
    }

    // Restores the default visibility of the menu item widgets from the SDK configuration.
    private void resetDefaultMenuItemsVisibility() {
        attachImageButton.setVisible(widgetGateway.getDefaultVisibilityForAttachImageButton());

        conversationInfoButton.setVisible(widgetGateway.getDefaultVisibilityForConversationInfoButtonWidget());
    }

    /**
     * Setting persist-message-box here keeps the reply box available for a rejected resolution
     * once the user has started attaching an image.
     */
    public void onImageAttachmentButtonClick() {
        domain.runSerial(new F() {
            public void f() {
                conversationInboxDM.setPersistMessageBox(true);
            }
        });
    }


    /**
     * True when a non-empty draft is saved, when the inbox asks to persist the message box, or
     * when retainMessageBoxOnUI was passed true; any one of them is enough.
     */
    private boolean shouldShowReplyBoxOnConversationRejected() {
        boolean persistMessageBox = !StringUtils.isEmpty(conversationInboxDM.getUserReplyText()) || conversationInboxDM.shouldPersistMessageBox() || retainMessageBoxOnUI;
        return persistMessageBox;
    }

    /**
     * The submitted view and the footer change at once on the calling thread, while the survey
     * itself is sent on the serial worker. The start-new-conversation footer appears only if the
     * issue is no longer in progress.
     */
    public void onCSATSurveySubmitted(final int rating, final String feedback) {
        if (renderer != null) {
            renderer.showCSATSubmittedView();
        }
        if (!conversationDM.isIssueInProgress()) {
            mediator.showConversationFooter(ConversationFooterState.START_NEW_CONVERSATION);
        }

        domain.runSerial(new F() {
            public void f() {
                HSLogger.d(TAG, "Sending CSAT rating : " + rating + ", feedback: " + feedback);
                conversationDM.sendCSATSurvey(rating, feedback);
            }
        });
    }

    public void setConversationViewState(int state) {
        conversationInboxDM.setConversationViewState(state);
    }

    /**
     * Live updates stop before the start-new-conversation click is recorded on the model.
     */
    public void onNewConversationButtonClicked() {
        stopLiveUpdates();
        conversationDM.setStartNewConversationButtonClicked(true, true);
    }

    /**
     * Clears the shown notification and the push count for this conversation together in one
     * serial task.
     */
    public void clearNotifications() {
        domain.runSerial(new F() {
            public void f() {
                conversationInboxDM.clearNotification(conversationDM);
                conversationInboxDM.resetPushNotificationCount(conversationDM);
            }
        });
    }

    public void resetIncrementMessageCountFlag() {
        domain.runSerial(new F() {
            public void f() {
                conversationDM.setShouldIncrementMessageCount(false, true);
            }
        });
    }

    public void pushAnalyticsEvent(AnalyticsEventType eventType, Map<String, Object> metaData) {
        domain.getAnalyticsEventDM().pushEvent(eventType, metaData);
    }

    /**
     * Logs the click only when the link parses as a URI that has a scheme. A malformed link makes
     * URI.create throw, and the exception is swallowed; a relative link has a null scheme. Neither
     * is logged. For a link with scheme https, the payload holds the server id as id, "https" as p
     * and the full link as u.
     */
    public void onAdminMessageLinkClicked(String adminMessageLinkUrl) {
        String url = null;
        try {
            URI uri = URI.create(adminMessageLinkUrl);
            if(uri != null) {
                url = uri.getScheme();
            }
        } catch (Exception e) {}

        if(!StringUtils.isEmpty(url)) {
            Map<String, Object> pushData = new HashMap<>();
            pushData.put("id", conversationDM.serverId);
            pushData.put("p", url);
            pushData.put("u", adminMessageLinkUrl);
            pushAnalyticsEvent(AnalyticsEventType.ADMIN_MESSAGE_DEEPLINK_CLICKED, pushData);
        }
    }

    public void startLiveUpdates() {
        conversationDM.startLiveUpdates();
    }

    public void stopLiveUpdates() {
        conversationDM.stopLiveUpdates();
    }

    /**
     * Only SDK configuration changes cause a redraw: every position from 0 up to the size of the
     * model's message list is marked as updated on the UI thread.
     */
    public void update(final Observable observable, final Object o) {
        domain.runOnUI(new F() {
            public void f() {
                if (renderer != null && observable instanceof SDKConfigurationDM) {
                    renderer.updateMessages(0, conversationDM.messageDMs.size());
                }
            }
        });
    }

    /**
     * A single add is wrapped and sent through addAll, so both paths share the null check on
     * messageListVM.
     */
    public void add(MessageDM messageDM) {
        addAll(Collections.singletonList(messageDM));
    }

    /**
     * Called by the conversation model as a list observer; it is ignored once unregisterRenderer
     * has cleared messageListVM.
     */
    public void addAll(Collection<? extends MessageDM> messageDMs) {
        HSLogger.d(TAG, "addAll called : " + messageDMs.size());
        if (messageListVM != null) {
            messageListVM.addMessages(messageDMs);
        }
    }

    public void update(MessageDM messageDM) {
        HSLogger.d(TAG, "update called : "+ messageDM);
        if (messageListVM != null) {
            messageListVM.updateMessage(messageDM);
        }
    }

    public void updateLastUserActivityTime() {
        conversationDM.updateLastUserActivityTime(System.currentTimeMillis());
    }

    /**
     * Forwards a changed range of the displayed list to the renderer, if one is attached.
     */
    public void addMessages(final int start, final int count) {
        if (renderer != null) {
            renderer.addMessages(start, count);
        }
    }

    public void updateMessages(final int start, final int count) {
        if (renderer != null) {
            renderer.updateMessages(start, count);
        }
    }

    public void refreshAll() {
        if (renderer != null) {
            renderer.notifyRefreshList();
        }
    }

    /**
     * Renderer work is posted to the UI thread and dropped if the renderer is gone by then.
     */
    @Override
    public void onAuthenticationFailure() {
        domain.runOnUI(new F() {
            @Override
            public void f() {
                if (renderer != null) {
                    renderer.onAuthenticationFailure();
                }
            }
        });
    }

    /**
     * Inbox poll results and pre-issue creation need no handling in this view model.
     */
    @Override
    public void onConversationInboxPollFailure() {

    }

    @Override
    public void onConversationInboxPollSuccess() {

    }

    @Override
    public void handlePreIssueCreationSuccess() {

    }
}
