package viewcompat;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl30. */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
    public InsetsBuilderApi30(WindowInsetsWrapper source) {
        super(source);
    }
}
