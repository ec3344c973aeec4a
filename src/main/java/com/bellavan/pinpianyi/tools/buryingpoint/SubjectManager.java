/*
 * A singleton broadcaster: listeners are kept in a static list, and sendMsg stores the message and
 * then calls update with it on each listener in order. Registering a listener also replays the
 * stored message to all listeners, new and old.
 */
package com.bellavan.pinpianyi.tools.buryingpoint;

import java.util.ArrayList;

/**
 * 主题管理中心,进行广播
 */
public class SubjectManager {


    private String mMsg;

    /**
     * add does not check for duplicates, so a listener registered twice is called twice and needs
     * two removals.
     */
    private static ArrayList<IObserverListener> observerList = new ArrayList<>();

    private static final SubjectManager MANAGER = new SubjectManager();
    private SubjectManager(){

    }

    public static SubjectManager getInstance(){
        return MANAGER;
    }

    public void sendMsg(String msg){
        mMsg = msg;
        notifyAlls();
    }

    /**
     * 注册观察者
     */
    public void registrationObserver(IObserverListener listener) {
        if(observerList != null && listener!= null) {
            observerList.add(listener);
        }
        // Before any sendMsg, the replayed message is null.
        notifyAlls();
    }


    public void unregistrationObserver(IObserverListener listener){
        if(observerList != null  && listener!= null) {
            observerList.remove(listener);
        }
    }

    /**
     * 进行广播
     */
    private void notifyAlls() {
        for (IObserverListener listener : observerList) {
            if(listener != null){
                listener.update(mMsg);
            }
        }

    }

}
