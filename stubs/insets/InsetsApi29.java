package insets;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl29. */
public class InsetsApi29 extends InsetsBase {
}
