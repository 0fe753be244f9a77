package app.dispatch;

import menu.MenuNode;

/** Stand-in for appcompat's renamed AppCompatDelegateImpl.PanelFeatureState: a window panel, its menu and whether it is open. */
public class PanelState {
    public final int featureId;
    public MenuNode menu;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
