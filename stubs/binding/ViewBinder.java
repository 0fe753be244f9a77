package binding;

/** Stand-in for a renamed view-binding helper. */
public class ViewBinder {
}
