package screens;

import android.media.session.MediaController;

/** Stand-in for a renamed media screen: the transport controls of its media controller. */
public class HostScreen {
    public MediaController.TransportControls controller;
}
