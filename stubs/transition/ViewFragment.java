package transition;

/** Stand-in for fragment's Fragment as a transition names it. */
public class ViewFragment {
}
