package download;

/** Stand-in for a renamed library monitor that a kind 4 task waits on. */
public class DownloadLock {
}
