package com.welrozo.tv.player.app.ui.im;

import android.content.Context;

import com.welrozo.tv.player.app.app.App;
import com.welrozo.tv.player.app.event.StringHolder;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.manager.EaseChatPresenter;
import com.hyphenate.util.EMLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends EaseChatPresenter {

    private static MessagePresenter instance=null;

    /**
     * Lazily creates one shared presenter, with a second null check inside the lock so two threads
     * cannot both construct it.
     */
    public static MessagePresenter getInstance() {

        if(instance==null){
            synchronized (MessagePresenter.class){
                if(instance==null){
                    instance=new MessagePresenter();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "a";
    private Context appContext;

    private MessagePresenter() {
        // This holds the application context, so the singleton does not keep any activity alive.
        appContext = App.Companion.getInstance();
    }
    @Override
    public void onMessageReceived(List<EMMessage> messages) {

        // The base handling runs before this class republishes the messages.
        super.onMessageReceived(messages);

        for (EMMessage message : messages) {
            EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
            EMLog.d(TAG, "onMessageReceived: " + message.getType());
            // Only text messages are republished; an image, voice or other message is skipped.
            if (!(message.getBody() instanceof EMTextMessageBody)) continue;
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            // Each message text is posted on the default EventBus wrapped in a StringHolder, one
            // event per message.
            StringHolder holder = new StringHolder(body.getMessage());
            EventBus.getDefault().post(holder);
            // A tone is triggered for every text message in the batch, not once per batch.
            getNotifier().vibrateAndPlayTone(message);
        }
    }

    /**
     * handle the received cmd message
     * <p>
     * 处理接收到的Cmd消息
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        super.onCmdMessageReceived(messages);
    }

    /**
     * the message is already read by the group receiver
     *
     * @param ackMessages the ack group message
     */
    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> ackMessages) {
        super.onGroupMessageRead(ackMessages);
    }

    /**
     * the message is read by receiver
     */
    @Override
    public void onMessageRead(List<EMMessage> messages) {
        super.onMessageRead(messages);
    }

    /**
     * the message is delivered to receiver
     */
    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        super.onMessageDelivered(messages);
    }

    /**
     * the message is recalled by sender
     */
    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        super.onMessageRecalled(messages);
    }

    /**
     * the message status is updated
     */
    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        super.onMessageChanged(message, change);
    }


}
