/*
 * Runs one shared java.util.Timer that calls onCallBack(null) on every registered listener once
 * per second. startTimer registers a listener and creates the timer if none is running.
 * cancelTimer stops the timer and drops all listeners, so the next startTimer starts afresh. All
 * state is static, so every caller shares one schedule.
 */
package com.calbetor.lib.base;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimerTools {

    public static Timer timer;
    public static List<OnCallBackListener> listeners;

    public static void cancelTimer(){
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is nulled to make startTimer
            // build a new one.
            timer.cancel();
            timer = null;
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public static void startTimer(OnCallBackListener onCallBackListener) {
        if(listeners == null){
            // A copy-on-write list lets ticks iterate while other threads add listeners, without
            // ConcurrentModificationException.
            listeners = new CopyOnWriteArrayList<>();
        }


        // A listener that is already present, by equals, is not added a second time.
        if(!listeners.contains(onCallBackListener)){
            listeners.add(onCallBackListener);
        }

        // Only the first start after a cancel creates a timer; later calls just add listeners. The
        // first tick comes after 1000 ms and then every 1000 ms, on the timer's own background
        // thread.
        if (timer == null) {
            timer = new Timer();
            TimerTask mTask = new TimerTask() {
                @Override
                public void run() {
                    // cancelTimer may clear and null listeners on another thread while this runs:
                    // the tick goes through the list it started with, on a snapshot of it.
                    List<OnCallBackListener> current = listeners;
                    if(current != null){
                        for(OnCallBackListener listener : current){
                            listener.onCallBack(null);
                        }
                    }
                }
            };
            timer.schedule(mTask, 1000, 1000);
        }
    }
}
