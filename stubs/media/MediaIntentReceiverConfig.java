package media;

import picker.PickerStub;

/** Stand-in for the Cast SDK's CastMediaOptions: intent receiver, expanded controls activity, image picker, notification options. */
public final class MediaIntentReceiverConfig {
    public final String intentReceiverClassName;
    public final String expandedControllerActivityClassName;
    public final PickerStub imagePicker;
    public final NotificationOptions notificationOptions;
    public final boolean flag0;
    public final boolean flag1;

    public MediaIntentReceiverConfig(String intentReceiverClassName, String expandedControllerActivityClassName,
            PickerStub imagePicker, NotificationOptions notificationOptions, boolean flag0, boolean flag1) {
        this.intentReceiverClassName = intentReceiverClassName;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.imagePicker = imagePicker;
        this.notificationOptions = notificationOptions;
        this.flag0 = flag0;
        this.flag1 = flag1;
    }
}
