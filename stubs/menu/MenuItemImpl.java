package menu;

/** Stand-in for appcompat's SubMenuBuilder: a submenu and the item that owns it. */
public abstract class MenuItemImpl extends ResumeSettings {
    public Object owner;
}
