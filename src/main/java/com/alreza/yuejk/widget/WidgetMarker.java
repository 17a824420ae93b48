/*
 * Declares an interface with no members, so implementing it adds no behaviour.
 */
package com.alreza.yuejk.widget;

public interface WidgetMarker
{

}
