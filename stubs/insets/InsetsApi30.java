package insets;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl30. */
public class InsetsApi30 extends InsetsApi29 {
}
