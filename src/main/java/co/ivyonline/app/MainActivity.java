package co.ivyonline.app;

import fragment.FragmentActivity;

/** The app's main activity: the fragment activity that the Flutter host runs. */
public class MainActivity extends FragmentActivity {
}
