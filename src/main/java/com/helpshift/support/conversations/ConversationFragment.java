/*
 * Shows one support conversation and forwards what the user does on it to a ConversationVM
 * obtained from the core API. The fragment reads the conversation local id from its arguments,
 * inflates the reply box, builds a ConversationFragmentRenderer over the message list, and only
 * then creates the view model, because the view model is handed that renderer. Callbacks from the
 * messages adapter, the menu and the reply box are routed either to the view model or to the
 * support controller. Resume and pause mark whether messages can be read and switch pollers. The
 * window flags and soft input mode are saved and later restored. A screenshot or attachment that
 * cannot be handled yet is held in fields until the view model exists or a permission result comes
 * back.
 */
package com.helpshift.support.conversations;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.analytics.AnalyticsEventType;
import com.helpshift.common.StringUtils;
import com.helpshift.common.platform.Device;
import com.helpshift.conversation.activeconversation.message.AdminAttachmentMessageDM;
import com.helpshift.conversation.activeconversation.message.AdminImageAttachmentMessageDM;
import com.helpshift.conversation.activeconversation.message.AttachmentMessageDM;
import com.helpshift.conversation.activeconversation.message.MessageDM;
import com.helpshift.conversation.activeconversation.message.OptionInputMessageDM;
import com.helpshift.conversation.activeconversation.message.RequestAppReviewMessageDM;
import com.helpshift.conversation.activeconversation.message.RequestScreenshotMessageDM;
import com.helpshift.conversation.activeconversation.message.input.OptionInput;
import com.helpshift.conversation.dto.ImagePickerFile;
import com.helpshift.conversation.viewmodel.ConversationVM;
import com.helpshift.support.conversations.messages.MessagesAdapterClickListener;
import com.helpshift.support.fragments.HSMenuItemType;
import com.helpshift.support.fragments.IMenuItemEventListener;
import com.helpshift.support.fragments.ScreenshotPreviewFragment;
import com.helpshift.support.util.AppSessionConstants;
import com.helpshift.support.util.SnackbarUtil;
import com.helpshift.util.HSLogger;
import com.helpshift.util.HelpshiftContext;

import java.util.HashMap;

/**
 * Acts as the router for the renderer, the click listener for the messages adapter and the menu
 * listener, so every one of those callbacks lands in this class.
 */
public class ConversationFragment extends BaseConversationFragment implements ConversationFragmentRouter, MessagesAdapterClickListener, IMenuItemEventListener {
    private final static String TAG = "Helpshift_ConvFragment";

    public final static String FRAGMENT_TAG = "HSConversationFragment";
    /**
     * Captured during a configuration change and before opening conversation info, passed into
     * getConversationViewModel, then reset to false in setupListeners so it only affects one view
     * creation.
     */
    protected boolean replyBoxWasVisible;
    /**
     * Saved in onCreateView before fullscreen flags are changed and restored in onDestroyView.
     */
    private int lastWindowFlags;
    /**
     * Saved in onResume before switching to ADJUST_RESIZE and restored in onPause.
     */
    private int lastSoftInputMode;

    /**
     * Attachment waiting for the write storage permission result; set only in the REQUESTABLE case
     * and consumed by handleRequestCode case 3.
     */
    private AttachmentMessageDM readableAttachmentMessage;

    /**
     * Server id of the screenshot request message that opened the picker, or null when the picker
     * came from the menu; reused if handleRequestCode case 2 relaunches the picker.
     */
    private String imageRefersId;
    // to store image picker info, in case conversationVM is not yet initialized
    private ImagePickerFile selectedImageFile;
    private String selectedImageRefersId;
    /**
     * True only while a SEND arrived before conversationVM existed; setupListeners sends the
     * stored file once and clears it.
     */
    private boolean shouldUpdateAttachment;

    public static final String BUNDLE_ARG_CONVERSATION_LOCAL_ID = "issueId";

    /**
     * The bundle becomes the fragment arguments and should carry BUNDLE_ARG_CONVERSATION_LOCAL_ID,
     * since Bundle.getLong returns 0 when the key is absent.
     */
    public static ConversationFragment newInstance(Bundle savedInstanceBundle) {
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(savedInstanceBundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Remembers reply box visibility across a configuration change so the view model created
        // later in setupListeners can restore it.
        if ((isChangingConfigurations()) && (renderer != null)) {
            replyBoxWasVisible = renderer.isReplyBoxVisible();
        }
    }

    protected Long conversationLocalId;

    ConversationVM conversationVM;

    protected ConversationFragmentRenderer renderer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Flags are read before being changed so onDestroyView can bring back the earlier
        // fullscreen state.
        lastWindowFlags = getActivity().getWindow().getAttributes().flags;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.hs__conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Must be read before setupListeners, because initConversationVM looks the view model up
        // by this id.
        conversationLocalId = getArguments().getLong(BUNDLE_ARG_CONVERSATION_LOCAL_ID);

        // The stub is inflated before setupListeners so the reply box views already exist when the
        // renderer is created and its listeners are attached.
        setupReplyBox(view);

        setupListeners(view);

        super.onViewCreated(view, savedInstanceState);

        HSLogger.d(TAG, "Now showing conversation screen");
    }

