/*
 * Marker view type for the main screen; it adds no methods to BaseView.
 */
package app.main;

import app.ui.base.BaseView;

public interface MainView extends BaseView {
}
