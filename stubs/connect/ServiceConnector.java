package connect;

/** Stand-in for a renamed library tab entry. */
public class ServiceConnector {
}
