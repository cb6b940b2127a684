/*
 * Stand-in for Facebook core's AppEventsLogger (served only as an AAR): keeps the events and
 * purchases logged through any logger, the activated app and the user id.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {
    public record Event(String name, Bundle parameters) {
    }

    public record Purchase(BigDecimal amount, Currency currency, Bundle parameters) {
    }

    /**
     * Events and purchases from every logger collect in these shared lists and are never sent,
     * unlike the Facebook SDK, which batches and uploads them.
     */
    public static final List<Event> events = new CopyOnWriteArrayList<Event>();
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<Purchase>();
    public static Application activatedApp;
    public static String userID;

    public static void activateApp(Application application) {
        activatedApp = application;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserID(String userId) {
        userID = userId;
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new Event(eventName, parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        purchases.add(new Purchase(purchaseAmount, currency, parameters));
    }
}
