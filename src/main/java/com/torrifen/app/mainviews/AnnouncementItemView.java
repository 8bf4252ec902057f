/*
 * List item view for one announcement, showing its creation time as a formatted date and its
 * message with clickable links. setData fills both text views from an Announcement and logs
 * runtime errors instead of throwing them. The nested UrlSpanColored span keeps the default link
 * click but draws its text in a fixed colour with an underline.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.Announcement;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class AnnouncementItemView extends BaseItemView<Announcement> {
    @InjectView(R.id.date)
    TextView dateView;

    @InjectView(R.id.message_text_view)
    TextView messageTextView;

    public AnnouncementItemView(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.item_view_announcement;
    }

    @Override
    public void setData(int pos, Announcement data) {
        // A runtime failure, such as null data, is logged and swallowed, which can leave the views
        // showing text from an earlier binding.
        try {
            long date = data.getCreated();
            String msgDate = Utilities.convertMillisToDate(getContext(), date);
            dateView.setText(msgDate);

            String message = data.getMessage();
            // Text and links are set only when the message is non-empty; otherwise the text is cleared.
            if (!Utilities.isEmpty(message)) {
                int color = color(R.color.blue_dark);
                messageTextView.setText(message);
                messageTextView.setLinkTextColor(color);
                // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in
                // the text into clickable spans, coloured by setLinkTextColor.
                Linkify.addLinks(messageTextView, Linkify.ALL);
            } else {
                messageTextView.setText("");
            }
        } catch (RuntimeException e) {
            Log.e("ERROR : ", "setData: " + e.getMessage());
        }
    }

    public static class UrlSpanColored extends URLSpan {
        private final int linkColor;

        public UrlSpanColored(final String url, final int linkColor) {
            super(url);
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(final View widget) {
            super.onClick(widget);
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            ds.setColor(linkColor);
            ds.setUnderlineText(true);
        }
    }
}
