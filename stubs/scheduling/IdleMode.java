package scheduling;

/** Stand-in for the transport runtime's SchedulerConfig.Flag. */
public enum IdleMode {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
