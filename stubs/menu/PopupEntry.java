package menu;

/** Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: the menu shown in one popup. */
public class PopupEntry {
    public ResumeSettings settings;
}
