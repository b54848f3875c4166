/*
 * Renders a received-style chat row whose single text view holds the sender's badges, nickname and
 * message as one spannable line, with no avatar. onFindViewById caches that text view. onSetUpView
 * then reads the message attributes, picks a badge set, strips all whitespace from the text,
 * converts emoticons and writes the combined spans into the view. getLevelIcon turns the numeric
 * user level into an icon resource, and the timestamp and avatar overrides keep the base row from
 * drawing those parts.
 */
package com.welrozo.tv.player.app.ui.im;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welrozo.tv.player.app.app.App;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.modules.chat.model.EaseChatSetStyle;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.qmtx.live.app.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomTextRow extends EaseChatRowText {


    public CustomTextRow(Context context, boolean isSender) {
        super(context, isSender);
    }


    /**
     * Removes every whitespace character, not just line breaks, so "hi there\n" becomes "hithere".
     * The \s* alternative also matches empty runs, which are replaced with nothing and change no
     * text. A null input yields an empty string rather than an exception.
     */
    public String stripWhitespace(String content) {
        if (content != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(content);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    /**
     * Assigned in onFindViewById and written in onSetUpView, so the view lookup has to run before
     * setup or the setText call meets a null field.
     */
    private TextView chatContent;

    @Override
    protected void onFindViewById() {
        super.onFindViewById();
        TextView tvLevel = findViewById(R.id.tv_level);
        chatContent = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onInflateView() {
        // Always inflates the received-message layout, whatever isSender was passed to the
        // constructor, so sent and received messages share one look.
        inflater.inflate(R.layout.custom_row_received_message, this);
    }

    @Override
    public void onSetUpView() {
        // The cast assumes the row only ever holds text messages; any other body type would throw
        // ClassCastException here.
        String msg = stripWhitespace(((EMTextMessageBody) message.getBody()).getMessage());
        Spannable span = EaseSmileUtils.getSmiledText(context, msg);
        // The nickname attribute falls back to the sender's id when it is absent.
        String extFrom = message.getStringAttribute("user_nick", message.getFrom());
        // Stripes rows by adapter position: even positions (0, 2, 4) get a tinted background and
        // odd ones a transparent one. Both branches set a color, so each row's stripe depends only
        // on its own position.
        if (position % 2 == 0) {
            findViewById(R.id.rl_bg).setBackgroundColor(Color.parseColor("#05CC4C50"));
        } else {
            findViewById(R.id.rl_bg).setBackgroundColor(Color.parseColor("#00000000"));
        }

        // A missing level attribute counts as level 1.
        int level = message.getIntAttribute("user_level", 1);

        boolean room_admin = message.getBooleanAttribute("room_admin", false);//房管
        boolean supper_admin = message.getBooleanAttribute("supper_admin", false);//超管
        String user_rid = message.getStringAttribute("user_rid", "");
        SpannableStringBuilder builder;


        // The branch order sets precedence. A user_rid equal to the app's current page tag wins
        // over both admin flags, then super admin, then room admin. An empty or null page tag
        // skips the first branch, and only the super-admin branch leaves out the level icon.
        if (!StringUtils.isEmpty(App.Companion.getInstance().getPageTag()) && App.Companion.getInstance().getPageTag().equals(user_rid)) {
            SpanUtils spanUtils = SpanUtils.with(chatContent);
            spanUtils.appendImage(R.mipmap.icon_zhubo);
            spanUtils.append("  ");
            spanUtils.appendImage(getLevelIcon(level));
            // Line breaks in the nickname are removed so badges, name and message stay on one
            // line, and a full-width colon separates the name from the message.
            spanUtils.append("  " + extFrom.replaceAll("\r|\n", "") + "\uFF1A");
            // SpanUtils applies this color to the segment just appended, so only the spaced
            // nickname and colon are colored, not the message spans appended after it.
            spanUtils.setForegroundColor(getContext().getColor(R.color.user_nick));
            spanUtils.append(span);
            builder = spanUtils.create();
        } else if (supper_admin) {

            SpanUtils spanUtils = SpanUtils.with(chatContent);
            spanUtils.appendImage(R.mipmap.icon_supper_admin);
            spanUtils.append("  " + extFrom.replaceAll("\r|\n", "") + "\uFF1A");
            spanUtils.setForegroundColor(getContext().getColor(R.color.user_nick));
            spanUtils.append(span);
            builder = spanUtils.create();

        } else if (room_admin) {
            SpanUtils spanUtils = SpanUtils.with(chatContent);
            spanUtils.appendImage(R.mipmap.icon_admin);
            spanUtils.append("  ");
            spanUtils.appendImage(getLevelIcon(level));
            spanUtils.append("  " + extFrom.replaceAll("\r|\n", "") + "\uFF1A");
            spanUtils.setForegroundColor(getContext().getColor(R.color.user_nick));
            spanUtils.append(span);
            builder = spanUtils.create();

        } else {
            SpanUtils spanUtils = SpanUtils.with(chatContent);
            spanUtils.appendImage(getLevelIcon(level));
            spanUtils.append("  " + extFrom.replaceAll("\r|\n", "") + "\uFF1A");
            spanUtils.setForegroundColor(getContext().getColor(R.color.user_nick));
            spanUtils.append(span);
            builder = spanUtils.create();
        }

        // SPANNABLE keeps the text as a spannable buffer, so the image and emoticon spans stay
        // attached.
        chatContent.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void setAvatarAndNick() {

    }

    @Override
    protected void setAvatarOptions(EaseChatSetStyle chatSetStyle) {
        super.setAvatarOptions(chatSetStyle);
        // Hidden after the base styling runs, so this overrides any visibility the style set.
        userAvatarView.setVisibility(View.GONE);
    }

    @Override
    public void setTimestamp(EMMessage message) {
        // The base timestamp logic runs only when a timestamp view was found; with none, no time
        // is shown.
        if (timeStampView != null) {
            super.setTimestamp(message);
        }
    }

    /**
     * Levels 1 to 36 map to the matching icon. Any other value, such as 0, a negative number or
     * 40, matches no case and keeps the level 1 icon from the initial assignment.
     */
    private int getLevelIcon(int level) {
        int icon = R.mipmap.icon_user_level_1;
        switch (level) {
            case 1:
                icon = R.mipmap.icon_user_level_1;
                break;
            case 2:
                icon = R.mipmap.icon_user_level_2;
                break;
            case 3:
                icon = R.mipmap.icon_user_level_3;
                break;
            case 4:
                icon = R.mipmap.icon_user_level_4;
                break;
            case 5:
                icon = R.mipmap.icon_user_level_5;
                break;
            case 6:
                icon = R.mipmap.icon_user_level_6;
                break;
            case 7:
                icon = R.mipmap.icon_user_level_7;
                break;
            case 8:
                icon = R.mipmap.icon_user_level_8;
                break;
            case 9:
                icon = R.mipmap.icon_user_level_9;
                break;
            case 10:
                icon = R.mipmap.icon_user_level_10;
                break;
            case 11:
                icon = R.mipmap.icon_user_level_11;
                break;
            case 12:
                icon = R.mipmap.icon_user_level_12;
                break;
            case 13:
                icon = R.mipmap.icon_user_level_13;
                break;
            case 14:
                icon = R.mipmap.icon_user_level_14;
                break;
            case 15:
                icon = R.mipmap.icon_user_level_15;
                break;
            case 16:
                icon = R.mipmap.icon_user_level_16;
                break;
            case 17:
                icon = R.mipmap.icon_user_level_17;
                break;
            case 18:
                icon = R.mipmap.icon_user_level_18;
                break;
            case 19:
                icon = R.mipmap.icon_user_level_19;
                break;
            case 20:
                icon = R.mipmap.icon_user_level_20;
                break;
            case 21:
                icon = R.mipmap.icon_user_level_21;
                break;
            case 22:
                icon = R.mipmap.icon_user_level_22;
                break;
            case 23:
                icon = R.mipmap.icon_user_level_23;
                break;
            case 24:
                icon = R.mipmap.icon_user_level_24;
                break;
            case 25:
                icon = R.mipmap.icon_user_level_25;
                break;
            case 26:
                icon = R.mipmap.icon_user_level_26;
                break;
            case 27:
                icon = R.mipmap.icon_user_level_27;
                break;
            case 28:
                icon = R.mipmap.icon_user_level_28;
                break;
            case 29:
                icon = R.mipmap.icon_user_level_29;
                break;
            case 30:
                icon = R.mipmap.icon_user_level_30;
                break;
            case 31:
                icon = R.mipmap.icon_user_level_31;
                break;
            case 32:
                icon = R.mipmap.icon_user_level_32;
                break;
            case 33:
                icon = R.mipmap.icon_user_level_33;
                break;
            case 34:
                icon = R.mipmap.icon_user_level_34;
                break;
            case 35:
                icon = R.mipmap.icon_user_level_35;
                break;
            case 36:
                icon = R.mipmap.icon_user_level_36;
                break;
        }

        return icon;
    }


}
