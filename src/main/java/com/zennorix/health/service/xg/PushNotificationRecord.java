/*
 * Data holder for one shown push notification: message id, title, content, target activity, action
 * type and receipt time kept as formatted text. MessageReceiver creates it with the no-argument
 * constructor and fills it through the setters; the full constructor sets every field at once.
 */
package com.zennorix.health.service.xg;

/**
 * 推送通知记录
 */
public class PushNotificationRecord {

    /**
     * Boxed so it can stay null; MessageReceiver never sets it, so records built there keep null
     * here.
     */
    private Integer notifyId;

    private Long msgId;//消息ID
    private String title;//Title
    private String content;//Content
    private String activity;//推送动作
    /**
     * Primitive, so it reads 0 until it is set.
     */
    private int actionType;//推送动作动作方式
    /**
     * MessageReceiver stores text in "yyyy-MM-dd HH:mm:ss" form here, not a timestamp.
     */
    private String time;//收到时间

    public PushNotificationRecord() {
        super();
    }

    public PushNotificationRecord(Integer notifyId, Long msgId, String title,
                                  String content, String activity, int actionType, String time) {
        super();
        this.notifyId = notifyId;
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.actionType = actionType;
        this.time = time;
    }

    public Integer getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(Integer notifyId) {
        this.notifyId = notifyId;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


}
