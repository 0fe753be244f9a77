package menu;

/** Stand-in for appcompat's MenuBuilder as presenters and hover listeners see it: its parent menu and expanded state. */
public abstract class ResumeSettings extends MenuNode {
    public boolean expanded;

    public ResumeSettings getParentMenu() {
        return parent instanceof ResumeSettings ? (ResumeSettings) parent : this;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
