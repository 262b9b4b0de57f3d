/*
 * Adds nothing to WidgetProvider; all behavior is inherited as it is.
 */
package sk.ixrodex.waypoint;

import unnamed.WidgetProvider;

public final class NearbyWidget2 extends WidgetProvider {
}
