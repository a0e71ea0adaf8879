/*
 * Abstract layout-hint type that adds no members to LayoutHintBase.
 */
package o;

public abstract class ButtonPanelLayoutHint
        extends LayoutHintBase {
}
