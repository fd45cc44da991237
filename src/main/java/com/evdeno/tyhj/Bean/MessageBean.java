package com.evdeno.tyhj.Bean;

/**
 * Insurance message row. isread "WDQ" means unread; createUserId holds the server's relationId.
 * Every field starts as an empty string.
 */
public class MessageBean {
    /**
     * 消息id
     */
    private String id = "";
    /**
     * 标题
     */
    private String title = "";
    /**
     * 内容
     */
    private String content = "";
    /**
     * 阅读状态
     */
    private String isread = "";
    /**
     * 关联id (relationId)
     */
    private String createUserId = "";
    /**
     * 创建时间(毫秒)
     */
    private String time = "";
    /**
     * "true"/"false"
     */
    private String flage = "";

    public MessageBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFlage() {
        return flage;
    }

    public void setFlage(String flage) {
        this.flage = flage;
    }
}
