package menu;

/** Stand-in for appcompat's renamed MenuPresenter.Callback. */
public interface PresenterCallback {
    void onMenuChanged(MenuNode menu, boolean allMenusAreClosing);

    boolean onMenuOpening(MenuNode subMenu);
}
