/*
 * An empty interface; implementing it adds only a type marker.
 */
package com.payu.ui.view.fragments;

public interface OptionsMarker {
}
