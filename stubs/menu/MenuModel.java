package menu;

/** Stand-in for appcompat's MenuBuilder, passed to menu callbacks. */
public class MenuModel {
}
