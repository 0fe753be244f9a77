package menu;

/** Stand-in for appcompat's renamed hover runnable: closes the popups after the hovered one and selects the item. */
public class HoverTask implements Runnable {
    public final Object owner;
    public final PopupEntry next;
    public final MenuEntry item;
    public final ResumeSettings menu;
    public final int kind;

    public HoverTask(Object owner, PopupEntry next, MenuEntry item, ResumeSettings menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The stub only collapses the next popup's menu, whereas appcompat also performs the
        // hovered item's action on the menu.
        if (next != null && next.settings != null) {
            next.settings.setExpanded(false);
        }
    }
}
