package menu;

/** Stand-in for appcompat's MenuItemImpl as hover listeners see it. */
public class MenuEntry {
}
