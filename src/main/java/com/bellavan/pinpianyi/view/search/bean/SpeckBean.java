/*
 * Speech recognition response: a status code, message, request id and sequence, string metadata,
 * and recognized text candidates.
 */
package com.bellavan.pinpianyi.view.search.bean;

import java.util.List;

/**
 * 语音识别结果
 */
public class SpeckBean {
    public Integer code;
    public String message;
    public String reqid;
    public Integer sequence;
    public AdditionDTO addition;
    public List<ResultDTO> result;

    public static class AdditionDTO {
        public String has_speech;
        public String split_time;
        public String termination;
        public String duration;
        public String logid;
    }

    /**
     * One recognition candidate: its text and an integer confidence.
     */
    public static class ResultDTO {
        public String text;
        public Integer confidence;
    }
}
