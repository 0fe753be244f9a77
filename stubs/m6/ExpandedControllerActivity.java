package m6;

import android.os.Bundle;
import android.view.Menu;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.m_2;
import androidx.lifecycle.s;

import castui.SeekController;

import co.ivyonline.app.R;

import fragment.FragmentActivity;

/** Stand-in for the Cast SDK's ExpandedControllerActivity: media controller B0, the Cast button in its menu, its lifecycle x. */
public class ExpandedControllerActivity extends FragmentActivity implements s {
    public final LifecycleRegistry x = new LifecycleRegistry(this);
    public SeekController B0;

    @Override
    public LifecycleRegistry getLifecycle() {
        return x;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        B0 = new SeekController(this);
        x.setCurrentState(m_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        x.setCurrentState(m_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        x.setCurrentState(m_2.RESUMED);
    }

    @Override
    protected void onPause() {
        x.setCurrentState(m_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        x.setCurrentState(m_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        x.setCurrentState(m_2.DESTROYED);
        B0.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No route action provider is attached, so this item does not act as a Cast button. In the
        // Cast SDK, the item becomes one once CastButtonFactory sets it up.
        menu.add(Menu.NONE, R.id.media_route_menu_item, Menu.NONE, "Cast");
        return true;
    }
}
