/*
 * Shared stateless LiveData observer. When a Boolean true arrives, it asks the controller of the
 * static WidgetHolder instance to refresh; false, or a missing holder or controller, does nothing.
 */
package com.payu.ui.view.fragments;

import androidx.lifecycle.Observer;

import com.payu.ui.model.widgets.WidgetController;
import com.payu.ui.model.widgets.WidgetHolder;

public final class WidgetHideObserver<T> implements Observer {
    public static final WidgetHideObserver instance = new WidgetHideObserver<>();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            WidgetHolder widgetHolder = WidgetHolder.instance;
            if (widgetHolder != null) {
                WidgetController widgetController = widgetHolder == null ? null : widgetHolder.controller;
                if (widgetController != null) {
                    widgetController.refresh();
                }
            }
        }
    }
}
