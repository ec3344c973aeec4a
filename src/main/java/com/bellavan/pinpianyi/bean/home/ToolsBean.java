/*
 * A plain data holder with getters and setters only. Every field, including the count in
 * noticeNum, is a String, so callers parse numbers themselves, and any field left unset stays
 * null.
 */
package com.bellavan.pinpianyi.bean.home;

/**
 * A tool entry of the "me" tab, as the server's user-tools list gives it.
 */
public class ToolsBean {
    private String toolId;
    private String toolName;
    private String picUrl;
    /**
     * The three action fields are stored separately; nothing here checks that they fit together.
     */
    private String actionType;
    private String actionContent;
    private String actionParam;
    private String miniUrl;
    /**
     * A String rather than a number, so callers must tell null, empty and "0" apart themselves.
     */
    private String noticeNum;

    public String getToolId() {
        return toolId;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public String getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(String noticeNum) {
        this.noticeNum = noticeNum;
    }
}
