package menu;

/** Stand-in for appcompat's MenuPresenter.Callback as the merged wrapper names it. */
public interface MenuPresenter {
    void onCloseMenu(ResumeSettings menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(ResumeSettings subMenu);
}
