/*
 * Empty subclass, so every behavior is inherited from WidgetProvider unchanged.
 */
package sk.ixrodex.waypoint;

import unnamed.WidgetProvider;

public final class NearbyWidget1 extends WidgetProvider {
}
