/*
 * Marker interface that bounds the view type presenters and base screens take.
 */
package app.ui.base;

public interface BaseView {
}