    protected void setupReplyBox(View view) {
        ViewStub replyBoxViewStub = view.findViewById(R.id.replyBoxViewStub);
        replyBoxViewStub.setLayoutResource(R.layout.hs__conversation_replyboxview);
        replyBoxViewStub.inflate();
    }

    /**
     * Requires renderer and conversationLocalId to be set; the renderer becomes the view model's
     * rendering target.
     */
    protected void initConversationVM() {
        conversationVM = HelpshiftContext.getCoreApi().getConversationViewModel(conversationLocalId, renderer, replyBoxWasVisible);
    }

    protected void createRenderer(RecyclerView recyclerView, View confirmationLayout) {
        renderer = new ConversationFragmentRenderer(getContext(), recyclerView, getView(),
                confirmationLayout, this, getSupportFragment());
    }

    protected void setupListeners(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.hs__messagesList);
        View confirmationLayout = view.findViewById(R.id.hs__confirmation);

        // The renderer must exist before initConversationVM, which passes it to the core API.
        createRenderer(recyclerView, confirmationLayout);

        initConversationVM();
        renderer.setReplyboxListeners();

        // The remembered visibility has been given to the view model, so it is cleared for later
        // view creations.
        replyBoxWasVisible = false;

        // Start live updates after the views are set up properly.
        conversationVM.startLiveUpdates();

        // Sends a screenshot chosen while conversationVM was still null, once the view model is
        // ready.
        if (shouldUpdateAttachment) {
            conversationVM.sendScreenShot(selectedImageFile, selectedImageRefersId);
            shouldUpdateAttachment = false;
        }

