package com.alvorio.dailyhoroscope.presenter;

/**
 * Made by InAppBilling when a payment succeeds; InAppBilling keeps the instance but calls nothing
 * on it, so the class has no members of its own.
 */
public class MessagingSubscriptionsHandler {
}
