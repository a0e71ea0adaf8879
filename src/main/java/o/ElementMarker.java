/*
 * Marker interface adding no members to BaseElement.
 */
package o;

public interface ElementMarker extends BaseElement {
}