        View acceptButton = view.findViewById(R.id.resolution_accepted_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting marks the resolution as accepted with no further UI changes.
                conversationVM.markConversationResolutionStatus(true);
            }
        });

        View rejectButton = view.findViewById(R.id.resolution_rejected_button);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting focuses the reply field and opens the keyboard so the user can
                // explain, then marks the resolution as rejected.
                renderer.requestReplyFieldFocus();
                renderer.showKeyboard();
                conversationVM.markConversationResolutionStatus(false);
            }
        });

        // Keep the latest message in view when the messages list shrinks, e.g. when the keyboard pops up.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The list only shrank if its bottom moved up, for example from 1800 to 1100 px.
                // The scroll is posted so that it runs after this layout pass, and it targets the
                // last index (19 for 20 items). The adapter check covers layouts that happen
                // before an adapter is set.
                if (bottom < oldBottom) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView.getAdapter() != null) {
                                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override

    public void onResume() {
        super.onResume();

        // Refreshes the view model and menu before marking messages seen, so the state is current
        // when the user sees it.
        conversationVM.refreshVM();
        conversationVM.renderMenuItems();

        // Saves the host's soft input mode so onPause can restore it after resize mode is forced
        // here.
        lastSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Let Core know that the user can now read messages
        conversationVM.setUserCanReadMessages(true);
        conversationVM.markMessagesAsSeen();
        conversationVM.clearNotifications();
        // If the activity is not changing, push lifecycle events
        if (!isChangingConfigurations()) {
            // OPEN_ISSUE is pushed only when the conversation has a non-empty server id. Both this
            // and the chat poller are skipped during configuration changes, so a rotation does not
            // repeat them.
            String serverId = conversationVM.conversationDM.serverId;
            if (!StringUtils.isEmpty(serverId)) {
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("id", conversationVM.conversationDM.serverId);
                conversationVM.pushAnalyticsEvent(AnalyticsEventType.OPEN_ISSUE, eventData);
            }
            // Switches polling to the chat poller while this screen is visible; onDetach switches
            // back to the SDK poller.
            HelpshiftContext.getCoreApi().getConversationInboxPoller().startChatPoller();

        }

    }

    @Override
    public void onPause() {
        // Restores the input mode saved in onResume before the keyboard is hidden.
        getActivity().getWindow().setSoftInputMode(lastSoftInputMode);

        renderer.hideKeyboard();

        // Let Core know that the user can NO LONGER read messages
        conversationVM.setUserCanReadMessages(false);
        conversationVM.markMessagesAsSeen();
        conversationVM.clearNotifications();
        conversationVM.resetIncrementMessageCountFlag();

        // Inform the core to remember the text that the user was typing for the future.
        String reply = renderer.getReply();
        // Stores the unsent text so that a later visit can restore it.
        conversationVM.saveReplyText(reply);

        super.onPause();
    }

    @Override
    protected AppSessionConstants.Screen getScreen() {
        return AppSessionConstants.Screen.CONVERSATION;
    }

    /**
     * This function is invoked when user has selected the image or image is captured
     *
     * @param selectedImageFile image
     * @param refersId          server id of the image request message
     */

    public boolean handleScreenshotAction(ScreenshotPreviewFragment.ScreenshotAction screenshotAction, ImagePickerFile selectedImageFile, @Nullable String refersId) {
        // Only SEND is handled and returns true; every other action returns false and is left
        // unhandled.
        switch (screenshotAction) {
            case SEND: {
                // A screenshot can be picked before onViewCreated has created the view model, so
                // the selection is stored here and sent from setupListeners.
                if (conversationVM == null) {
                    // conversationVM is not initialized yet, so store the selection
                    // and send it once the view model is set up.
                    this.selectedImageFile = selectedImageFile;
                    this.selectedImageRefersId = refersId;
                    shouldUpdateAttachment = true;
                } else {
                    conversationVM.sendScreenShot(selectedImageFile, refersId);
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected String getHeaderTitle() {
        return getString(R.string.hs__conversation_header);
    }

    @Override
    public void onAdminMessageLinkClicked(String link) {
        conversationVM.onAdminMessageLinkClicked(link);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v) {
        // Adds a copy item only for TextViews; its menu item id reuses the view id, and the copied
        // text is the text at click time.
        if (v != null && v instanceof TextView) {
            MenuItem copyText = menu.add(Menu.NONE, v.getId(), Menu.NONE, R.string.hs__copy);
            final TextView textView = (TextView) v;
            copyText.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    copyToClipboard(textView.getText().toString());
                    return true;
                }
            });
        }
    }

    @Override
    public void retryPreIssueCreation() {
        // Do nothing.
    }

    @Override
    public void retryMessage(MessageDM messageDM) {
        conversationVM.retryMessage(messageDM);
    }

    @Override
    public void handleOptionSelected(OptionInputMessageDM optionInputMessageDM, OptionInput.Option option, boolean fromButtonInput) {
        // Do nothing.
    }

    @Override
    public void launchImagePicker(RequestScreenshotMessageDM requestScreenshotMessageDM) {
        // Keeps the request's server id so that both this launch and any relaunch from
        // handleRequestCode refer the screenshot to that request.
        imageRefersId = requestScreenshotMessageDM.serverId;
        conversationVM.onImageAttachmentButtonClick();
        Bundle bundle = new Bundle();
        bundle.putInt("key_screenshot_mode", getScreenshotMode());
        bundle.putString("key_refers_id", imageRefersId);
        getSupportFragment().launchImagePicker(true, bundle);
    }

    @Override
    public void handleReplyReviewButtonClick(RequestAppReviewMessageDM requestAppReviewMessageDM) {
        conversationVM.handleAppReviewRequestClick(requestAppReviewMessageDM);
    }

    @Override
    public void handleGenericAttachmentMessageClick(AdminAttachmentMessageDM adminAttachmentMessageDM) {
        // Generic attachments check storage permission only when the message says it is required,
        // while image attachments below always check it.
        checkWriteStoragePermissionAndDelegateToVM(adminAttachmentMessageDM.isWriteStoragePermissionRequired(), adminAttachmentMessageDM);
    }

    @Override
    public void handleAdminImageAttachmentMessageClick(AdminImageAttachmentMessageDM adminImageAttachmentMessageDM) {

        checkWriteStoragePermissionAndDelegateToVM(true, adminImageAttachmentMessageDM);
    }

    @Override
    public void onStartNewConversationButtonClick() {
        conversationVM.onNewConversationButtonClicked();
        // The view model is told about the click first, then the support controller starts a new
        // conversation flow.
        getSupportFragment().getSupportController().startConversationFlow();

    }

    @Override
    public void onCSATSurveySubmitted(int rating, String feedback) {
        conversationVM.onCSATSurveySubmitted(rating, feedback);
    }

    @Override
    public void onAdminSuggestedQuestionSelected(String serverMessageId, String questionPublishId, String language) {
        // Only the publish id and language are forwarded; serverMessageId is not passed on.
        getSupportController().onAdminSuggestedQuestionSelected(questionPublishId, language, null);
    }

    private void checkWriteStoragePermissionAndDelegateToVM(boolean isPermissionRequired, AttachmentMessageDM attachmentMessageDM) {
        // Cleared first, so an attachment from an earlier unanswered permission request is never
        // opened by a later result.
        readableAttachmentMessage = null;
        if (isPermissionRequired) {
            final Device device = HelpshiftContext.getPlatform().getDevice();
            // AVAILABLE lets the view model handle the attachment. UNAVAILABLE downloads
            // attachmentUrl through the system DownloadManager instead. REQUESTABLE stores the
            // message and asks for permission, and handleRequestCode case 3 resumes it.
            switch (device.checkPermission(Device.PermissionType.WRITE_STORAGE)) {
                case AVAILABLE:
                    conversationVM.handleAdminAttachmentMessageClick(attachmentMessageDM);
                    break;
                case UNAVAILABLE:
                    startDownloadWithSystemService(attachmentMessageDM.attachmentUrl);
                    break;
                case REQUESTABLE:
                    readableAttachmentMessage = attachmentMessageDM;
                    requestWriteStoragePermission(true);
                    break;
            }
        } else {
            conversationVM.handleAdminAttachmentMessageClick(attachmentMessageDM);
        }
    }

    @Override
    protected void handleRequestCode(int requestCode) {
        // Case 2 relaunches the picker with false and the stored imageRefersId. Case 3 opens the
        // attachment saved in the REQUESTABLE branch and then clears it. Other codes are ignored.
        switch (requestCode) {
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("key_screenshot_mode", getScreenshotMode());
                bundle.putString("key_refers_id", imageRefersId);
                getSupportFragment().launchImagePicker(false, bundle);
                break;
            case 3:
                if (readableAttachmentMessage != null) {
                    conversationVM.handleAdminAttachmentMessageClick(readableAttachmentMessage);
                    readableAttachmentMessage = null;
                }
                break;
        }
    }

    private void startDownloadWithSystemService(String url) {
        // Parses the url and enqueues it with a notification that stays visible and reports
        // completion; the snackbar is skipped once the fragment is detached.
        DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
        if (!isDetached()) {
            SnackbarUtil.showSnackbar(getView(), R.string.hs__starting_download, Snackbar.LENGTH_SHORT);
        }
    }

    @Override
    protected int getScreenshotMode() {
        return 3;
    }

    @Override
    public void showConversationInfoScreen(String conversationId, String conversationBody) {
        getSupportFragment().getSupportController().showConversationInfoScreen(conversationId, conversationBody);
    }

    @Override
    public void onDetach() {

        // If the activity is not changing, push lifecycle events
        if (!isChangingConfigurations()) {
            // Hands polling back to the SDK poller when the screen really goes away, pairing with
            // startChatPoller in onResume.
            HelpshiftContext.getCoreApi().getConversationInboxPoller().startSDKPoller();
        }

        super.onDetach();
    }


    @Override
    public void onDestroyView() {

        if (getActivity() != null) {
            // setFlags with the saved flags as both value and mask turns every saved bit back on,
            // so FLAG_FULLSCREEN returns if it was set before; bits outside the mask keep their
            // current values.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getActivity().getWindow().setFlags(lastWindowFlags, lastWindowFlags);
        }

        conversationVM.setConversationViewState(-1);
        // The view model is detached from the renderer before the renderer is destroyed, so it
        // stops rendering into it.
        conversationVM.unregisterRenderer();

        renderer.destroy();

        super.onDestroyView();
    }

    public void startLiveUpdates() {
        // Null-guarded because these can be called before onViewCreated has created the view
        // model.
        if (conversationVM != null) {
            conversationVM.startLiveUpdates();
        }
    }

    public void stopLiveUpdates() {
        if (conversationVM != null) {
            conversationVM.stopLiveUpdates();
        }
    }

    @Override
    public void onCreateOptionMenuCalled() {
        // Render menu items here
        conversationVM.renderMenuItems();
    }

    @Override
    public void onMenuItemClicked(HSMenuItemType itemType) {

        switch (itemType) {
            case CONVERSATION_INFO:
                // Remembers reply box visibility before leaving for the info screen so it can be
                // restored on return.
                replyBoxWasVisible = renderer.isReplyBoxVisible();
                conversationVM.onConversationInfoButtonClick();
                break;
            case SCREENSHOT_ATTACHMENT:
                // A screenshot from the menu answers no request, so the refers id is null both in
                // the field and in the bundle.
                imageRefersId = null;
                conversationVM.onImageAttachmentButtonClick();
                Bundle bundle = new Bundle();
                bundle.putInt("key_screenshot_mode", getScreenshotMode());
                bundle.putString("key_refers_id", null);
                getSupportFragment().launchImagePicker(true, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSkipClick() {
        conversationVM.onSkipClick();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enable or disable send reply button
        if (s != null && !StringUtils.isEmpty(s.toString())) {
            renderer.enableSendReplyButton();
        } else {
            renderer.disableSendReplyButton();
        }
    }

    @Override
    public void onSendButtonClick() {
        conversationVM.sendTextMessage();
    }

    @Override
    public void onAuthenticationFailure() {
        // Authentication failures are passed to the support controller rather than the view model.
        getSupportController().onAuthenticationFailure();
    }
}
