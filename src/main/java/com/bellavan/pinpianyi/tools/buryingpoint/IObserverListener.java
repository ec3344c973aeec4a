/*
 * Receiver of SubjectManager broadcasts; BuryingAlarmService uploads on "update".
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

public interface IObserverListener {
    /**
     * 接收广播消息
     */
    public void update(String msg);
}
